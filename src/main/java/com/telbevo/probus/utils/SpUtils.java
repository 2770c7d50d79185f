package com.telbevo.probus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.telbevo.probus.MyApplication;
import com.telbevo.probus.bean.DriverBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's one SharedPreferences file. Strings and the Long areaId keep their type; beans are
 * stored as Java serialization in Base64.
 */
public class SpUtils {

    private static final String FILE_NAME = "probus";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored string, or defaultValue when the key is absent.
     */
    public static Object get(String key, Object defaultValue) {
        return sp().getString(key, (String) defaultValue);
    }

    /**
     * Stores a Long as a long and anything else as its string.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Long) editor.putLong(key, (Long) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    /**
     * Stores a Serializable bean; null removes the key.
     */
    public static void putBean(String key, Object bean) {
        if (bean == null) {
            sp().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            out.close();
            sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("bean under " + key + " is not serializable", e);
        }
    }

    /**
     * The bean stored under key, or null if there is none or it no longer reads.
     */
    public static Object getBean(String key) {
        String text = sp().getString(key, null);
        if (text == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static DriverBean getDriver() {
        return (DriverBean) getBean("driver");
    }

    /**
     * After login: the token (sent with every request) and the phone used to log in.
     */
    public static void savePhoneAndToken(DriverBean bean) {
        sp().edit().putString("token", bean.token).putString("phone", bean.phone).apply();
    }

    /**
     * Logout: drops the token and everything cached for this account.
     */
    public static void clearAccount() {
        sp().edit().remove("token").remove("phone").remove("driver").remove("areaId").remove("cacheHeadUrl").apply();
    }
}
