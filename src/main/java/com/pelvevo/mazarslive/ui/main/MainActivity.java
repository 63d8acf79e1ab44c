/*
 * Hosts the bottom-tab navigation and the single content container, and decides which
 * ChildFragment fills it. Tab taps, deep links, back presses and the Up button all end in
 * replaceFragment, addFragment or a back-stack pop delegated to Router. The current fragment is
 * read back from the R.id.content container each time rather than kept in a field. On initialize
 * it also asks MainPresenter for channels, authorizes the Vimeo client when no token exists, and
 * starts a ten-minute offline sync that onDestroy stops. The channel callback pushes subscribed
 * abbreviations as Urban Airship tags and the stored email to A4S.
 */
package com.pelvevo.mazarslive.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.service.modules.profile.DeviceInformation;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.service.OfflineSynchroService;
import com.pelvevo.mazarslive.router.Router;
import com.pelvevo.mazarslive.ui.article.ArticleFragment;
import com.pelvevo.mazarslive.ui.base.view.BaseActivity;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.bookmark.BookmarksFragment;
import com.pelvevo.mazarslive.ui.channel.ChannelsFragment;
import com.pelvevo.mazarslive.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarslive.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarslive.ui.home.HomeFragment;
import com.pelvevo.mazarslive.ui.settings.SettingsFragment;
import com.pelvevo.mazarslive.util.NetworkUtil;
import com.urbanairship.UAirship;
import com.vimeo.networking.VimeoClient;
import com.vimeo.networking.callbacks.AuthCallback;
import com.vimeo.networking.model.error.VimeoError;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener,
        BottomNavigationView.OnNavigationItemSelectedListener, MainContract.View {

    /**
     * EXTRAS_TYPE holds one of the int codes below and EXTRAS_VALUE an optional id string;
     * openDeeplink reads both from the intent Router.buildIntent returns.
     */
    public static final String EXTRAS_TYPE = "extras.type";
    public static final String EXTRAS_VALUE = "extras.value";

    /**
     * Destination codes matched case by case in openDeeplink; any other value, including the -1
     * default used there, opens nothing.
     */
    public static final int CHANNEL = 0;
    public static final int CHANNEL_EDIT = 1;
    public static final int ARTICLE = 2;
    public static final int BOOKMARKS = 3;
    public static final int SETTINGS = 4;

    @BindView(R.id.navigation)
    public BottomNavigationView mNavigationView;

    private MainContract.Presenter mPresenter;

    private VimeoClient mApiClient = VimeoClient.getInstance();
    /**
     * Created in initialize and shut down in onDestroy.
     */
    private ScheduledExecutorService scheduleTaskExecutor;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive this intent through
     * onNewIntent instead of a new instance being created; both paths reach openDeeplink. A null
     * deeplink just starts the activity.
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
     * Carries only a destination code, so CHANNEL built this way opens the channel list rather
     * than one channel.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRAS_TYPE, type);
        return intent;
    }

    /**
     * Adds the id that the CHANNEL and ARTICLE cases read from EXTRAS_VALUE.
     */
    public static Intent getIntent(Context context, int type, String value) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRAS_TYPE, type);
        intent.putExtra(EXTRAS_VALUE, value);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSystemUiVisibility replaces the whole flag set, so the second call supersedes this
        // one; the effective state is a stable fullscreen layout with a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Sets or clears the given bits in the window's layout flags and reapplies them: flags 0b0110
     * with bits 0b0100 stay 0b0110 when on and become 0b0010 when off.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The presenter must exist before the channel request; its result arrives later through
        // load.
        mPresenter = new MainPresenter(this);
        mPresenter.getSubscribedChannels();

        updateEmail();

        // The listener is registered before the home item is selected, so that selection runs
        // through onNavigationItemSelected and openHome fills the empty container.
        mNavigationView.setOnNavigationItemSelectedListener(this);
        mNavigationView.setSelectedItemId(R.id.navigation_home);
        mNavigationView.setItemTextColor(createColorStateList());
        mNavigationView.setItemIconTintList(createColorStateList());

        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Client-credentials authorization is requested only when the stored Vimeo account has no
        // access token.
        if (mApiClient.getVimeoAccount().getAccessToken() == null) {
            authenticateWithClientCredentials();
        }

        // With an initial delay of zero the first sync starts at once, then repeats every 10
        // minutes until onDestroy shuts the executor down.
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // This schedules a runnable task every 10 minutes
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                OfflineSynchroService.start(MainActivity.this);
            }
        }, 0, 10, TimeUnit.MINUTES);

        // Open deeplink if necessary
        openDeeplink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links delivered to a running instance take the same route as the one read at the
        // end of initialize, where getIntent() is the inherited Activity method, not the static
        // overloads above.
        openDeeplink(intent);
    }

    private void openDeeplink(Intent intent) {
        // Only intents carrying the deep-link Uri are routed; a null result from
        // Router.buildIntent, or one without EXTRAS_TYPE, is ignored.
        if (intent != null && intent.hasExtra("pelvevo.extras.deeplink")) {
            Intent deeplink = Router.buildIntent(this, (Uri) intent.getExtras().get("pelvevo.extras.deeplink"));
            if (deeplink != null && deeplink.hasExtra(MainActivity.EXTRAS_TYPE)) {
                int type = deeplink.getIntExtra(MainActivity.EXTRAS_TYPE, -1);
                switch (type) {
                    case MainActivity.CHANNEL:
                        // A CHANNEL link with an id opens that channel's detail; without one it
                        // opens the channel list.
                        if (deeplink.hasExtra(MainActivity.EXTRAS_VALUE)) {
                            openChannel(getCurrentFragment(), deeplink.getExtras().getString(MainActivity.EXTRAS_VALUE));
                        } else {
                            openChannels(getCurrentFragment());
                        }
                        break;

                    case MainActivity.CHANNEL_EDIT:
                        openChannelsEdit(getCurrentFragment());
                        break;

                    // ARTICLE always replaces the content with the article for the given id.
                    case MainActivity.ARTICLE:
                        openArticle(getCurrentFragment(), deeplink.getExtras().getString(MainActivity.EXTRAS_VALUE));
                        break;

                    case MainActivity.BOOKMARKS:
                        openBookmarks(getCurrentFragment());
                        break;

                    case MainActivity.SETTINGS:
                        openSettings(getCurrentFragment());
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets default fragment if back pressed
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Back-stack entries are popped one per press before any tab logic applies.
            getSupportFragmentManager().popBackStack();
        } else {
            // With an empty stack, back from any other tab returns to Home and selects its tab;
            // only from Home does the default behavior run, finishing the activity.
            if (getCurrentFragment() instanceof HomeFragment) {
                super.onBackPressed();
            } else {
                replaceFragment(HomeFragment.newInstance(), Tab.TAB_HOME);
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        // The Up button is shown while at least one entry is on the back stack, and whichever
        // fragment now fills the container is notified, after pushes as well as pops.
        showToolbarUpButton(getSupportFragmentManager().getBackStackEntryCount() > 0);
        getCurrentFragment().onFragmentResume();
    }

    @Override
    protected void onUpPressed() {
        // Up is a single back-stack pop, without the Home fallback of onBackPressed.
        removeFragment();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ChildFragment current = getCurrentFragment();
        switch (item.getItemId()) {
            case R.id.navigation_home:
                return openHome(current);

            case R.id.navigation_channels:
                return openChannels(current);

            case R.id.navigation_bookmarks:
                return openBookmarks(current);

            case R.id.navigation_settings:
                return openSettings(current);
        }
        return false;
    }

    private ChildFragment getCurrentFragment(){
        // Null if the container is empty; a fragment there that is not a ChildFragment makes the
        // cast throw ClassCastException.
        return (ChildFragment) getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Offline, this only shows a toast; online, it adds the selection screen unless Settings is
     * showing, in which case nothing happens.
     */
    private void openChannelsEdit(ChildFragment current) {
        boolean isInternet = NetworkUtil.isConnected(this);
        if (!(current instanceof SettingsFragment) && isInternet) {
            addFragment(ChannelsSelectionFragment.newInstance());
        } else if (!isInternet) {
            Toast.makeText(this, R.string.alert_tui_offline, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Settings, Bookmarks, Channels and Home each skip the replacement when the same fragment type
     * already fills the container, so reselecting a tab does not rebuild it.
     */
    private boolean openSettings(ChildFragment current) {
        if (!(current instanceof SettingsFragment)) {
            replaceFragment(SettingsFragment.newInstance());
            return true;
        }
        return false;
    }

    private boolean openBookmarks(ChildFragment current) {
        if (!(current instanceof BookmarksFragment)) {
            replaceFragment(BookmarksFragment.newInstance());
            return true;
        }
        return false;
    }

    /**
     * Article and channel detail always replace the content, even when that same screen is already
     * showing.
     */
    private boolean openArticle(ChildFragment current, String articleId) {
        replaceFragment(ArticleFragment.newInstance(articleId));
        return true;
    }

    private boolean openChannel(ChildFragment current, String channelId) {
        replaceFragment(ChannelDetailFragment.newInstance(channelId));
        return true;
    }

    private boolean openChannels(ChildFragment current) {
        if (!(current instanceof ChannelsFragment)) {
            replaceFragment(ChannelsFragment.newInstance());
            return true;
        }
        return false;
    }

    private boolean openHome(ChildFragment current) {
        if (!(current instanceof HomeFragment)) {
            replaceFragment(HomeFragment.newInstance());
            return true;
        }
        return false;
    }

    /**
     * Replaces content fragment in the container view
     *
     * @param fragment new fragment
     */
    public void replaceFragment(Fragment fragment) {
        Router.replaceFragment(getSupportFragmentManager(), fragment);
    }

    /**
     * Replaces content fragment in the container view and select the corrresponding tab to the new fragment
     *
     * @param fragment new fragment
     * @param tab      new tab
     */
    public void replaceFragment(Fragment fragment, Tab tab) {
        // A null fragment leaves both the tab and the content unchanged.
        if (fragment == null) {
            return;
        }

        // Selecting the tab first also notifies onNavigationItemSelected, which may itself replace
        // the content before the requested fragment is placed.
        mNavigationView.setSelectedItemId(tab.id);
        replaceFragment(fragment);
    }

    public void addFragment(Fragment fragment) {
        Router.addFragment(getSupportFragmentManager(), fragment);
    }

    public void addFragment(Fragment fragment, View sharedView, String sharedName) {
        Router.addFragment(getSupportFragmentManager(), fragment, sharedView, sharedName);
    }

    /**
     * Same null guard and tab-first order as the replacing overload with a tab.
     */
    public void addFragment(Fragment fragment, Tab tab) {
        if (fragment == null) {
            return;
        }

        mNavigationView.setSelectedItemId(tab.id);
        addFragment(fragment);
    }

    public void addFragment(Fragment fragment, Tab tab, View sharedView, String sharedName) {
        if (fragment == null) {
            return;
        }

        mNavigationView.setSelectedItemId(tab.id);
        addFragment(fragment, sharedView, sharedName);
    }

    /**
     * Goes back to the previous fragment
     */
    public void removeFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Leaving ChannelsSelectionFragment this way also puts Home back in the container and selects
     * its tab; for any other fragment it is a plain pop.
     */
    public void removeFragment(ChildFragment current) {
        getSupportFragmentManager().popBackStack();
        if (current instanceof ChannelsSelectionFragment) {
            replaceFragment(HomeFragment.newInstance());
            mNavigationView.setSelectedItemId(R.id.navigation_home);
        }
    }

    /**
     * Create the colorstate on the tap bar
     *
     * @return the color state associated to tap bar
     */
    private ColorStateList createColorStateList() {

        // State sets are matched in order, so the checked set comes first and the empty set
        // catches everything else; both colors are white_two, so selected and unselected tabs look
        // alike.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[0]
        };

        int[] colors = new int[]{
                ContextCompat.getColor(this, R.color.white_two),
                ContextCompat.getColor(this, R.color.white_two)
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Connect user to his Vimeo account without current account
     */
    private void authenticateWithClientCredentials() {
        mApiClient.authorizeWithClientCredentialsGrant(new AuthCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure(final VimeoError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further sync runs; a run already in progress is not interrupted.
        scheduleTaskExecutor.shutdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stores the current time under user.refresh_time.
        PelvevoPreferences.putDate("user.refresh_time", new Date());
    }

    @Override
    public void load(List<Channel> items) {
        // Presenter callback with the channel list requested in initialize.
        updateTags(items);
    }

    /**
     * Update the channels associated to the user.
     */
    private void updateTags(List<Channel> data) {
        // A null or empty list changes nothing, not even the email sent to A4S.
        if (data != null && !data.isEmpty()) {
            String email = PelvevoPreferences.getString("user.email", "");
            // Channels sharing an abbreviation yield one tag: subscribed A, unsubscribed B and
            // subscribed A again give {A}; setTags below replaces the whole tag set, so a dropped
            // subscription loses its tag.
            Set<String> tags = new HashSet<>();
            for (Channel channel : data) {
                if (channel.isSubscribed()) {
                    tags.add(channel.getAbbreviation());
                }
            }

            // Update tags and identifier
            UAirship.shared().getChannel().setTags(tags);
            DeviceInformation deviceInformation = new DeviceInformation();
            deviceInformation.set("adresse_email", email);
            A4S.get(this).updateDeviceInformation(deviceInformation);
        }
    }

    /**
     * Update the account associated to the user.
     */
    private void updateEmail() {
        // Runs from initialize before the channel list arrives, so the email reaches A4S even when
        // updateTags changes nothing.
        String email = PelvevoPreferences.getString("user.email", "");
        DeviceInformation deviceInformation = new DeviceInformation();
        deviceInformation.set("adresse_email", email);
        A4S.get(this).updateDeviceInformation(deviceInformation);
    }

    @Override
    public void displayError(String msg) {
        // The presenter's message is not shown; the user sees a fixed server-error toast.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }
}
