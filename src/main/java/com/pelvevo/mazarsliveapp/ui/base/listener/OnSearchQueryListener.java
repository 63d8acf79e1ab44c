/*
 * Receives each search query string submitted through the toolbar search bar.
 */
package com.pelvevo.mazarsliveapp.ui.base.listener;

public interface OnSearchQueryListener {
    void onQuery(String query);
}
