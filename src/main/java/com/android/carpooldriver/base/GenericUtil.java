/*
 * Builds an instance of a generic type argument declared on an object's direct superclass, through
 * reflection.
 */
package com.android.carpooldriver.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 根据类的泛型参数创建实例
 */
public class GenericUtil {

    /**
     * 创建o的父类第i个泛型参数的实例，没有泛型参数时返回null
     */
    public static <T> T getObj(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Any failure, such as i out of range, a type argument that isn't a plain class, or no
            // usable no-argument constructor, is printed and gives null.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
