/*
 * Maps each navigation tab to its bottom bar menu item id, which replaceFragment and addFragment
 * pass to setSelectedItemId.
 */
package com.pelvevo.mazarsliveapp.ui.main;

import com.pelvevo.mazarsliveapp.R;

public enum Tab {
    TAB_HOME(R.id.navigation_home),
    TAB_CHANNELS(R.id.navigation_channels),
    TAB_BOOKMARKS(R.id.navigation_bookmarks),
    TAB_HIGHLIGHTS(R.id.navigation_notifications),
    TAB_TRENDING(R.id.navigation_trending);

    final int id;

    Tab(int id) {
        this.id = id;
    }
}
