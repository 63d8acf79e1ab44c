/*
 * Base screen for activities that share a toolbar layout. onCreate inflates the subclass's layout,
 * binds the optional views by id, then runs initialize. initialize installs the toolbar as the
 * action bar, hides the up button, sets a default title and hides search. The public helpers then
 * restyle that toolbar at run time: title or logo, colours, header image, collapsing behaviour,
 * hiding, and a search box. Every bound view is nullable because a layout may lack it, and most
 * helpers do nothing when there is no support action bar.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.base.listener.OnSearchQueryListener;
import com.pelvevo.mazarslive.ui.util.GlideApp;
import com.pelvevo.mazarslive.util.SizeUtil;

public abstract class BaseActivity extends AppCompatActivity {

    @Nullable @BindView(R.id.main_appbar)
    protected AppBarLayout mAppBarLayout;
    @Nullable @BindView(R.id.main_collapsing)
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Nullable @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @Nullable @BindView(R.id.main_img_placeholder)
    protected ImageView mImgHeader;
    @Nullable @BindView(R.id.toolbar_img_logo)
    protected ImageView mImgLogo;
    @Nullable @BindView(R.id.toolbar_txt_title)
    protected TextView mTxtTitle;
    @Nullable @BindView(R.id.toolbar_search_view)
    protected SearchView mSearchView;
    @Nullable @BindView(R.id.content)
    protected FrameLayout contentLayout;

    /**
     * Subclasses return the layout id passed to setContentView. The ids bound below are looked up
     * in that layout, and any that are absent stay null.
     */
    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the layout must be set before binding, and binding must come before
        // initialize, which reads the bound toolbar.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void initialize() {
        if (mToolbar != null) {
            final Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
            // setUpToolbarButtonColor later tints whatever navigation drawable is set here.
            mToolbar.setNavigationIcon(upArrow);

            setSupportActionBar(mToolbar);
            // setSupportActionBar has just run, so the action bar is non-null here. Its built-in
            // title is turned off; visible titles go through setToolbarTitle and the custom title
            // view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Screens start without the up button; a subclass opts in with
            // showToolbarUpButton(true).
            showToolbarUpButton(false);
            setTitle(getString(R.string.mychannels_tui_nav));

            disableSearch();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up clicks are routed to onUpPressed, which does nothing unless overridden.
        // Returning true marks the event handled.
        onUpPressed();
        return true;
    }

    protected void onUpPressed() {

    }

    /**
     * A non-empty title shows the title text and hides the logo; an empty or null title does the
     * reverse. For example, "" leaves only the logo visible. Nothing changes when the logo view is
     * absent.
     */
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            if (mImgLogo != null) {
                mTxtTitle.setText(title);
                mTxtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                mImgLogo.setVisibility(TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setToolbarColor(int color) {
        if (getSupportActionBar() != null) {
            mToolbar.setBackgroundColor(color);
        }
    }

    /**
     * Replaces the app bar's layout params with new wrap_content params whose top margin equals
     * the status bar height.
     */
    public void setToolbarMargin() {
        if (getSupportActionBar() != null && mAppBarLayout != null) {
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, SizeUtil.getStatusBarHeight(), 0, 0);
            mAppBarLayout.setLayoutParams(params);
        }
    }

    public void setToolbarTitleColor(int color) {
        if (getSupportActionBar() != null) {
            if (mTxtTitle != null) {
                mTxtTitle.setTextColor(color);
            }
        }
    }

    /**
     * Hiding also removes the content's scrolling behaviour, so it is no longer laid out below the
     * gone app bar; showing installs a new ScrollingViewBehavior. Both branches need the content
     * and app bar views. The cast requires the content to sit directly in a CoordinatorLayout.
     */
    public void hideToolbar(boolean hide) {
        if (hide) {
            if (contentLayout != null && mAppBarLayout != null) {
                mAppBarLayout.setVisibility(View.GONE);
                ((CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams()).setBehavior(null);
                // requestLayout makes the changed behaviour take effect, since the params object
                // is changed in place.
                contentLayout.requestLayout();
            }
        } else {
            if (contentLayout != null && mAppBarLayout != null) {
                mAppBarLayout.setVisibility(View.VISIBLE);
                ((CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
                contentLayout.requestLayout();
            }
        }
    }

    /**
     * The header image loads asynchronously with Glide and is cached on disk; it only appears
     * where the layout has a header view.
     */
    public void setToolbarImage(String url) {
        if (getSupportActionBar() != null) {
            if (mImgHeader != null) {
                GlideApp
                        .with(this)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mImgHeader);
            }
        }
    }

    /**
     * Tints the current navigation icon in place with SRC_IN: the icon keeps its shape, and every
     * visible pixel takes the given colour.
     */
    public void setUpToolbarButtonColor(int color) {
        if (getSupportActionBar() != null) {
            if (mToolbar != null) {
                final Drawable upArrow = mToolbar.getNavigationIcon();
                if (upArrow != null)
                    upArrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public void showToolbarUpButton(boolean enable) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(enable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        }
    }

    /**
     * Clearing the translucent flag and adding the system-bar-background flag are both needed
     * before setStatusBarColor has a visible effect.
     */
    public void setStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /**
     * The collapsing layout scrolls away until it reaches its collapsed height and shows the scrim
     * colour once collapsed. The app bar is given the full app_bar_height dimension. It then
     * starts collapsed without animation.
     */
    public void enableCollapsingToolbar(int contentColor) {
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setContentScrimColor(contentColor);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mCollapsingToolbarLayout.setLayoutParams(layoutParams);
        }

        if (mAppBarLayout != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.app_bar_height);
            // The height was set on the existing params object, so requestLayout is what applies
            // it.
            mAppBarLayout.requestLayout();
            mAppBarLayout.setExpanded(false, false);
        }
    }

    /**
     * Reverses enableCollapsingToolbar: scroll flags of 0 pin the bar, the scrim and toolbar turn
     * white, and the app bar shrinks to the theme's actionBarSize.
     */
    public void disableCollapsingToolbar() {
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setContentScrimResource(R.color.white);
            mToolbar.setBackgroundResource(R.color.white);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            layoutParams.setScrollFlags(0);
        }

        final TypedValue tv = new TypedValue();
        // Stays 0 if the theme does not resolve actionBarSize, which gives the app bar zero
        // height.
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme's complex dimension value to pixels using this display's metrics.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        if (mAppBarLayout != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            params.height = actionBarHeight;
            mAppBarLayout.requestLayout();
        }
    }

    /**
     * Shows the search view expanded with an empty query and replaces any previous text listener.
     * Only a submitted query reaches the callback; typing does not.
     */
    public void enableSearch(final OnSearchQueryListener onSearchQueryListener) {
        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);
            mSearchView.setIconified(false);
            mSearchView.setQuery("", false);

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning true tells SearchView the submit was handled. With no callback,
                    // false leaves the submit to SearchView's own handling.
                    if (onSearchQueryListener != null) {
                        onSearchQueryListener.onQuery(s);
                        return true;
                    }

                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Text changes are never consumed here, so SearchView handles them itself.
                    return false;
                }
            });
        }
    }

    public void disableSearch() {
        if (mSearchView != null) {
            mSearchView.setVisibility(View.GONE);
        }
    }
}
