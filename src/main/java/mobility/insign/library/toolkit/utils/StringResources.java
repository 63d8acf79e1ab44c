/*
 * Looks up strings by resource entry name, letting values stored in a private SharedPreferences
 * file override the app's string resources at run time. One process-wide instance is created
 * lazily through Builder, using the application context. Each getString form checks the stored
 * values first and falls back to a string resource of the same name in the app's package. It
 * returns null when neither exists.
 */
package mobility.insign.library.toolkit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.StringRes;

import java.util.Map;

public class StringResources {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile StringResources instance = null;

    private SharedPreferences preferences = null;

    private static final String PREFERENCES = "dictionary";
    final Context context;

    /**
     * Only the first call's context is used; once the instance exists, later arguments are
     * ignored.
     */
    public static StringResources getInstance(Context aContext) {

        if (instance == null) {

            synchronized (StringResources.class){

                if (instance == null) {

                    instance = new Builder (aContext).build ();
                }
            }
        }
        return instance;
    }

    private StringResources(Context aContext) {

        context = aContext;
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but the next getString sees the value at once. A
     * null value removes the key, so the resource string shows again.
     */
    public void addString (String key, String value) {

        preferences.edit().putString(key, value).apply();
    }

    public void addString (Map<String, String> strings) {

        if (strings == null) {

            Log.w (StringResources.class.getCanonicalName(), "Can't add a null map strings to resources");

        } else {

            for (Map.Entry<String, String> entry: strings.entrySet()) {

                addString (entry.getKey(), entry.getValue());
            }
        }
    }

    public String getString (String key) {

        String name = preferences.getString(key, null);

        if (name != null) {

            return name;

        } else {

            return findByResource(key);
        }
    }

    /**
     * Stored strings go through String.format with String arguments, so their placeholders must
     * accept strings, such as %s; a %d that meets a String throws
     * IllegalFormatConversionException.
     */
    public String getString (String key, String... args) {

        String storedString = preferences.getString(key, null);

        if (storedString != null) {

            return String.format (storedString, args);
        } else {

            return findByResource(key, args);
        }
    }

    /**
     * Maps the ID to its entry name and looks that up, so a stored key equal to the entry name
     * overrides the resource. An unknown ID gives null.
     */
    public String getString (@StringRes int id) {

        try {

            return getString (context.getResources().getResourceEntryName(id));

        } catch (Resources.NotFoundException e) {

            Log.w (StringResources.class.getCanonicalName(), "Can't find resource name with given string id");
            return null;
        }

    }

    public String getString (@StringRes int id, String... args) {

        try {

            return getString (context.getResources().getResourceEntryName(id), args);

        } catch (Resources.NotFoundException e) {

            Log.w (StringResources.class.getCanonicalName(), "Can't find resource name with given string id");
            return null;
        }
    }

    private String findByResource(String name) {

        // getIdentifier returns 0 when no string of that name exists in the app's package.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());

        if (id != 0) {

            return context.getString (id);

        } else return null;
    }

    private String findByResource(String name, String... formatArgs) {

        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());

        if (id != 0) {

            return context.getString (id, (Object[]) formatArgs);

        } else return null;
    }


    public static class Builder {

        private final Context context;

        public Builder(Context aContext) {

            if (aContext == null) {

                throw new IllegalArgumentException("Context must not be null.");
            }
            // Keeping the application context stops the singleton from holding an Activity beyond
            // its lifetime.
            context = aContext.getApplicationContext();
        }

        /**
         * Builds the StringResources object.
         */
        public StringResources build() {
            Context appContext = context;
            return new StringResources(appContext);
        }
    }
}
