/*
 * Base class for fragments hosted by MainActivity; it passes toolbar, status bar, search and
 * navigation requests on to that activity. onAttach casts the context to MainActivity and onDetach
 * drops it, so the guarded toolbar setters do nothing while the fragment is detached. The view is
 * inflated from getLayoutResource, then ButterKnife binds the fields and the subclass runs
 * initialize. Each onStart reports getTrackingName to Airship twice: once as a screen and once as
 * a custom event with a "screen_" prefix. Each resume resets the toolbar through updateToolbar and
 * then calls refresh, which subclasses override to reload data.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelvevo.mazarslive.ui.article.ArticleFragment;
import com.pelvevo.mazarslive.ui.base.listener.OnSearchQueryListener;
import com.pelvevo.mazarslive.ui.home.HomeFragment;
import com.pelvevo.mazarslive.ui.main.MainActivity;
import com.pelvevo.mazarslive.ui.main.Tab;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;

public abstract class ChildFragment extends Fragment {

    /**
     * Opaque black (alpha 0xFF), used to reset the toolbar title and up-button colors on every
     * resume.
     */
    private static final int DEFAULT_COLOR = 0xFF000000;

    /**
     * Host activity, set only between onAttach and onDetach; a context that is not a MainActivity
     * makes onAttach throw ClassCastException.
     */
    private MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null)
            mActivity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before initialize so that subclasses can use their @BindView fields
        // there.
        ButterKnife.bind(ChildFragment.this, view);
        initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        UAirship.shared().getAnalytics().trackScreen(getTrackingName());
        trackEvent(getTrackingName());
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }


    /**
     * Methods for Android Lifecycle
     */
    public void onFragmentResume() {
        // Toolbar defaults are applied before data reloads. A subclass that overrides
        // updateToolbar should call super first, so that its own settings land on top of these
        // defaults.
        updateToolbar();
        refresh();
    }

    public void onFragmentPause() { }


    /**
     * Initialize data and set listeners on views, if needed
     */
    protected abstract void initialize();

    protected void updateToolbar() {
        // Home and article screens hide the toolbar and all other screens show it. Collapsing and
        // search are then switched off and the colors go back to black, so each screen starts from
        // the same toolbar state and has to turn on again whatever it needs.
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

    protected void setStatusBarColor(int color) {
        // The status bar color is set only on Lollipop (API 21) and later, and only while
        // attached.
        if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mActivity.setStatusBarColor(color);
    }

    protected void setToolbarImage(String imageUrl) {
        if (mActivity != null)
            mActivity.setToolbarImage(imageUrl);
    }

    protected void setToolbarUpButtonColor(@ColorInt int color) {
        if (mActivity != null)
            mActivity.setUpToolbarButtonColor(color);
    }

    protected void setToolbarTitleColor(@ColorInt int color) {
        if (mActivity != null)
            mActivity.setToolbarTitleColor(color);
    }

    protected void hideToolbar(boolean hide) {
        if (mActivity != null) mActivity.hideToolbar(hide);
    }

    protected void setToolbarTitle(String title) {
        if (mActivity != null) mActivity.setToolbarTitle(title);
    }

    protected void setToolbarColor(@ColorInt int color) {
        if (mActivity != null) mActivity.setToolbarColor(color);
    }

    protected void setToolbarMargin() {
        if (mActivity != null) mActivity.setToolbarMargin();
    }

    protected void setToolbarTitle(@StringRes int titleRes) {
        // Resolves the string resource and then uses the String overload.
        setToolbarTitle(getString(titleRes));
    }

    protected void refresh() { }

    protected abstract String getTrackingName();

    protected void trackEvent(String eventName) {
        // The event name gets a "screen_" prefix, so "bookmark" is tracked as "screen_bookmark".
        CustomEvent customEvent= new CustomEvent.Builder("screen_" + eventName).build();
        customEvent.track();
    }

    /**
     * Add a Fragment
     */
    protected void addFragment(Fragment child) {
        // Call only while attached: mActivity is null after onDetach, and these navigation helpers
        // use it directly.
        mActivity.addFragment(child);
    }

    protected void addFragment(Fragment child, View sharedElement, String transitionName) {
        mActivity.addFragment(child, sharedElement, transitionName);
    }

    /**
     * Add a child Fragment to the given tab
     */
    protected void addFragment(Fragment child, Tab activeTab) {
        // Places the child on the given tab instead of the current one.
        mActivity.addFragment(child, activeTab);
    }

    protected void addFragment(Fragment child, Tab activeTab, View sharedElement, String transitionName) {
        mActivity.addFragment(child, activeTab, sharedElement, transitionName);
    }

    /**
     * Replace the Fragment specified
     */
    protected void replaceFragment(Fragment child) {
        mActivity.replaceFragment(child);
    }

    protected void replaceFragment(Fragment newFragment, Tab activeTab) {
        mActivity.replaceFragment(newFragment, activeTab);
    }

    /**
     * Remove the current Fragment
     */
    protected void removeFragment() {
        // Asks the activity to remove this fragment instance itself.
        mActivity.removeFragment(this);
    }

    protected abstract int getLayoutResource();

    protected void enableCollapsingToolbar(int newDrawable) {
        // Needs an attached fragment, like the navigation helpers.
        mActivity.enableCollapsingToolbar(newDrawable);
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
