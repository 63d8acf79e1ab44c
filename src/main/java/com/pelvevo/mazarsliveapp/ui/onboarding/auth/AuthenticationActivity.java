/*
 * Collects an email and registers it with the device id, then routes the user onward. Typing
 * enables the confirm button through the presenter. A click checks the email format, disables the
 * button and calls the presenter, which answers with finishAuth or displayError. finishAuth sends
 * the fixed demo address into a local sync and waits for a data-synchronized broadcast that opens
 * the main screen or channel selection. Any other address goes to the waiting screen and closes
 * this activity and the one that started it.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.service.SyncProcess;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.databinding.ActivityAuthBinding;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionActivity;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;
import com.pelvevo.mazarsliveapp.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AuthenticationActivity extends AppCompatActivity implements AuthContract.View {

    private ActivityAuthBinding binding;
    /**
     * Set by start(). finishAuth finishes it when it is an activity still held; the weak reference
     * does not keep it alive after it is gone.
     */
    private static WeakReference<Context> starterContext;
    /**
     * Created in onCreate; the text watcher and the confirm click both go through it.
     */
    private AuthContract.Presenter mPresenter;

    /**
     * Once the data is synchronized, opens the main screen when channels are subscribed,
     * otherwise the channel selection.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Runs when the data-synchronized broadcast arrives; finishAuth registers this
            // receiver only on the demo path.
            ChannelStore channelStore = new ChannelStore();

            channelStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
                @Override
                public void onReceive(List<Channel> list) {

                    // A null or empty list sends the user to channel selection, and at least one
                    // subscribed channel sends them to the main screen. Both branches finish this
                    // activity before starting the next one.
                    if (list != null && !list.isEmpty()) {
                        finish();
                        MainActivity.start(AuthenticationActivity.this, null);
                    } else {
                        finish();
                        ChannelsSelectionActivity.start(AuthenticationActivity.this, null);
                    }

                }

                @Override
                public void onError(String error) {
                    // On failure the screen stays open and shows only a short server-error toast;
                    // no navigation happens.
                    Toast.makeText(AuthenticationActivity.this, R.string.alert_tui_servererror, Toast.LENGTH_SHORT)
                            .show();
                }
            }, false, true);
        }
    };

    /**
     * Start activity.
     *
     * @param context context
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, AuthenticationActivity.class));

        // Recorded after startActivity, so finishAuth can close the opening screen, for example
        // OnboardingActivity.
        starterContext = new WeakReference<>(context);
    }

    /**
     * Same window setup as the onboarding screen: the flags must change before the colour shows.
     */
    public void setStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));

        Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
        upArrow.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        binding.authInputEmail.setShowSoftInputOnFocus(true);

        binding.authInputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter passes this straight to enableConfirm, so any non-empty text
                // enables confirm. For example, typing "a" enables it and clearing the field
                // disables it; the format is checked only on click.
                mPresenter.checkConfirmation(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.authBtnConfirm.setOnClickListener(v -> onClickConfirm());

        // Built after the listeners are attached; checkConfirmation(false) then opens the screen
        // with confirm disabled and the hint message visible.
        mPresenter = new AuthPresenter(this);
        mPresenter.initialize();
        mPresenter.checkConfirmation(false);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up action only finishes this screen, returning to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirm button click listener.
     */
    void onClickConfirm() {

        // StringUtil.isValidEmail decides the format; a bad address only shows a toast and leaves
        // the button usable.
        if (StringUtil.isValidEmail(binding.authInputEmail.getText().toString())) {
            confirm();

            // The button is dimmed to 0.5 and disabled after submitting, so repeat clicks do
            // nothing. displayError sets alpha back to 1 and enables it again.
            binding.authBtnConfirm.setAlpha(0.5f);
            binding.authBtnConfirm.setEnabled(false);
        } else {
            Toast.makeText(this, R.string.alert_tui_badmailformat, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Confirm sending.
     */

    private void confirm() {

        // Sends the typed email with PelvevoApplication's device identifier; AuthInteractorImpl
        // saves both on success.
        mPresenter.confirm(binding.authInputEmail.getText().toString(), PelvevoApplication.getDeviceUId());

    }

    @Override
    public void enableConfirm(boolean enabled) {

        // The message text is visible only while confirm is disabled, that is, while the email
        // field is empty.
        binding.authTxtMessage.setVisibility(enabled ? View.GONE : View.VISIBLE);

        if (enabled) {
            // Enabled uses the blue_fm tint and disabled uses grey; setEnabled then applies the
            // same flag.
            binding.authBtnConfirm.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_fm)));
        } else {
            binding.authBtnConfirm.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        }

        binding.authBtnConfirm.setEnabled(enabled);

    }

    @Override
    public void finishAuth() {

        // An exact, case-sensitive match on the fixed demo address; any other text, even one
        // differing only in case, takes the waiting-screen path.
        if (binding.authInputEmail.getText().toString().equals("demo.account@sample.example")) {

            // API 33 (TIRAMISU) added the registerReceiver overload that takes an export flag;
            // earlier versions have only the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver, new IntentFilter("broadcast.action.DATA_SYNCHRONIZED"), RECEIVER_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver, new IntentFilter("broadcast.action.DATA_SYNCHRONIZED"));
            }

            // The receiver is registered before initFakeSync runs, so it is already listening when
            // the sync starts.
            SyncProcess syncProcess = new SyncProcess(false);
            syncProcess.initFakeSync("demo.account@sample.example");
        } else {
            // The waiting screen starts first. Then the starter is finished, if it is still held
            // and is an AppCompatActivity, and this screen finishes, so going back does not return
            // into onboarding.
            WaitingActivity.start(this);
            Context starter = starterContext == null ? null : starterContext.get();
            if (starter instanceof AppCompatActivity) ((AppCompatActivity) starter).finish();
            finish();
        }

    }

    @Override
    public void displayError(String message) {
        // Restores the button that onClickConfirm dimmed and disabled, so the user can retry.
        binding.authBtnConfirm.setAlpha(1f);
        binding.authBtnConfirm.setEnabled(true);

        // The message argument is ignored; every failure shows the same long server-error toast.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
    }

}
