/*
 * Turns a fastjson JSONObject into two lists: one of its keys and one of its values as strings,
 * both read by walking entrySet.
 */
package com.telbevo.probus.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述: 本地解析JSONUtils
 */

public class LocalJSONUtils {

    /**
     * 获取JSONObject的key
     */
    public static List<String> getKeys(JSONObject jo) {
        // Keys come in the object's map iteration order, so getKeys and getValue on the same
        // unchanged object give lists whose indexes line up.
        Iterator<Map.Entry<String, Object>> it = jo.entrySet().iterator();
        List<String> list = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            list.add(entry.getKey());
        }
        return list;
    }

    /**
     * 获取JSONObject的value
     */

    public static List<String> getValue(JSONObject jsonObject) {
        Iterator<Map.Entry<String, Object>> it = jsonObject.entrySet().iterator();
        List<String> list = new ArrayList<>();

        while (it.hasNext()) {
            // Each value is converted with toString, so a nested JSONObject or JSONArray becomes
            // its JSON text.
            String value = it.next().getValue().toString();
            list.add(value);
        }
        return list;
    }
}
