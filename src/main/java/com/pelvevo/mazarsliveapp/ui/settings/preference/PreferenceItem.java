package com.pelvevo.mazarsliveapp.ui.settings.preference;

/**
 * Base of the settings rows: holds the label every row shows.
 */
public class PreferenceItem {
    private String label;

    public PreferenceItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
