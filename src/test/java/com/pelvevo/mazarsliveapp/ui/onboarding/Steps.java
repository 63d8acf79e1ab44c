package com.pelvevo.mazarsliveapp.ui.onboarding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.TestServer;

/** A new reader's steps through the app's screens, shared by the onboarding and channel tests. */
public final class Steps {

    private Steps() {
    }

    /** From the launcher through onboarding and authentication: registers the address. */
    public static AppHost register(String email) {
        AppHost host = new AppHost().launch(null);
        host.current().findViewById(R.id.onboarding_btn_start).performClick();
        host.idle();
        enterEmail(host, email);
        return host;
    }

    /** Types the address on the authentication screen and confirms it. */
    public static void enterEmail(AppHost host, String email) {
        Activity auth = host.current();
        ((TextView) auth.findViewById(R.id.auth_input_email)).setText(email);
        auth.findViewById(R.id.auth_btn_confirm).performClick();
        host.idle();
    }

    /** Registers the address, then opens the link the server mailed to it. */
    public static AppHost registerAndConfirm(String email) {
        AppHost host = register(email);
        host.launch(TestServer.confirmationLink(email));
        return host;
    }

    /** Registers, confirms and picks Audit and Tax on the first-run channel selection. */
    public static AppHost toMainScreen(String email) {
        AppHost host = registerAndConfirm(email);
        click(host, "Audit & Assurance");
        click(host, "Tax");
        click(host, host.current().getString(R.string.mychannels_tui_done));
        return host;
    }

    /** Clicks the shown view whose text is given, or the nearest clickable view holding it. */
    public static void click(AppHost host, String text) {
        click(host, host.current().getWindow().getDecorView(), text);
    }

    /** The same, within the given view. */
    public static void click(AppHost host, View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on screen:\n" + host.screen());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
