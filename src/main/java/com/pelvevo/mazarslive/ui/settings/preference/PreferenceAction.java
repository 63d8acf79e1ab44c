/*
 * A tappable settings row holding, besides its title, an action string, a drawable resource id and
 * whether a separator is drawn. The action is either an action constant or a URL. The
 * three-argument constructor always sets separator to true.
 */
package com.pelvevo.mazarslive.ui.settings.preference;

public class PreferenceAction extends PreferenceItem {

    private String action;
    private int drawable;
    private boolean separator;

    public PreferenceAction(String title, String action, int drawable) {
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

    public void setAction(String action) {
        this.action = action;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isSeparator() {
        return separator;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }
}
