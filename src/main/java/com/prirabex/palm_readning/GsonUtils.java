/*
 * Static helpers that parse JSON text into Java objects, creating a new Gson instance on every
 * call.
 */
package com.prirabex.palm_readning;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>
 * 描述：Gson封装工具类<br>
 */
public class GsonUtils {
    private GsonUtils() {
    }

    /**
     * 将JSON字符串转换为java对象
     */
    public static <T> T fromJson(String json, Class<T> t) {
        return new Gson().fromJson(json, t);

    }

    /**
     * 将json 转化为List集合对象
     */
    public static <T> List<T> listFromJson(String json, Class<T> t) {
        // Builds the runtime type List<t>, so Gson fills the list with elements of class t instead
        // of generic maps.
        Type type = TypeToken.getParameterized(List.class, t).getType();
        return new Gson().fromJson(json, type);
    }


}
