/*
 * Hosts one content area and a bottom navigation bar, swapping ChildFragment screens in
 * R.id.content through Router and keeping the selected tab in step with what is shown. initialize
 * does the setup: it creates MainPresenter to fetch channels, wires the navigation and back stack
 * listeners, and starts a repeating offline sync. The fetched channels come back through load or
 * displayError and are pushed to Airship as tags plus an email attribute. Deeplinks arrive as an
 * extra on the launching intent or through onNewIntent, are turned into a typed intent by
 * Router.buildIntent, and go to the matching open method.
 */
package com.pelvevo.mazarsliveapp.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.service.OfflineSynchroService;
import com.pelvevo.mazarsliveapp.databinding.ActivityMainBinding;
import com.pelvevo.mazarsliveapp.router.Router;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseActivity;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.bookmark.BookmarksFragment;
import com.pelvevo.mazarsliveapp.ui.channel.ChannelsFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarsliveapp.ui.highlights.HighlightsFragment;
import com.pelvevo.mazarsliveapp.ui.home.HomeFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.ui.trending.TrendingFragment;
import com.pelvevo.mazarsliveapp.util.NetworkUtil;
import com.urbanairship.UAirship;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements FragmentManager.OnBackStackChangedListener, BottomNavigationView.OnNavigationItemSelectedListener, MainContract.View {

    /**
     * Extra keys that openDeeplink reads from the intent returned by Router.buildIntent:
     * EXTRAS_TYPE holds one of the int codes below and EXTRAS_VALUE an optional id string.
     */
    public static final String EXTRAS_VALUE = "extras.value";
    public static final String EXTRAS_TYPE = "extras.type";
    /**
     * Screen codes matched by the switch in openDeeplink; a code outside 0 to 4 matches no case,
     * so nothing opens.
     */
    public static final int CHANNEL = 0;
    public static final int CHANNEL_EDIT = 1;
    public static final int ARTICLE = 2;
    public static final int BOOKMARKS = 3;
    public static final int SETTINGS = 4;

    /**
     * Created in initialize; it calls back into load or displayError when the channel fetch
     * finishes.
     */
    private MainContract.Presenter mPresenter;
    /**
     * Owned by the activity: created in initialize and shut down in onDestroy, so the sync task,
     * which holds MainActivity.this, stops firing.
     */
    private ScheduledExecutorService scheduleTaskExecutor;

    /**
     * With SINGLE_TOP, when this activity is already on top the deeplink reaches onNewIntent
     * instead of a new instance; a null deeplink starts or raises the activity with no extra, so
     * openDeeplink does nothing.
     */
    public static void start(Context context, Uri deeplink) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (deeplink != null) {
            starter.putExtra("pelvevo.extras.deeplink", deeplink);
        }
        context.startActivity(starter);
    }

    /**
     * Builds an intent carrying only a screen code; for example getIntent(ctx, BOOKMARKS) puts 3
     * under EXTRAS_TYPE.
     */
    public static Intent getIntent(Context context, int type){
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(EXTRAS_TYPE, type);
        return starter;
    }

    /**
     * Same as the two-argument form plus an id under EXTRAS_VALUE, such as an article id for
     * ARTICLE or a channel abbreviation for CHANNEL.
     */
    public static Intent getIntent(Context context, int type, String value){
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra(EXTRAS_TYPE, type);
        starter.putExtra(EXTRAS_VALUE, value);
        return starter;
    }

    @Override
    protected ActivityMainBinding createViewBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second call overwrites the flags of the first, so the window ends up laid out behind
        // the status bar with stable insets and dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void initialize() {
        super.initialize();

        mPresenter = new MainPresenter(this);
        // The fetch result arrives later through load; the email attribute is set right away, so
        // it is sent even when the fetch fails or returns no channels.
        mPresenter.getSubscribedChannels();
        updateUserEmailAttribute();

        binding.navigation.setOnItemSelectedListener(this);
        // Selecting an item behaves like a tap and fires onNavigationItemSelected; on first start
        // R.id.content is empty, so getCurrentFragment returns null, the instanceof check in
        // openHome fails, and a HomeFragment is put in place.
        binding.navigation.setSelectedItemId(R.id.navigation_home);

        // Both states map to the same color (see createColorStateList), so selected and unselected
        // items share text and icon color.
        binding.navigation.setItemTextColor(createColorStateList());
        binding.navigation.setItemIconTintList(createColorStateList());

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Run Long task executor
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // Runs OfflineSynchroService at once (initial delay 0) and then every 10 minutes, at 0, 10
        // and 20 minutes and so on; runs of one fixed-rate task never overlap, even in a pool of
        // five threads.
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                OfflineSynchroService.start(MainActivity.this);
            }
        }, 0, 10, TimeUnit.MINUTES);

        // Handles a deeplink carried by the intent that launched the activity; later ones come
        // through onNewIntent.
        openDeeplink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDeeplink(intent);
    }

    /**
     * Only the typed intent from Router.buildIntent is inspected, not the incoming intent's own
     * EXTRAS_TYPE; if that intent is null or has no type, nothing happens. Example: type 0 with a
     * value opens that channel's detail, type 0 without one opens the channel list, and type 2
     * opens the article whose id is in EXTRAS_VALUE.
     */
    private void openDeeplink(Intent intent) {
        if (intent != null && intent.hasExtra("pelvevo.extras.deeplink")) {
            Intent deeplinkIntent = Router.buildIntent(this, (Uri) intent.getExtras().get("pelvevo.extras.deeplink"));
            if (deeplinkIntent != null && deeplinkIntent.hasExtra(EXTRAS_TYPE)) {
                int type = deeplinkIntent.getIntExtra(EXTRAS_TYPE, -1);
                switch (type) {
                    case CHANNEL:
                        if (deeplinkIntent.hasExtra(EXTRAS_VALUE)) {
                            openChannel(getCurrentFragment(), deeplinkIntent.getExtras().getString(EXTRAS_VALUE));
                        } else {
                            openChannels(getCurrentFragment());
                        }
                        break;
                    case CHANNEL_EDIT:
                        openChannelsEdit(getCurrentFragment());
                        break;
                    case ARTICLE:
                        openArticle(getCurrentFragment(), deeplinkIntent.getExtras().getString(EXTRAS_VALUE));
                        break;
                    case BOOKMARKS:
                        openBookmarks(getCurrentFragment());
                        break;
                    case SETTINGS:
                        openSettings(getCurrentFragment());
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stacked fragments are popped first; back leaves the app only with an empty stack and
        // only from Home, and any other root screen returns to Home and selects its tab.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (getCurrentFragment() instanceof HomeFragment) {
            super.onBackPressed();
        } else {
            replaceFragment(HomeFragment.newInstance(), Tab.TAB_HOME);
        }
    }

    @Override
    public void onBackStackChanged() {
        // The up arrow shows only while the back stack holds an entry; onFragmentResume then tells
        // whichever ChildFragment now fills R.id.content that it is visible, after both a push and
        // a pop.
        showToolbarUpButton(getSupportFragmentManager().getBackStackEntryCount() > 0);
        getCurrentFragment().onFragmentResume();
    }

    @Override
    protected void onUpPressed() {
        // Pops one back stack entry, like back with a non-empty stack.
        removeFragment();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ChildFragment currentFragment = getCurrentFragment();
        switch (item.getItemId()) {
            case R.id.navigation_home:
                return openHome(currentFragment);

            case R.id.navigation_channels:
                return openChannels(currentFragment);

            case R.id.navigation_trending:
                return openTrending(currentFragment);

            case R.id.navigation_notifications:
                return openHighlights(currentFragment);

            case R.id.navigation_bookmarks:
                return openBookmarks(currentFragment);
        }

        return false;
    }

    /**
     * Every fragment placed in R.id.content must be a ChildFragment or this cast throws; it
     * returns null while the container is empty.
     */
    private ChildFragment getCurrentFragment() {
        return (ChildFragment) getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Online and not in Settings, the selection screen is added on top of the current one;
     * offline, only a toast appears, whatever screen is shown; online in Settings, nothing
     * happens.
     */
    private void openChannelsEdit(ChildFragment currentFragment) {
        boolean isConnected = NetworkUtil.isConnected(this);
        if (!(currentFragment instanceof SettingsFragment) && isConnected) {
            addFragment(ChannelsSelectionFragment.newInstance());
        } else if (!isConnected){
            Toast.makeText(this, R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tab-style open methods share one rule: replace the content unless a fragment of that
     * class is already shown, and report whether a swap happened.
     */
    private boolean openSettings(ChildFragment currentFragment) {
        if (!(currentFragment instanceof SettingsFragment)) {
            replaceFragment(SettingsFragment.newInstance());
            return true;
        }

        return false;
    }

    private boolean openBookmarks(ChildFragment currentFragment) {
        if (!(currentFragment instanceof BookmarksFragment)) {
            replaceFragment(BookmarksFragment.newInstance());
            return true;
        }

        return false;
    }

    private boolean openHighlights(ChildFragment currentFragment) {
        if (!(currentFragment instanceof HighlightsFragment)) {
            replaceFragment(HighlightsFragment.newInstance());
            return true;
        }
        return false;
    }

    private boolean openTrending(ChildFragment currentFragment) {
        if (!(currentFragment instanceof TrendingFragment)) {
            replaceFragment(TrendingFragment.newInstance());
            return true;
        }
        return false;
    }

    /**
     * Unlike the tab screens, article and channel detail replace the content every time and report
     * true, with no check of the current fragment.
     */
    private boolean openArticle(ChildFragment currentFragment, String idArticle) {
        replaceFragment(ArticleFragment.newInstance(idArticle));
        return true;
    }

    private boolean openChannel(ChildFragment currentFragment, String abbreviation) {
        replaceFragment(ChannelDetailFragment.newInstance(abbreviation));
        return true;
    }

    private boolean openChannels(ChildFragment currentFragment) {
        if (!(currentFragment instanceof ChannelsFragment)) {
            replaceFragment(ChannelsFragment.newInstance());
            return true;
        }
        return false;
    }

    private boolean openHome(ChildFragment currentFragment) {
        if (!(currentFragment instanceof HomeFragment)) {
            replaceFragment(HomeFragment.newInstance());
            return true;
        }
        return false;
    }

    public void replaceFragment(Fragment fragment) {
        Router.replaceFragment(getSupportFragmentManager(), fragment);
    }

    /**
     * A null fragment returns before the tab changes. The tab is selected first, so even if that
     * selection swaps fragments through onNavigationItemSelected, the fragment passed here is the
     * last one placed. Example: back from Trending selects Home, whose listener puts a
     * HomeFragment in place, then the HomeFragment from onBackPressed replaces it.
     */
    public void replaceFragment(Fragment fragment, Tab tab) {
        if (fragment == null) {
            return;
        }

        binding.navigation.setSelectedItemId(tab.id);
        replaceFragment(fragment);
    }

    public void addFragment(Fragment fragment) {
        Router.addFragment(getSupportFragmentManager(), fragment);
    }

    public void addFragment(Fragment fragment, View anchor, String transitionName) {
        Router.addFragment(getSupportFragmentManager(), fragment, anchor, transitionName);
    }

    /**
     * Same null check and tab-first order as replaceFragment(Fragment, Tab), but the fragment goes
     * on top through Router.addFragment.
     */
    public void addFragment(Fragment fragment, Tab tab) {
        if (fragment == null) {
            return;
        }

        binding.navigation.setSelectedItemId(tab.id);
        addFragment(fragment);
    }

    public void addFragment(Fragment fragment, Tab tab, View anchor, String transitionName) {
        if (fragment == null) {
            return;
        }

        binding.navigation.setSelectedItemId(tab.id);
        addFragment(fragment, anchor, transitionName);
    }

    public void removeFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops one entry; when the screen being closed is the channel selection screen, Home is put in
     * place and its tab selected.
     */
    public void removeFragment(ChildFragment currentFragment) {
        getSupportFragmentManager().popBackStack();

        if (currentFragment instanceof ChannelsSelectionFragment) {
            replaceFragment(HomeFragment.newInstance());
            binding.navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * The first row matches checked items and the empty row matches every other state; both map to
     * white_two, so the color does not change with selection.
     */
    private ColorStateList createColorStateList() {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked},
                new int[] {}
        };
        int[] colors = new int[] {
                ContextCompat.getColor(this, R.color.white_two),
                ContextCompat.getColor(this, R.color.white_two)
        };
        return new ColorStateList(states, colors);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further sync runs; a run already in progress is allowed to finish.
        scheduleTaskExecutor.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On met à jour la key au moment où l'utilisateur quitte l'appli
        PelvevoPreferences.putDate("user.refresh_time", new Date());
    }

    @Override
    public void load(List<Channel> listChannel) {
        // Called by MainPresenter.onSuccess with the fetched channel list.
        updateChannelTagsAndEmail(listChannel);
    }

    @Override
    public void displayError(String message) {
        // The message from the presenter is not shown; the user always sees the same server error
        // string.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }

    private void updateChannelTagsAndEmail(List<Channel> listChannel) {
        // A null or empty list returns here, leaving the existing Airship tags and email attribute
        // as they were.
        if (listChannel == null || listChannel.isEmpty()) return;

        final String userEmail = PelvevoPreferences.getString("user.email", "");
        // A set, so an abbreviation seen twice yields one tag; for example A subscribed, B not,
        // and A again gives {A}.
        final Set<String> tags = new HashSet<>();

        for (Channel channel : listChannel) {
            if (channel.isSubscribed()) {
                tags.add(channel.getAbbreviation());
            }
        }

        // Tags come only from subscribed channels, so when none is subscribed the set passed here
        // is empty.
        UAirship.shared().getChannel().setTags(tags);
        UAirship.shared().getChannel().editAttributes().setAttribute("adresse_email", userEmail)
                .apply();
    }

    private void updateUserEmailAttribute() {
        // Falls back to an empty string when no email is stored, and that empty value is still
        // sent.
        final String userEmail = PelvevoPreferences.getString("user.email", "");
        UAirship.shared().getChannel().editAttributes().setAttribute("adresse_email", userEmail)
                .apply();
    }
}
