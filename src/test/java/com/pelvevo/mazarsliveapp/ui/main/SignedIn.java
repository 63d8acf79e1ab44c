package com.pelvevo.mazarsliveapp.ui.main;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.onboarding.Steps;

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
        return Steps.toMainScreen("reader." + UUID.randomUUID() + "@sample.example");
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
