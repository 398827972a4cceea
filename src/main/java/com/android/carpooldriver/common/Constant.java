package com.android.carpooldriver.common;

/**
 * 常量
 */
public class Constant {
    // 是否已同意隐私协议
    public static final String IS_AGREE_PRIVATE_RULE = "IS_AGREE_PRIVATE_RULE";
}
