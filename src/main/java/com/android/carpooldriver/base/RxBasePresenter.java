/*
 * Presenter base that stores its view and creates a loading dialog from the view's activity when
 * the view is attached. Detaching clears the subscriptions tracked by mRxManage.
 */
package com.android.carpooldriver.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.carpooldriver.utils.DialogUtil;

public class RxBasePresenter<T extends BaseView> implements BasePresenter<T> {

    protected RxManage mRxManage = new RxManage();
    public Dialog loadingDialog;
    public T mView;

    @Override
    public void attachView(T view) {
        // A Fragment view supplies its host activity, an Activity view is used directly, and any
        // other view leaves loadingDialog null.
        if (view instanceof Fragment) { //如果是从fragment中创建的就从fragment中获取activity
            loadingDialog = DialogUtil.showLoadingDialog(((Fragment) view).getActivity());
        } else //如果不是则直接从当前的view创建 直接判断当前view所在activity
            if (view instanceof Activity) {
            loadingDialog = DialogUtil.showLoadingDialog(((Context) view));
        }
        mView = view;
    }

    @Override
    public void detachView() {
        mRxManage.clear();
    }
}
