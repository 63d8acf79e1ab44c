package com.pelvevo.mazarsliveapp.ui.main;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.TestServer;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthInteractorImpl;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * Test helper: a new reader signed in as the app does it (registration, the mailed confirmation
 * link opened, the optional channels "Audit & Assurance" and "Tax" picked on the first-run
 * selection screen, "Digital" left out), on MainActivity.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static AppHost mainScreen() {
        AppHost host = new AppHost();
        String email = "reader." + UUID.randomUUID() + "@sample.example";
        new AuthInteractorImpl().register(email, PelvevoApplication.getDeviceUId(), null);
        host.idle();
        host.launch(TestServer.confirmationLink(email));
        Activity selection = host.current();
        ViewGroup optional = selection.findViewById(R.id.mychannels_container_flow);
        for (int i = 0; i < optional.getChildCount(); i++) {
            TextView title = optional.getChildAt(i).findViewById(R.id.channel_txt_title);
            if (!title.getText().toString().equals("Digital")) {
                title.performClick();
            }
        }
        selection.findViewById(R.id.mychannels_container_done).performClick();
        host.idle();
        if (!(host.current() instanceof MainActivity)) {
            throw new IllegalStateException("Not signed in:\n" + host.screen());
        }
        return host;
    }

    /** The screen shown in MainActivity's content frame (the last one added there). */
    public static Fragment content(AppHost host) {
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Pulls a SwipeRefreshLayout down: runs its refresh listener as the gesture would. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
