package com.zenrotra.cjmcommonsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommonUtils {

    /**
     * An instance of the class, or null when it is not packaged with the game.
     */
    public static Object getObject(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MyLog.hsgLog().i("未找到 " + className + "; " + e);
            return null;
        }
    }

    /**
     * The application's manifest meta-data as text, also where Android read the value as a
     * number; null when it is absent.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.hsgLog().e("读取meta-data失败; " + e);
            return null;
        }
    }

    public static boolean checkNullMethod(String str) {
        return str != null && !str.isEmpty();
    }

    public static boolean chechMapNull(Map map, String key) {
        return map != null && map.get(key) != null;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One JSON object with the four fields; Unity receives it as text and Cocos as a JS expression.
     */
    public static String getCallbackResult(String status, String flag, String id, String msg) {
        try {
            return new JSONObject().put("status", status).put("flag", flag).put("id", id).put("msg", msg).toString();
        } catch (JSONException e) {
            MyLog.hsgLog().e("回调结果生成失败; " + e);
            return "{}";
        }
    }

    /**
     * A JSON object's keys and values.
     */
    public static HashMap<String, Object> getMap(String json) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            MyLog.hsgLog().e("事件参数解析失败; " + e);
        }
        return map;
    }
}
