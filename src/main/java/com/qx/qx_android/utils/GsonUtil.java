/*
 * Thin wrappers over one shared Gson instance that parse JSON into lists, maps and beans.
 */
package com.qx.qx_android.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson 转换
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * JSON 数组转成对象列表
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Each element is parsed with cls directly, so no generic type token is needed. Input that
        // is not a JSON array throws; it does not return an empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * JSON 对象转成 Map
     */
    public static Map<String, Object> GsonToMaps(String json) {
        // Values typed as Object follow Gson defaults: numbers become Double, so 5 comes back as
        // 5.0.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * JSON 对象转成 cls 的实例
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
