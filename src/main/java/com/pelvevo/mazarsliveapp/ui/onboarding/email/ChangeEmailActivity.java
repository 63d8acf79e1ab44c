/*
 * Lets a user replace their registered email. initialize fills the current-email field from
 * UserStore and shows the confirm button only while the new-email field has text. A click checks
 * the new address and passes both addresses to the presenter. On success finishConfirm closes the
 * starting activity and this one and opens the waiting screen; on failure only a toast appears.
 * The screen opens normally through start, or through startClear, which replaces the whole task.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.email;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.databinding.ActivityChangeEmailBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;
import com.pelvevo.mazarsliveapp.util.StringUtil;

import java.lang.ref.WeakReference;

public class ChangeEmailActivity extends BaseActivity<ActivityChangeEmailBinding> implements ChangeEmailContract.View {

    /**
     * Set by start and startClear. finishConfirm finishes it when it is an activity still held;
     * the weak reference does not keep it alive after it is gone.
     */
    private static WeakReference<Context> starterContext;
    /**
     * Created at the end of initialize; the new-email watcher and the confirm click both call
     * through it.
     */
    private ChangeEmailContract.Presenter mPresenter;

    /**
     * Supplies BaseActivity with the inflated layout binding used as binding throughout.
     */
    @Override
    protected ActivityChangeEmailBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityChangeEmailBinding.inflate(layoutInflater);
    }

    /**
     * Start activity.
     *
     * @param context context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeEmailActivity.class));

        // Stored after startActivity so finishConfirm can close the opening screen.
        starterContext = new WeakReference<>(context);
    }

    /**
     * Start activity with clearing the stack.
     *
     * @param context Basecontext.
     */
    public static void startClear(Context context) {
        Intent starter = new Intent(context, ChangeEmailActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; combined, they make this activity
        // the only entry of a fresh task.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);

        // The starter is recorded here too; finishConfirm finishes it only if it is still held and
        // is an AppCompatActivity.
        starterContext = new WeakReference<>(context);
    }

    @Override
    protected void initialize() {
        super.initialize();

        setToolbarTitle(getString(R.string.changeemail_tui_nav));
        showToolbarUpButton(true);

        binding.changeemailInputCurrentEmail.setShowSoftInputOnFocus(true);

        binding.changeemailInputNewEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty new-email text shows the confirm button; deleting the last
                // character hides it again.
                mPresenter.checkConfirmation(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        UserStore userStore = new UserStore();
        // getCurrentUser is used without a null check, so a current user must exist when this
        // screen opens.
        User currentUser    = userStore.getCurrentUser();

        // The confirm click reads the current address back from this field, so an edited value is
        // what the interactor compares against the stored user.email.
        binding.changeemailInputCurrentEmail.setText(currentUser.getEmail());
        binding.changeemailBtnConfirm.setOnClickListener(v -> onClickConfirm());

        mPresenter = new ChangeEmailPresenter(this);
        mPresenter.initialize();
        // Opens with the confirm button hidden until the new-email field has text.
        mPresenter.checkConfirmation(false);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up action only finishes this screen.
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

        // Only the new address is format-checked. The current one is sent as displayed, and
        // ChangeEmailInteractorImpl rejects it unless it equals the stored user.email preference.
        if (StringUtil.isValidEmail(binding.changeemailInputNewEmail.getText().toString())) {
            mPresenter.confirm(binding.changeemailInputCurrentEmail.getText().toString(), binding.changeemailInputNewEmail.getText().toString());
        } else {
            Toast.makeText(this, R.string.alert_tui_badmailformat, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void enableConfirm(boolean enabled) {
        // Unlike the authentication screen, this toggles visibility, not the enabled state and
        // tint.
        binding.changeemailBtnConfirm.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishConfirm() {

            // The starter is finished first, then the waiting screen starts with true as its extra
            // argument, and this screen finishes last, leaving the waiting screen on top.
            Context starter = starterContext == null ? null : starterContext.get();
            if (starter instanceof AppCompatActivity) ((AppCompatActivity) starter).finish();
            WaitingActivity.start(this, true);
            finish();

    }

    @Override
    public void displayError(String message) {
        // Every failure shows the same server-error toast, whether logout or registration failed
        // or the current email did not match. The button stays visible for a retry.
        Toast.makeText(this, R.string.alert_tui_servererror, Toast.LENGTH_LONG).show();
    }

}
