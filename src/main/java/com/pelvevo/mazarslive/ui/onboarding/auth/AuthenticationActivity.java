/*
 * Collects the user's email and enables the confirm button only while the field holds text. On a
 * tap with a valid address, it asks the presenter to register that email with the device id.
 * Success opens WaitingActivity and closes this screen, along with the starting screen when that
 * is an activity. Failure re-enables the button and shows a server-error toast. The presenter is
 * created in onCreate after view binding, and text changes reach it through a TextWatcher.
 */
package com.pelvevo.mazarslive.ui.onboarding.auth;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.onboarding.waiting.WaitingActivity;
import com.pelvevo.mazarslive.util.StringUtil;

import java.lang.ref.WeakReference;

public class AuthenticationActivity extends AppCompatActivity implements AuthContract.View {
    @BindView(R.id.auth_input_email)
    EditText mEdtEmail;
    @BindView(R.id.auth_btn_confirm) Button mBtnConfirm;
    @BindView(R.id.auth_txt_message)
    TextView mTxtMessage;
    private AuthContract.Presenter mPresenter;

    /**
     * Keeps the launching context, without keeping it alive, so finishAuth can close it too when
     * it is an activity still held.
     */
    private static WeakReference<Context> starterContext;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthenticationActivity.class));
        // The reference is taken after startActivity, and each call replaces any earlier starter.
        starterContext = new WeakReference<>(context);
    }

    public void setStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        if(Build.VERSION.SDK_INT >= 21)
            setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));

        // Tints the back-arrow drawable returned for this resource black; the drawable itself is
        // not kept here.
        AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back).setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        mEdtEmail.setShowSoftInputOnFocus(true);
        mEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Confirmation is possible as long as the field holds any text
                mPresenter.checkConfirmation(charSequence.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPresenter = new AuthPresenter(this);
        mPresenter.initialize();
        // Starts with confirmation off, so the message text shows and the button stays grey and
        // disabled until text is entered.
        mPresenter.checkConfirmation(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.auth_btn_confirm)
    void onClickConfirm() {
        // Non-empty text only enables the button, and the address format is checked here. Text
        // that fails StringUtil.isValidEmail gives the bad-format toast, and no request is sent.
        if(StringUtil.isValidEmail(mEdtEmail.getText().toString())) {
            confirm();
            // The button is dimmed and disabled while the request is pending, to block further
            // taps; displayError restores it.
            mBtnConfirm.setAlpha(0.5f);
            mBtnConfirm.setEnabled(false);
        }
        else {
            Toast.makeText(this, R.string.alert_tui_badmailformat, Toast.LENGTH_SHORT).show();
        }
    }

    private void confirm() {
        mPresenter.confirm(mEdtEmail.getText().toString(), PelvevoApplication.getDeviceId_2());
    }

    @Override
    public void enableConfirm(boolean isConfirmable) {
        // The message text shows only while confirmation is not possible, and the button tint
        // switches between blue and grey to match.
        mTxtMessage.setVisibility(isConfirmable ? View.GONE : View.VISIBLE);
        if(isConfirmable)
            mBtnConfirm.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        else
            mBtnConfirm.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        mBtnConfirm.setEnabled(isConfirmable);
    }

    @Override
    public void finishAuth() {
        WaitingActivity.start(this);
        // If the starter has been collected or is not an activity, such as an application context,
        // only this screen is finished.
        Context starter = starterContext == null ? null : starterContext.get();
        if (starter instanceof AppCompatActivity) ((AppCompatActivity) starter).finish();
        finish();
    }

    @Override
    public void displayError(String message) {
        mBtnConfirm.setAlpha(1);
        mBtnConfirm.setEnabled(true);
        // The toast always shows the generic server-error string; the message argument is not
        // displayed.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
    }
}
