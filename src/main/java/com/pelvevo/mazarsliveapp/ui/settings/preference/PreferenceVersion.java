/*
 * Marks a settings row that holds nothing beyond its title.
 */
package com.pelvevo.mazarsliveapp.ui.settings.preference;

public class PreferenceVersion extends PreferenceItem{
    public PreferenceVersion(String title) {
        super(title);
    }
}
