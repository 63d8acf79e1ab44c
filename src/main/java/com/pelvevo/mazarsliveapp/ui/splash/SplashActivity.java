/*
 * Start-up screen that picks the first real screen once data sync reports back. onCreate builds
 * the presenter, runs syncData and registers a receiver for the DATA_SYNCHRONIZED broadcast.
 * syncData stores registration data from a view link, writes 0 under token.refresh.last and starts
 * DataSyncService. When the broadcast arrives, the receiver uses the presenter's stored-preference
 * checks to open onboarding, the waiting screen, the main screen or channel selection. onNewIntent
 * swaps the intent and syncs again, and onDestroy unregisters the receiver.
 */
package com.pelvevo.mazarsliveapp.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.service.DataSyncService;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionActivity;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.OnboardingActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements SplashContract.View{
    //region private members

    private SplashContract.Presenter mPresenter;
    /**
     * Link handed to MainActivity or ChannelsSelectionActivity; it is set from the intent data for
     * a signed-in user, or from the deeplink extra by getDeeplink.
     */
    private Uri deeplink;

    //endregion

    //region custom methods

    public void setStatusBarColor(int color){
        // Android paints the status bar with setStatusBarColor only when translucent status is off
        // and the window draws system bar backgrounds, which is why both flags are changed first.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().setStatusBarColor(color);
    }

    //endregion

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A user with no stored registration email goes to onboarding in the else branch; only
            // a registered user reaches the user and token checks.
            if (mPresenter.isRegistered()) {
                // getIntent returns the intent set by onNewIntent, if any, so a link from a later
                // launch is the one checked here.
                Uri data = getIntent().getData();
                Log.w("SplashDebug","1 Data : " + (data != null ? data.getScheme() : null));
                // No stored user, or the token has expired: a web-scheme link is handed to
                // authenticate, and any other link falls back to the deeplink extra. Either way the
                // sync could not sign in, so the waiting screen opens.
                if (!mPresenter.hasUser() || mPresenter.isExpired()){
                    Log.w("SplashDebug","2 Data : " + (data != null ? data.getScheme() : null));
                    if(data != null) {
                        if (data.getScheme().equals(getString(R.string.web_scheme))) {
                            mPresenter.authenticate(data.getLastPathSegment());

                        } else {
                            getDeeplink();
                        }
                        finish();
                        WaitingActivity.start(SplashActivity.this);
                    } else {
                        // Without a link, the waiting screen opens only after 2000 ms, so the
                        // splash layout stays visible for two seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                WaitingActivity.start(SplashActivity.this);
                            }
                        }, 2000);
                    }
                }
                else {
                    // A link is kept for the next screen; with no link the field keeps its earlier
                    // value, which may come from getDeeplink.
                    if (data != null) {
                        deeplink = data;
                    }

                    // A null user shows the server-error toast and closes the splash without
                    // opening another screen.
                    User user = new UserStore().getCurrentUser();
                    if(user != null) {
                        new ChannelStore().retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
                            @Override
                            public void onReceive(List<Channel> channels) {
                                // For example, two mandatory channels lead to channel selection,
                                // while one mandatory and one optional channel lead to the main
                                // screen.
                                if (channels != null && !channels.isEmpty() && hasNonMandatory(channels)) {
                                    Log.d(SplashActivity.class.getCanonicalName(), "channels size for user " + user.getEmail() + " is " + channels.size());
                                    finish();
                                    MainActivity.start(SplashActivity.this, deeplink);

                                } else {
                                    // only mandatory channels or none: let the user pick channels
                                    Log.d(SplashActivity.class.getCanonicalName(), "channels size for user " + user.getEmail() + " is null");
                                    finish();
                                    ChannelsSelectionActivity.start(SplashActivity.this, deeplink);
                                }
                            }
                            @Override
                            public void onError(String message) {
                                // The splash stays open on this path, because finish is not called
                                // after the toast.
                                Toast.makeText(SplashActivity.this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
                            }
                        }, false, true);
                    } else {
                        Toast.makeText(SplashActivity.this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } else {
                finish();
                OnboardingActivity.start(SplashActivity.this);
            }
        }
    };
    /**
     * Returns true at the first channel whose isMandatory is false; an empty list returns false.
     */
    private boolean hasNonMandatory(List<Channel> channels) {
        for (int i = 0; i < channels.size(); i++){

            if(!channels.get(i).isMandatory()) {
                return true;
            }
        }
        return false;
    }

    //region activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));

        Log.w("SplashDebug","onCreate : " + (getIntent().getData() != null ? getIntent().getData().getScheme() : null));
        mPresenter = new SplashPresenter(this);

        syncData();

        // From API 33 an export flag can be passed, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver,
                    new IntentFilter("broadcast.action.DATA_SYNCHRONIZED"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver,
                    new IntentFilter("broadcast.action.DATA_SYNCHRONIZED"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which both syncData and the receiver
        // read.
        setIntent(intent);

        syncData();
    }

    private void syncData() {
        Intent intent = getIntent();
        // Registration data is saved only for an ACTION_VIEW intent whose URI scheme equals the
        // web_scheme or app_scheme string resource.
        boolean isViewAction = intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW);
        boolean isDataOnSchemes = intent != null && intent.getData() != null && (intent.getData().getScheme().equals(getString(R.string.web_scheme)) || intent.getData().getScheme().equals(getString(R.string.app_scheme)));

        if (isViewAction && isDataOnSchemes) {

            Uri data = intent.getData();
            // All path segments are passed; the presenter stores the last two, so /a/b/c stores b
            // as token and c as device id.
            mPresenter.saveRegistration(data.getPathSegments());
        }

        // Runs on every syncData call, including the ones made from onNewIntent, so each sync
        // starts with 0 stored as the last refresh time.
        PelvevoPreferences.putLong("token.refresh.last", 0L);
        DataSyncService.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    //endregion

    public void getDeeplink() {
        // Does nothing unless the intent carries the pelvevo.extras.deeplink string extra; the
        // parsed URI then replaces the deeplink field.
        if (getIntent().hasExtra("pelvevo.extras.deeplink")) {
            deeplink(Uri.parse(getIntent().getStringExtra("pelvevo.extras.deeplink")));
        }
    }

    private void deeplink(Uri deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public void finishAuth() {

    }

    @Override
    public void displayError(String errorMessage) {
        // The passed message is ignored; this toast always shows the generic server-error string.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
    }
}
