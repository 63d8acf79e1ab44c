/*
 * Screen where the signed-in user replaces their email address. It shows the current address from
 * UserStore, lets the user type a new one, and passes both to a ChangeEmailPresenter. As the
 * new-address field changes, the presenter shows or hides the confirm button through
 * enableConfirm. On confirm, the interactor logs the old address out and registers the new one. On
 * success, finishConfirm closes the screen that launched this one, opens the waiting screen in its
 * colored form and closes itself; a failure shows a toast.
 */
package com.pelvevo.mazarslive.ui.onboarding.email;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.User;
import com.pelvevo.mazarslive.backend.store.UserStore;
import com.pelvevo.mazarslive.ui.base.view.BaseActivity;
import com.pelvevo.mazarslive.ui.onboarding.waiting.WaitingActivity;
import com.pelvevo.mazarslive.util.StringUtil;

import java.lang.ref.WeakReference;

public class ChangeEmailActivity extends BaseActivity implements ChangeEmailContract.View {

    /**
     * Holds the context passed to the most recent start or startClear call, without keeping it
     * alive. finishConfirm closes it along with this screen when it is an activity still held.
     */
    private static WeakReference<Context> starterContext;

    @BindView(R.id.changeemail_input_current_email)
    EditText mEdtCurrentEmail;

    @BindView(R.id.changeemail_input_new_email)
    EditText mEdtNewEmail;

    @BindView(R.id.changeemail_btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.changeemail_txt_confirm_description)
    TextView mTxtConfirmDescription;


    private ChangeEmailContract.Presenter mPresenter;

    /**
     * Launches this screen on top of the caller and records the caller in starterContext,
     * replacing any earlier one.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeEmailActivity.class));
        starterContext = new WeakReference<>(context);
    }

    public static void startClear(Context context) {
        Intent intent = new Intent(context, ChangeEmailActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the target task before this
        // screen starts, so Back from here leaves the app instead of returning to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        starterContext = new WeakReference<>(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle(getString(R.string.changeemail_tui_nav));
        showToolbarUpButton(true);
        mEdtCurrentEmail.setShowSoftInputOnFocus(true);

        // The watcher reads mPresenter, which is only assigned further down. This works because
        // nothing changes mEdtNewEmail before then; the setText call below targets the other
        // field.
        mEdtNewEmail.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The button shows as long as the field holds any text.
                        mPresenter.checkConfirmation(s.length() > 0);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );

        // Prefills the current-email field. Its text, not the stored preference, is what
        // onClickConfirm sends as the old address, and the interactor rejects it unless it equals
        // the saved "user.email".
        User user = new UserStore().getCurrentUser();
        mEdtCurrentEmail.setText(user.getEmail());

        mPresenter = new ChangeEmailPresenter(this);
        mPresenter.initialize();
        // Starts with the confirm button hidden, since the new-address field is still empty.
        mPresenter.checkConfirmation(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in initialize, just closes this screen with nothing
        // changed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.changeemail_btn_confirm)
    void onClickConfirm() {
        // Only a new address that StringUtil accepts reaches the presenter; otherwise a short
        // toast asks for a valid format and no request is made.
        if (StringUtil.isValidEmail(mEdtNewEmail.getText().toString())) {
            mPresenter.confirm(mEdtCurrentEmail.getText().toString(), mEdtNewEmail.getText().toString());
        } else {
            Toast.makeText(this, R.string.alert_tui_badmailformat, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void enableConfirm(boolean enable) {
        mBtnConfirm.setVisibility(enable ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void finishConfirm() {
        // The reference is null if neither start method ran, and empty if the caller was garbage
        // collected. Only a still-held AppCompatActivity is finished; any other context is left
        // alone.
        Context starter = starterContext == null ? null : starterContext.get();
        if (starter instanceof AppCompatActivity) ((AppCompatActivity) starter).finish();
        // Passes true for the waiting screen's colored flag.
        WaitingActivity.start(this, true);
        finish();
    }

    @Override
    public void displayError(String error) {
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
    }
}
