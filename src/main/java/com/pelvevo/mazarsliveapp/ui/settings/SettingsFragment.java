/*
 * Hosts the settings list and turns its rows into actions. initialize builds an empty
 * SettingsAdapter and then a SettingsPresenter, whose initialize fetches the user and calls back
 * into load to fill the list. refresh rebuilds the list from the presenter's stored user. Switch
 * changes go to the presenter, which may call displayAlertNotification when the system blocks
 * notifications. Action taps open an external app or store page, start the email change screen, or
 * open the action string in WebActivity.
 */
package com.pelvevo.mazarsliveapp.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.databinding.FragmentSettingsBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.onboarding.email.ChangeEmailActivity;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceItem;
import com.pelvevo.mazarsliveapp.ui.web.WebActivity;
import com.pelvevo.mazarsliveapp.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends ChildFragment implements SettingsContract.View, SettingsAdapter.SettingsListener {

    private FragmentSettingsBinding    binding;
    private SettingsContract.Presenter mPresenter;
    private SettingsAdapter            mAdapter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected void updateToolbar() {
        super.updateToolbar();
        setToolbarTitle(R.string.settings_tui_nav);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.custom_transparent));
        setToolbarMargin();
    }

    @Override
    protected void initialize() {
        setBottomMargin();
        // Setup Recycler View
        mAdapter = new SettingsAdapter(new ArrayList<>(), this);
        binding.recyclerSettings.setNestedScrollingEnabled(false);
        binding.recyclerSettings.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerSettings.setAdapter(mAdapter);
        // Initialize Presenter
        mPresenter = new SettingsPresenter(this);
        mPresenter.initialize();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Rebuilds the rows from the presenter's cached user without fetching it again.
        mPresenter.load();
    }

    public void onClickLogout() {
        ChangeEmailActivity.start(getActivity());
    }

    @Override
    public void load(List<PreferenceItem> data) {
        mAdapter.update(data);
    }

    @Override
    public String getStringValue(int id) {
        return getString(id);
    }

    @Override
    public void displayAlertNotification(boolean newsletter, boolean notification) {
        // If the fragment is detached, no dialog is shown and the list is reloaded, which puts the
        // switch back to its stored state.
        if (getContext() != null && isAdded()) {
            new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.alert_tui_pushsystemtitle)
                    .setMessage(R.string.alert_tui_pushsystemmessage)
                    .setPositiveButton(R.string.alert_btn_pushvalidate, (dialog, which) -> {
                        // Opens the system notification settings for this app and saves the
                        // requested flags at the same time.
                        redirectSettings(getContext());
                        mPresenter.updateSettings(newsletter, notification);
                    })
                    .setNegativeButton(R.string.alert_btn_pushrefuse, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // Declining reloads the list. The system still blocks notifications, so
                        // the switch the user just turned on is shown off again; cancelling does
                        // the same.
                        mPresenter.load();
                    })
                    .setOnCancelListener(dialogInterface -> mPresenter.load())
                    .show();
        } else {
            mPresenter.load();
        }
    }

    @Override
    public void displayError(String error) {
        Toast.makeText(getActivity(), R.string.alert_tui_servererror, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickAction(String action) {
        // Action rows carry either one of the presenter's ACTION_ constants or a URL string; any
        // value not matched here is treated as a URL.
        switch (action) {
            case SettingsPresenter.ACTION_PLAYSTORE:
                openPlaystore();
                break;
            case SettingsPresenter.ACTION_LINKEDIN:
                openLinkedin();
                break;
            case SettingsPresenter.ACTION_LOGOUT:
                onClickLogout();
                break;
            case SettingsPresenter.ACTION_TWITTER:
                openTwitter();
                break;
            default:
                WebActivity.start(getActivity(), action);
                break;
        }
    }

    private void openPlaystore() {
        final String appPackageName = getActivity().getPackageName();
        // The market: scheme opens the store app. If no activity can handle it, the web store page
        // for the same package is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void openTwitter() {
        // The twitter: scheme needs an app that handles it. Any failure falls back to the web
        // profile built from the same url_twitter string.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + getStringValue(R.string.url_twitter))));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + getStringValue(R.string.url_twitter))));
        }
    }

    private void openLinkedin() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/company/" + getStringValue(R.string.url_linkedin))));
    }

    @Override
    public void onClickSwitch(String name, boolean value) {
        mPresenter.update(name, value);
    }

    private void redirectSettings(Context context) {
        // The package is put under both the app_package/app_uid extras and the provider's
        // APP_PACKAGE key, so the settings screen can find this app whichever keys it reads.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        context.startActivity(intent);
    }

    public void setBottomMargin() {
        binding.mainLayout.setPadding(0, 0, 0, SizeUtil.getStatusBarHeight());
    }

    @Override
    public String getTrackingName() {
        // The name under which this screen is reported for tracking.
        return "settings";
    }
}
