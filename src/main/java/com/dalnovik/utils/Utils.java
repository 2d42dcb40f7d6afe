package com.dalnovik.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.dalnovik.ali.Ali;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class Utils {
    /**
     * The application's meta-data value under name, as a String (a numeric value comes back as an
     * Integer), or null when missing.
     */
    public static String getMetaDataString(String name) {
        // Needs Ali's activity set first; with a null activity the next line throws
        // NullPointerException.
        Activity activity = Ali.getInstance().getActivity();
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData != null ? appInfo.metaData.get(name) : null;
            // String.valueOf turns any value into text, so a numeric entry 123456 comes back as
            // "123456".
            return value != null ? String.valueOf(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found reads the same as a missing entry.
            return null;
        }
    }

    /**
     * A message to Unity: the JSON text, Base64 (Base64.DEFAULT), then URL-encoded as UTF-8.
     */
    public static String paramEncode(JSONObject json) {
        try {
            // Base64.DEFAULT wraps lines and ends with a newline, so "{}" becomes "e30=\n" and
            // then "e30%3D%0A".
            return URLEncoder.encode(Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
