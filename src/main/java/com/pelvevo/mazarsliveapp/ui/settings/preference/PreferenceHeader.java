/*
 * Marks a settings section heading that holds only a title.
 */
package com.pelvevo.mazarsliveapp.ui.settings.preference;

public class PreferenceHeader extends PreferenceItem{
    public PreferenceHeader(String title) {
        super(title);
    }
}
