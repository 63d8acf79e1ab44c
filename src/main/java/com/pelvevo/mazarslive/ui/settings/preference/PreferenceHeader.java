/*
 * Section title row in the settings list, carrying only its title.
 */
package com.pelvevo.mazarslive.ui.settings.preference;

public class PreferenceHeader extends PreferenceItem {

    public PreferenceHeader(String title) {
        super(title);
    }
}
