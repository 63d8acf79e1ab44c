/*
 * Checked exception raised when no model of a given type matches the lookup parameters.
 */
package com.pelvevo.mazarsliveapp.backend.exception;

import android.text.TextUtils;

import com.pelvevo.mazarsliveapp.backend.model.Model;

public class NoModelFoundException extends Exception {

    public NoModelFoundException(Class<? extends Model> type, String... findParams) {
        // Joins the parameters with bare commas, so "a","b" reads "a,b".
        super("No model found for type " + type.getName() + " for given parameters " + TextUtils.join(",",findParams));
    }

}
