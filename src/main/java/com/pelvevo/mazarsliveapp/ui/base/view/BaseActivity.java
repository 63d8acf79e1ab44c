package com.pelvevo.mazarsliveapp.ui.base.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.base.listener.OnSearchQueryListener;
import com.pelvevo.mazarsliveapp.ui.util.GlideApp;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

/**
 *
 * Activité de base, permet de binder le layout au ViewBinding Android
 *
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    protected AppBarLayout mAppBarLayout;
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    protected ImageView mImgHeader;
    protected Toolbar mToolbar;
    protected ImageView mImgLogo;
    protected TextView mTxtTitle;
    protected SearchView mSearchView;

    protected FrameLayout contentLayout;
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist and be set as the content view before initialize(), because
        // initialize() finds the toolbar views with findViewById in that content.
        binding = createViewBinding(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initialize();
    }

    /**
     * Créer le ViewBinding, à surcharger dans l'héritage de l'activité
     * @param layoutInflater layoutInflater (statut fourni dans la classe de base de l'activité)
     * @return ViewBinding (réimplémentation de la classe concrète)
     */
    protected abstract B createViewBinding(LayoutInflater layoutInflater);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Initialiser les vues à partir de leur ID
     */
    protected void initialize() {
        // Layouts without these IDs leave the fields null, which is why the setters below check
        // them before use.
        mAppBarLayout = findViewById(R.id.main_appbar);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingToolbarLayout = findViewById(R.id.main_collapsing);
        mImgHeader = findViewById(R.id.main_img_placeholder);
        mImgLogo = findViewById(R.id.toolbar_img_logo);
        mTxtTitle = findViewById(R.id.toolbar_txt_title);
        mSearchView = findViewById(R.id.toolbar_search_view);

        contentLayout = findViewById(R.id.content);

        if (mToolbar != null) {
            Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
            mToolbar.setNavigationIcon(upArrow);
            // The navigation icon is set before the toolbar becomes the action bar.
            // getSupportActionBar() is used right after this, so this call must come first.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Defaults for every screen with a toolbar: up arrow hidden, default title, search
            // hidden. Subclasses change them after calling initialize().
            showToolbarUpButton(false);
            setTitle(getString(R.string.mychannels_tui_nav));
            disableSearch();
        }
    }

    /**
     * Returns true without calling super, so AppCompat's own up navigation never runs. Only
     * onUpPressed() decides what happens.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onUpPressed();
        return true;
    }

    /**
     * Fonction appelée à l'appui sur le bouton Up (retour)
     */
    protected void onUpPressed() {

    }

    /**
     * Modifier le titre de la toolbar
     * @param title Titre de la toolbar
     */
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null && mImgLogo != null) {
            mTxtTitle.setText(title);
            // An empty or null title hides the text and shows the logo instead. A non-empty title
            // does the reverse.
            mTxtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mImgLogo.setVisibility(TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Modifier la couleur de la toolbar
     * @param colour couleur
     */
    public void setToolbarColor(@ColorInt int colour) {
        if (getSupportActionBar() != null) {
            mToolbar.setBackgroundColor(colour);
        }
    }

    /**
     * Modifier la marge de la toolbar
     */
    public void setToolbarMargin() {
        if (getSupportActionBar() != null && mAppBarLayout!=null) {
            // Updates the app bar's existing layout params, keeping its size and behavior.
            // Every margin but the top one is reset to 0.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            // The top margin equals the status bar height, so the app bar sits below it.
            params.setMargins(0, SizeUtil.getStatusBarHeight(),0,0);
            mAppBarLayout.setLayoutParams(params);
        }
    }

    /**
     * Modifier la couleur du titre de la toolbar
     * @param colour couleur
     */
    public void setToolbarTitleColor(@ColorInt int colour) {
        if (getSupportActionBar() != null && mTxtTitle != null) {
            mTxtTitle.setTextColor(colour);
        }
    }

    /**
     * Cacher la toolbar
     * @param hide est cachée ?
     */
    public void hideToolbar(boolean hide) {
        if (hide) {
            if (contentLayout != null && mAppBarLayout != null) {
                mAppBarLayout.setVisibility(View.GONE);
                // The cast requires contentLayout to be a direct child of a CoordinatorLayout;
                // otherwise it throws ClassCastException.
                CoordinatorLayout.LayoutParams cl = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
                // With no behavior, the content is no longer offset below the app bar, so it takes
                // the freed space.
                cl.setBehavior(null);
                contentLayout.requestLayout();
            }
        } else {
            if (contentLayout != null && mAppBarLayout != null) {
                mAppBarLayout.setVisibility(View.VISIBLE);
                CoordinatorLayout.LayoutParams cl = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
                // Restores the scrolling behavior so the content is laid out under the app bar
                // again and scrolls with it.
                cl.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                contentLayout.requestLayout();
            }
        }
    }

    /**
     * Modifier l'image de la toolbar
     * @param imageUrl url de l'image
     */
    public void setToolbarImage(String imageUrl) {
        if (getSupportActionBar() != null && mImgHeader != null) {
            GlideApp.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgHeader);
        }
    }

    /**
     * Modifier la couleur du bouton up (retour) de la toolbar
     * @param colour couleur
     */
    public void setUpToolbarButtonColor(@ColorInt int colour) {
        if (getSupportActionBar() != null && mToolbar != null) {
            Drawable upButton = mToolbar.getNavigationIcon();
            if (upButton != null) {
                // SRC_IN keeps the icon's shape and replaces its colour with the given one.
                upButton.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Afficher le bouton up (retour) de la toolbar
     * @param show afficher ?
     */
    public void showToolbarUpButton(boolean show) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(show);
            getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        }
    }

    /**
     * Modifier la couleur du statut bar
     *
     * @param colour couleur
     */
    public void setStatusBarColor(@ColorInt int colour) {
        // The status bar colour is only drawn when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flags are set first. Window.setStatusBarColor
        // needs API 21.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(colour);
    }

    /**
     * Activer le collapsing background sur la toolbar
     *
     * @param backgroundColor couleur de la toolbar
     */
    public void enableCollapsingToolbar(@ColorInt int backgroundColor) {
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setContentScrimColor(backgroundColor);
            // The cast requires the collapsing layout to be a direct child of the AppBarLayout.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            // SCROLL with EXIT_UNTIL_COLLAPSED lets the header scroll away until only its minimum
            // height, the toolbar, stays visible.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            mCollapsingToolbarLayout.setLayoutParams(params);
        }

        if (mAppBarLayout != null) {
            CoordinatorLayout.LayoutParams toolbarParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            toolbarParams.height = getResources().getDimensionPixelSize(R.dimen.app_bar_height);
            mAppBarLayout.requestLayout();
            // Starts collapsed, without animation, each time this is enabled.
            mAppBarLayout.setExpanded(false, false);
        }
    }

    /**
     * Désactiver le collapsing background sur la toolbar
     */
    public void disableCollapsingToolbar() {
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setContentScrimResource(R.color.white);
            mToolbar.setBackgroundResource(R.color.white);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            // Scroll flags of 0 pin the bar so it no longer scrolls.
            params.setScrollFlags(0);
        }

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // If the theme doesn't resolve actionBarSize, the height stays 0 and the app bar takes no
        // height.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        if (mAppBarLayout != null) {
            CoordinatorLayout.LayoutParams toolbarParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            toolbarParams.height = actionBarHeight;
            mAppBarLayout.requestLayout();
        }
    }

    /**
     * Activer la recherche sur la barre de recherche
     * @param onSearchQueryListener listener appelé à chaque requête envoyée
     */
    public void enableSearch(OnSearchQueryListener onSearchQueryListener) {
        if (mSearchView != null) {
            mSearchView.setVisibility(View.VISIBLE);
            // Opens the search field expanded and clears any earlier text, without submitting an
            // empty query.
            mSearchView.setIconified(false);
            mSearchView.setQuery("", false);
            // Each call replaces the previous listener, so only the last one passed receives
            // queries.
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // Returning true marks the submit as handled. False, when no listener is set, lets
                // SearchView run its default action.
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (onSearchQueryListener != null) {
                        onSearchQueryListener.onQuery(query);
                        return true;
                    }
                    return false;
                }

                // Returning false on each change means searching happens only on submit.
                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
    }

    /**
     * Désactiver la barre de recherche
     */
    public void disableSearch() {
        if (mSearchView != null) {
            mSearchView.setVisibility(View.GONE);
        }
    }
}
