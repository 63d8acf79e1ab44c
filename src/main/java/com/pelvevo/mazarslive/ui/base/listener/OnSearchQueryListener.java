/*
 * Callback that receives a submitted search string; BaseActivity.enableSearch calls it when the
 * user submits a query.
 */
package com.pelvevo.mazarslive.ui.base.listener;

public interface OnSearchQueryListener {
    void onQuery(String search);
}
