package com.pelvevo.mazarslive.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.base.view.ChildFragment;
import com.pelvevo.mazarslive.ui.onboarding.email.ChangeEmailActivity;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceItem;
import com.pelvevo.mazarslive.ui.web.WebActivity;
import com.pelvevo.mazarslive.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the view that displays the settings.
 */
public class SettingsFragment extends ChildFragment implements SettingsContract.View, SettingsAdapter.SettingsListener{

    /**
     * This field is the recycler view that contains the settings.
     */
    @BindView(R.id.recycler_settings) RecyclerView mRvSettings;

    /**
     * This field is the main layout
     */
    @BindView(R.id.main_layout) NestedScrollView mMainLayout;

    // SUBVIEW

    /**
     * This field is our custom adapter.
     */
    private SettingsAdapter mAdapter;

    // FIELD

    /**
     * This field is the presenter that wraps all the operations linked to the settings.
     */
    private SettingsContract.Presenter mPresenter;

    /**
     * This method instantiates a new fragment.
     *
     * @return the settings fragment
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    // LIFECYCLE

    /**
     * This method returns the tracking name of the fragment
     *
     * @return tracking name
     */
    @Override
    public String getTrackingName() {
        return "settings";
    }

    /**
     * This method returns the layout resource of this fragment.
     *
     * @return the layout resource
     */
    @Override protected int getLayoutResource() {
        return R.layout.fragment_settings;
    }

    /**
     * This method is called when the fragment will resume.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    // SETUP

    /**
     * This method updates the toolbar.
     */
    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.settings_tui_nav);
        int color = ContextCompat.getColor(getContext(), R.color.custom_transparent);
        setStatusBarColor(color);
        setToolbarMargin();
    }

    /**
     * This method initializes the view.
     */
    @Override protected void initialize() {
        // Initialize margin
        setBottomMargin();

        // Initialize item adapter
        mAdapter = new SettingsAdapter(new ArrayList<PreferenceItem>(), this);

        // The list sits inside the NestedScrollView main layout, so the outer view does the
        // scrolling.
        mRvSettings.setNestedScrollingEnabled(false);
        mRvSettings.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is attached before the presenter exists, so a load() from
        // the presenter always has an adapter to update.
        mRvSettings.setAdapter(mAdapter);

        // Initialize presenter
        mPresenter = new SettingsPresenter(this);
        // Created here rather than in a field initializer so it starts after the views are bound.
        mPresenter.initialize();
    }

    /**
     * This method refreshes the view.
     */
    @Override protected void refresh() {
        super.refresh();
        // Every refresh reloads the settings from the presenter.
        mPresenter.load();
    }


    // ACTION

    /**
     * This method is called when the user clicks the logout action.
     */
    public void onClickLogout() {
        ChangeEmailActivity.start(getLifecycleActivity());
    }

    // VIEW DELEGATE

    /**
     * This method loads the settings data.
     *
     * @param data the data
     */
    @Override
    public void load(List<PreferenceItem> data) {
        mAdapter.update(data);
    }

    /**
     * This method gets a string resource
     *
     * @param resId the res id
     * @return string value
     */
    @Override
    public String getStringValue(int resId) {
        return getString(resId);
    }

    /**
     * This method displays an alert notification.
     *
     * @param hasPushNotification the has push notification
     * @param hasNewsletter       the has newsletter
     */
    @Override
    public void displayAlertNotification(final boolean hasPushNotification, final boolean hasNewsletter) {
        // The dialog needs an attached fragment; when detached it only reloads, so the rows return
        // to stored values.
        if(getContext()!= null && isAdded())
            new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.alert_tui_pushsystemtitle)
                    .setMessage(R.string.alert_tui_pushsystemmessage)
                    .setPositiveButton(R.string.alert_btn_pushvalidate, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Opens the system notification screen, then hands both chosen flags
                            // to the presenter to save.
                            redirectSettings(getContext());
                            mPresenter.updateSettings(hasPushNotification, hasNewsletter);
                        }
                    })
                    .setNegativeButton(R.string.alert_btn_pushrefuse, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // Refusing reloads the data, which resets any switch the user just
                            // toggled.
                            mPresenter.load();
                        }
                    })
                    .show();
        else
            mPresenter.load();
    }

    /**
     * This method displays an error.
     *
     * @param message the message
     */
    @Override
    public void displayError(String message) {
        // The message is ignored; a fixed server-error text is shown.
        Toast.makeText(getLifecycleActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }

    /**
     * This method is called when an action is clicked.
     *
     * @param name the name
     */
    @Override
    public void onClickAction(String name) {
        // Names starting with "action." are handled in the app; every other name is passed
        // unchanged to WebActivity.
        switch (name) {
            case "action.logout":
                onClickLogout();
                break;
            case "action.linkedin":
                openLinkedin();
                break;
            case "action.twitter":
                openTwitter();
                break;
            case "action.playstore":
                openPlaystore();
                break;
            default:
                WebActivity.start(getLifecycleActivity(), name);
                break;
        }
    }

    /**
     * This method opens the playstore
     */
    private void openPlaystore () {
        final String appPackageName = getLifecycleActivity().getPackageName();
        try {
            // Tries the store app first; if nothing handles the market scheme,
            // ActivityNotFoundException leads to the web page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * This method opens the twitter timeline.
     */
    private void openTwitter() {
        try {
            Intent intent;
            // Tries the Twitter app scheme first; any exception, including no handler, falls back
            // to the web profile.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name="+getStringValue(R.string.url_twitter)));
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/#!/"+ getStringValue(R.string.url_twitter))));
        }
    }

    /**
     * This method opens the linkedin page.
     */
    private void openLinkedin() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/company/" + getStringValue(R.string.url_linkedin)));
        startActivity(intent);
    }

    /**
     * On click switch
     *
     * @param name  the name
     * @param value the value
     */
    @Override
    public void onClickSwitch(String name, boolean value) {
        mPresenter.update(name, value);
    }

    /**
     * This method redirects to the system settings.
     *
     * @param context the context
     */
    private void redirectSettings(Context context) {
        Intent intent = new Intent();

        // Opens the app's own notification settings page.
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        // These two literal extras are the keys older system settings screens read.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);

        // Newer releases read the package from Settings.EXTRA_APP_PACKAGE, so both forms are set.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        context.startActivity(intent);
    }

    // MARGIN

    /**
     * This method is used to set the bottom margin.
     */
    public void setBottomMargin() {
        // Applied as bottom padding equal to the status bar height, not as a layout margin.
        mMainLayout.setPadding(0,0,0, SizeUtil.getStatusBarHeight());
    }
}
