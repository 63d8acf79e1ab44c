/*
 * Describes a settings row that holds an action string, a drawable resource id and a separator
 * flag besides the title kept by PreferenceItem; each of these fields can be changed after
 * construction through its setter.
 */
package com.pelvevo.mazarsliveapp.ui.settings.preference;

public class PreferenceAction extends PreferenceItem {
    private String action;
    private int drawable;
    private boolean separator;

    public PreferenceAction(String title, String action, int drawable) {
        // The three-argument form passes true for separator, so a row has a separator unless the
        // caller asks otherwise.
        this(title, action, drawable, true);
    }

    public PreferenceAction(String title, String action, int drawable, boolean separator) {
        super(title);

        this.action = action;
        this.drawable = drawable;
        this.separator = separator;
    }

    public String getAction() {
        return action;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isSeparator() {
        return separator;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }
}
