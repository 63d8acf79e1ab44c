/*
 * Footer row whose title slot holds the version text for settings.
 */
package com.pelvevo.mazarslive.ui.settings.preference;

public class PreferenceVersion extends PreferenceItem {

    public PreferenceVersion(String version) {
        super(version);
    }
}
