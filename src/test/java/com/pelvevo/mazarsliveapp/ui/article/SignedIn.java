package com.pelvevo.mazarsliveapp.ui.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.ui.onboarding.Steps;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Test helper: a user signed in as the app does it (registration, confirmation link, first-run
 * channel selection), on the main screen.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static String newEmail() {
        return "reader." + UUID.randomUUID().toString().substring(0, 8) + "@sample.example";
    }

    /** Registers the address, opens its confirmation link and picks channels; ends on MainActivity. */
    public static AppHost start(String email) {
        return Steps.toMainScreen(email);
    }

    /** GET on the stand-in server's API as the signed-in user (to check what the server holds). */
    public static String api(String path) {
        try {
            String base = RuntimeEnvironment.getApplication().getString(R.string.webservice_api_url);
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + PelvevoPreferences.getString("token.access"));
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return scanner.hasNext() ? scanner.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first text view under root whose text contains this text, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The first view under root (root included) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible fragment in the main screen's content frame. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T content(AppHost host) {
        return (T) ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(R.id.content);
    }
}
