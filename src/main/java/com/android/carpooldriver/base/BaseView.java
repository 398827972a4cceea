/*
 * Generic marker interface for views that presenters attach to; it declares no methods.
 */
package com.android.carpooldriver.base;

public interface  BaseView <T> {

}
