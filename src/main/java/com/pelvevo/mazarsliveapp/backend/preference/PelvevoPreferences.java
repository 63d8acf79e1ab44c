/*
 * Static helpers that store and read typed values in one private SharedPreferences file, reached
 * through the application context, plus the key names used with them. Every write opens an editor
 * and calls apply(), so reads see the change at once while it is written to disk in the
 * background. Lists are stored as one comma-terminated string and dates as epoch milliseconds, and
 * each is decoded by its matching getter.
 */
package com.pelvevo.mazarsliveapp.backend.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvevo.mazarsliveapp.PelvevoApplication;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PelvevoPreferences {

    /**
     * Name of the backing file; changing it leaves values stored under the old name unreachable.
     */
    private static final String PREFERENCES = "com.lyria.TGVLyria.backend.preference";

    private static SharedPreferences getPreferences() {
        return PelvevoApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        PelvevoPreferences.getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Stores the list as a single comma-terminated string.
     */
    public static void putStringList(String key, List<String> value) {
        // For ["a","b"] this builds "a,b,"; an empty list builds "", which getStringList reads
        // back as null.
        StringBuilder strBuilder = new StringBuilder();
        // A null list stores null, which removes the key.
        if(value == null)
            PelvevoPreferences.putString(key, null);
        else {
            for (int i = 0; i < value.size(); i++) {
                strBuilder.append(value.get(i)).append(",");
            }
            PelvevoPreferences.putString(key, strBuilder.toString());
        }
    }

    /**
     * The boxed argument is unboxed, so passing null throws NullPointerException; the same holds
     * for the other boxed setters.
     */
    public static void putBoolean(String key, Boolean value) {
        PelvevoPreferences.getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInteger(String key, Integer value) {
        PelvevoPreferences.getPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, Long value) {
        PelvevoPreferences.getPreferences().edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, Float value) {
        PelvevoPreferences.getPreferences().edit().putFloat(key, value).apply();
    }

    public static void putDate(String key, Date value) {
        // A null date is stored as 0, which getDate treats as absent.
        PelvevoPreferences.putLong(key, value != null ? value.getTime() : 0);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return PelvevoPreferences.getPreferences().getString(key, defaultValue);
    }

    public static List<String> getStringList(String key) {
        String valueStr = PelvevoPreferences.getString(key);
        List<String> valueList = null;
        // An empty or missing string gives null, not an empty list; split drops trailing empty
        // strings, so "a,," yields just [a], and an element containing a comma comes back as two.
        if(valueStr != null && !valueStr.isEmpty())
            valueList = Arrays.asList(valueStr.split(","));
        // The returned list is fixed-size, so add or remove on it throws
        // UnsupportedOperationException.
        return valueList;
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static Boolean getBoolean(String key, boolean defaultValue) {
        return PelvevoPreferences.getPreferences().getBoolean(key, defaultValue);
    }

    public static Integer getInteger(String key) {
        return getInteger(key, 0);
    }

    public static Integer getInteger(String key, int defaultValue) {
        return PelvevoPreferences.getPreferences().getInt(key, defaultValue);
    }

    public static Long getLong(String key) {
        return getLong(key, 0l);
    }

    public static Long getLong(String key, Long defaultValue) {
        // A null default throws NullPointerException when it is unboxed for getLong.
        return PelvevoPreferences.getPreferences().getLong(key, defaultValue);
    }

    public static Float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public static Float getFloat(String key, float defaultValue) {
        return PelvevoPreferences.getPreferences().getFloat(key, defaultValue);
    }

    public static Date getDate(String key, Date defaultValue) {
        // The key must have been written as a long, through putDate or putLong; any other stored
        // type makes this read throw ClassCastException.
        long value = PelvevoPreferences.getLong(key, 0l);
        // Zero or negative counts as unset, so a stored 0 or a pre-1970 date returns defaultValue.
        return value > 0 ? new Date(value) : defaultValue;
    }

    public static final String KEY_USER_EMAIL = "user.email";
    public static final String KEY_LAST_CONNECTION = "user.refresh_time";
    public static final String KEY_REMINDER_NOTIFICATION_SHOWN = "reminder.notification.shown";

    public static final String KEY_TOKEN_ACCESS = "token.access";
    public static final String KEY_TOKEN_TYPE = "token.type";
    public static final String KEY_TOKEN_EXPIRATION_DATE = "token.expiration.date";
    public static final String KEY_TOKEN_REFRESH = "token.refresh";
    public static final String KEY_TOKEN_LAST_REFRESH = "token.refresh.last";

    public static final String KEY_ARTICLE_LONG_ACCENGAGE = "accengage.article_long";
    public static final String KEY_ACCENGAGE_NB_BOOKMARK = "accengage.bookmark";
    public static final String KEY_ACCENGAGE_NB_LIKE = "accengage.like";
    public static final String KEY_ACCENGAGE_NB_VIEWED = "accengage.viewed";

    /**
     * The key to save the registration token
     */
    public static final String KEY_REGISTRATION_TOKEN = "user.registration.token";
    /**
     * The key for the registration's email
     */
    public static final String KEY_REGISTRATION_EMAIL = "user.registration.email";
    /**
     * The key to save the registration device id
     */
    public static final String KEY_REGISTRATION_DEVICE_ID = "user.registration.device.id";
    /**
     * The key to know if the device id has been returned
     */
    public static final String KEY_REGISTRATION_DEVICE_ID_RETURNED = "user.registration.device.id.returned";

    /**
     * Pattern with two %s placeholders that must be filled before it is used as a key.
     */
    public static final String KEY_REQUEST_RESPONSE = "request.response_%s_%s";

}
