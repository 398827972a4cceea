/*
 * Collects subscriptions in one CompositeSubscription; clear unsubscribes and drops all of them
 * while leaving the composite open for later add calls.
 */
package com.android.carpooldriver.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 统一管理请求的订阅，页面销毁时取消
 */
public class RxManage {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public void clear() {
        mCompositeSubscription.clear();
    }
}
