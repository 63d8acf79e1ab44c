/*
 * Base fragment for screens hosted by MainActivity. It keeps a reference to the activity from
 * attach until detach, and the toolbar, status bar, search and navigation helpers all act through
 * that reference. The framework lifecycle drives the subclass hooks: onViewCreated calls
 * initialize, onStart reports the screen to analytics, onResume runs onFragmentResume and onPause
 * runs onFragmentPause. onFragmentResume first resets the toolbar to its defaults and then calls
 * refresh.
 */
package com.pelvevo.mazarsliveapp.ui.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.listener.OnSearchQueryListener;
import com.pelvevo.mazarsliveapp.ui.home.HomeFragment;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.main.Tab;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;

public abstract class ChildFragment extends Fragment {

    private static final int DEFAULT_COLOR = Color.BLACK;

    private MainActivity mActivity;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // The host must be a MainActivity, because any other context makes this cast throw
            // ClassCastException.
            mActivity = (MainActivity) context;
        }
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is cleared, the null-guarded helpers below silently do nothing until the
        // fragment is attached again.
        mActivity = null;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize runs only after the view exists, so subclasses can use their view bindings
        // inside it.
        initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same tracking name goes to two places: a screen view and a custom event built by
        // trackEvent.
        UAirship.shared().getAnalytics().trackScreen(getTrackingName());
        trackEvent(getTrackingName());
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    /**
     * The toolbar is reset before refresh runs, so a subclass that overrides updateToolbar should
     * call super first and then apply its own title and colours.
     */
    public void onFragmentResume() {
        updateToolbar();
        refresh();
    }

    protected void refresh() {
    }

    protected void updateToolbar() {
        // Home and article screens hide the toolbar and every other screen shows it. Collapsing
        // mode, search and the colours are then reset, so each resume starts from the same toolbar
        // state.
        if (this instanceof HomeFragment || this instanceof ArticleFragment) {
            hideToolbar(true);
        } else {
            hideToolbar(false);
        }
        disableCollapsingToolbar();
        disableSearch();
        setToolbarTitleColor(DEFAULT_COLOR);
        setToolbarUpButtonColor(DEFAULT_COLOR);
    }

    public void onFragmentPause() {
    }

    /**
     * This and the other null-checked setters are ignored while the fragment is detached.
     */
    protected void setStatusBarColor(@ColorInt int color) {
        if (mActivity != null) {
            mActivity.setStatusBarColor(color);
        }
    }

    protected void setToolbarImage(String imageUrl) {
        if (mActivity != null) {
            mActivity.setToolbarImage(imageUrl);
        }
    }

    protected void setToolbarUpButtonColor(@ColorInt int color) {
        if (mActivity != null) {
            mActivity.setUpToolbarButtonColor(color);
        }
    }

    protected void setToolbarTitleColor(@ColorInt int color) {
        if (mActivity != null) {
            mActivity.setToolbarTitleColor(color);
        }
    }

    protected void hideToolbar(boolean hide) {
        if (mActivity != null) {
            mActivity.hideToolbar(hide);
        }
    }

    protected void setToolbarTitle(String title) {
        if (mActivity != null) {
            mActivity.setToolbarTitle(title);
        }
    }

    protected void setToolbarColor(@ColorInt int color) {
        if(mActivity != null) {
            mActivity.setToolbarColor(color);
        }
    }

    protected void setToolbarMargin() {
        if (mActivity != null) {
            mActivity.setToolbarMargin();
        }
    }

    protected void setToolbarTitle(int resId) {
        // Resolves the string resource here and hands the text to the String overload.
        setToolbarTitle(getString(resId));
    }

    protected abstract void initialize();

    protected abstract String getTrackingName();

    protected void trackEvent(String trackingName) {
        // The event name is the tracking name with a "screen_" prefix, so "bookmark" becomes
        // "screen_bookmark".
        CustomEvent event = new CustomEvent.Builder("screen_" + trackingName).build();
        event.track();
    }

    /**
     * From here down the helpers call mActivity with no null check, so they must only run between
     * onAttach and onDetach.
     */
    protected void addFragment(Fragment fragment) {
        mActivity.addFragment(fragment);
    }

    protected void addFragment(Fragment fragment, View originView, String transitionName) {
        mActivity.addFragment(fragment, originView, transitionName);
    }

    protected void addFragment(Fragment fragment, Tab tab) {
        mActivity.addFragment(fragment, tab);
    }

    protected void addFragment(Fragment fragment, Tab tab, View originView, String transitionName) {
        mActivity.addFragment(fragment, tab, originView, transitionName);
    }

    protected void replaceFragment(Fragment fragment) {
        mActivity.replaceFragment(fragment);
    }

    protected void replaceFragment(Fragment fragment, Tab tab) {
        mActivity.replaceFragment(fragment, tab);
    }

    protected void removeFragment() {
        mActivity.removeFragment(this);
    }

    protected void enableCollapsingToolbar(int imageRes) {
        mActivity.enableCollapsingToolbar(imageRes);
    }

    protected void disableCollapsingToolbar() {
        mActivity.disableCollapsingToolbar();
    }

    protected void enableSearch(OnSearchQueryListener listener) {
        mActivity.enableSearch(listener);
    }

    protected void disableSearch() {
        mActivity.disableSearch();
    }
}
