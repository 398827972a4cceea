package com.android.carpooldriver.callback;

/**
 * 通用回调：1 成功（bean），2 失败（String）
 */
public interface ClickCallBack {
    void onClick(int flag, Object object);
}
