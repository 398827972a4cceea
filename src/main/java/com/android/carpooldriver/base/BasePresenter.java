/*
 * Contract for presenters that bind to and release a view.
 */
package com.android.carpooldriver.base;

public interface BasePresenter<T extends BaseView> {
    public void attachView(T view);

    public void detachView();
}
