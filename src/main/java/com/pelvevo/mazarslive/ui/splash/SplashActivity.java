/*
 * Splash screen that starts a data sync and routes the user once the sync broadcast arrives.
 * syncData stores registration path segments from a view link, resets the last token refresh time
 * and starts DataSyncService. onCreate then registers the receiver, and onDestroy unregisters it.
 * The receiver sends unregistered users to onboarding and signed-in users with an unexpired token
 * to channel selection or the main screen. Other registered users go to the waiting screen. A new
 * intent replaces the current one and syncs again.
 */
package com.pelvevo.mazarslive.ui.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.model.User;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.service.DataSyncService;
import com.pelvevo.mazarslive.backend.store.ChannelStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.pelvevo.mazarslive.backend.store.UserStore;
import com.pelvevo.mazarslive.ui.channel.selection.ChannelsSelectionActivity;
import com.pelvevo.mazarslive.ui.main.MainActivity;
import com.pelvevo.mazarslive.ui.onboarding.OnboardingActivity;
import com.pelvevo.mazarslive.ui.onboarding.waiting.WaitingActivity;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements SplashContract.View {

    private SplashContract.Presenter mPresenter;

    /**
     * Link forwarded to the next screen; set from the intent data or the deeplink extra, otherwise
     * null.
     */
    private Uri deeplink;

    @Override
    public void displayError(String message) {
        // The message is ignored; a fixed server error text is always shown.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishAuth() {
    }

    /**
     * True at the first channel that is not mandatory; an empty list gives false.
     */
    private boolean hasNonMandatory(List<Channel> channels) {
        for (int i=0; i<channels.size(); i++) {
            if (!channels.get(i).isMandatory()) {
                return true;
            }
        }
        return false;
    }

    public void setStatusBarColor(int color) {
        // The status bar color takes effect only with translucent status cleared and system bar
        // backgrounds drawn.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }


    // Routes the user once the data synchronization has finished
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPresenter.isRegistered()) {
                // Read when the broadcast arrives, so after onNewIntent it is the newest link.
                Uri data = getIntent().getData();
                Log.w("DEVLOG", "1 Data : "+(data != null));
                if (mPresenter.hasUser() && !mPresenter.isExpired()) {

                    if (data != null) {
                        deeplink = data;
                    }

                    UserStore userStore = new UserStore();
                    User user = userStore.getCurrentUser();
                    if (user != null) {
                        ChannelStore channelStore = new ChannelStore();
                        channelStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
                            @Override
                            public void onReceive(List<Channel> channels) {
                                // No channels, or only mandatory ones, opens channel selection; at
                                // least one optional subscription opens the main screen. The
                                // splash finishes before either starts.
                                if (channels == null || channels.isEmpty() || !hasNonMandatory(channels)) {
                                    Log.d(SplashActivity.class.getCanonicalName(), "channels size for user " + user.getEmail() + " is null");
                                    finish();
                                    ChannelsSelectionActivity.start(SplashActivity.this, deeplink);
                                } else {
                                    Log.d(SplashActivity.class.getCanonicalName(), "channels size for user " + user.getEmail() + " is " + channels.size());
                                    finish();
                                    MainActivity.start(SplashActivity.this, deeplink);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // On failure the splash stays open behind a short error toast.
                                Toast.makeText(SplashActivity.this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
                            }
                        }, false, true);
                    } else {
                        // getCurrentUser returned null: an error toast shows and the splash
                        // closes.
                        Toast.makeText(SplashActivity.this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
                        finish();
                    }


                } else {
                    Log.w("DEVLOG", "2 Data : "+(data != null));
                    if (data != null) {
                        // A web-scheme link passes its last path segment to authenticate as the
                        // code. Any other link only records the deeplink extra. The sync could not
                        // sign in, so the waiting screen opens.
                        if (getString(R.string.web_scheme).equals(data.getScheme())) {
                            mPresenter.authenticate(data.getLastPathSegment());
                        } else {
                            getDeeplink();
                        }
                        finish();
                        WaitingActivity.start(SplashActivity.this);
                    } else {
                        // Without a link, the waiting screen opens after a 2000 ms delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                WaitingActivity.start(SplashActivity.this);
                            }
                        }, 2000);
                    }
                }
            } else {
                // No registration email stored, so onboarding replaces the splash.
                finish();
                OnboardingActivity.start(SplashActivity.this);
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));

        Log.w("DEVLOG", "onCreate : "+(getIntent().getData() != null));

        // Must exist before syncData, which calls saveRegistration on it.
        mPresenter = new SplashPresenter(this);

        syncData();

        // The receiver does the routing when the DATA_SYNCHRONIZED broadcast comes in.
        registerReceiver(broadcastReceiver, new IntentFilter("broadcast.action.DATA_SYNCHRONIZED"));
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
        // setIntent makes syncData and the receiver read this new link instead of the launch
        // intent.
        setIntent(intent);
        syncData();
    }

    private void syncData() {
        Intent intent = getIntent();
        // Only ACTION_VIEW intents with the web or app scheme count as registration links.
        boolean isAction = intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW);
        boolean isScheme = intent != null && intent.getData() != null && (getString(R.string.web_scheme).equals(intent.getData().getScheme()) ||
                getString(R.string.app_scheme).equals(intent.getData().getScheme()));

        if (isAction && isScheme) {
            Uri data = null;
            data = intent.getData();
            // For a path ending /TOKEN/DEVICE, these become the stored registration token and
            // device id.
            mPresenter.saveRegistration(data.getPathSegments());
        }
        /* Init refresh token date */
        PelvevoPreferences.putLong("token.refresh.last", 0);
        // Starts on every call, whether or not a link was present.
        DataSyncService.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void getDeeplink() {
        // Without the extra, the stored deeplink is left unchanged.
        if (getIntent().hasExtra("pelvevo.extras.deeplink")) {
            deeplink(Uri.parse(getIntent().getStringExtra("pelvevo.extras.deeplink")));
        }
    }

    private void deeplink(Uri deeplink) {
        this.deeplink = deeplink;
    }

}
