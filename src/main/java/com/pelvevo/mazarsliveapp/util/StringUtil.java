/*
 * Checks text against Android's built-in email address pattern. Null yields false instead of
 * throwing.
 */
package com.pelvevo.mazarsliveapp.util;

import android.util.Patterns;

public class StringUtil {

    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
