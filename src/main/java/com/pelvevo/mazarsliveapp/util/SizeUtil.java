package com.pelvevo.mazarsliveapp.util;

import android.content.res.Resources;

public class SizeUtil {

    /**
     * Height in pixels of the system status bar, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
