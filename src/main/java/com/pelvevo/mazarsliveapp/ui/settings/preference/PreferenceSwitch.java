/*
 * Describes a settings row with an on/off state: a name, a boolean value, a drawable resource id
 * and a separator flag beside the title kept by PreferenceItem. All four can be changed after
 * construction through setters.
 */
package com.pelvevo.mazarsliveapp.ui.settings.preference;

public class PreferenceSwitch extends PreferenceItem {
    private String name;
    private boolean value;
    private int drawable;
    private boolean separator;

    //region public builder

    public PreferenceSwitch(String title, String name, boolean value, int drawable) {
        // Without an explicit separator argument the row gets one, because true is passed on.
        this(title, name, value, drawable, true);
    }

    public PreferenceSwitch(String title, String name, boolean value, int drawable, boolean separator) {
        super(title);

        this.name = name;
        this.value = value;
        this.drawable = drawable;
        this.separator = separator;
    }

    //endregion

    //region public getters

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public boolean isSeparator() {
        return separator;
    }

    public boolean isValue() {
        return value;
    }

    //endregion

    //region public setters

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    /**
     * Only updates this object's field; nothing here writes the new value anywhere else.
     */
    public void setValue(boolean value) {
        this.value = value;
    }

    //endregion
}
