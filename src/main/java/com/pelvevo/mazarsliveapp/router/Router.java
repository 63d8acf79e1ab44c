package com.pelvevo.mazarsliveapp.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.transition.Fade;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.base.view.ChildFragment;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;

/**
 * This class handle the navigation inside the app.
 */
public class Router {
    private static final String TAG = Router.class.getCanonicalName();


    /* Deeplinks constants */
    private static final String ROOT = "mazarslive://app";
    /**
     * CHANNELS_DETAIL and ARTICLE end in a slash because they are only used as prefixes for links
     * that carry an id after them.
     */
    private static final String CHANNELS = ROOT + "/channels";
    private static final String CHANNELS_EDIT = ROOT + "/channels/edit";
    private static final String CHANNELS_DETAIL = ROOT + "/channels/";
    private static final String ARTICLE = ROOT + "/articles/";
    private static final String HOME = ROOT + "/home";
    private static final String SETTINGS = ROOT + "/settings";
    private static final String BOOKMARKS = ROOT + "/bookmarks";

    /**
     * Extra key
     */
    public static final String EXTRA_DEEPLINK = "pelvevo.extras.deeplink";


    /**
     * Builds a new {@link Intent} for the {@link MainActivity}.
     *
     * @param context the context required to create the intent.
     * @param link The link to be used inside the intent.
     * @return the new intent.
     */
    @Nullable
    private static Intent buildIntent(Context context, String link, Uri deeplink) {
        // A null link, or one outside the app root, gives no intent, the same result as an unknown
        // path.
        if (link == null || !link.contains(ROOT)) {
            return null;
        }

        String path = deeplink.toString().replace(ROOT, "root");
        String[] pathSegments = path.split("/");

        // The int argument is the index of the screen MainActivity opens
        switch (link) {
            case HOME:
                return null;
            case CHANNELS:
                return MainActivity.getIntent(context, 0);
            case CHANNELS_EDIT:
                return MainActivity.getIntent(context, 1);
            case SETTINGS:
                return MainActivity.getIntent(context, 4);
            case BOOKMARKS:
                return MainActivity.getIntent(context, 3);
            default:
                if (link.contains(ARTICLE)) {
                    pathSegments = link.split("/");
                    return MainActivity.getIntent(context, 2, pathSegments[pathSegments.length - 1]);
                } else if (link.contains(CHANNELS_DETAIL)) {
                    pathSegments = link.split("/");
                    return MainActivity.getIntent(context, 0, pathSegments[pathSegments.length - 1]);
                }
                return null;
        }
    }

    /**
     * Builds a new {@link Intent} for the {@link MainActivity}.
     *
     * @param context the context required to create the intent.
     * @param deeplink The deeplink to be used inside the intent.
     * @return the new intent.
     */
    @Nullable
    public static Intent buildIntent(Context context, Uri deeplink) {
        // deeplink must not be null, since toString is called on it before any check.
        return buildIntent(context, deeplink.toString(), deeplink);
    }

    /**
     * A null fragment is ignored, and commit schedules the swap rather than running it at once.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment destinationFragment) {
        if (destinationFragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, destinationFragment);
        fragmentTransaction.commit();
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment destinationFragment) {
        if (destinationFragment == null) {
            return;
        }
        // The current fragment is looked up and its transitions are set before the new fragment is
        // added to the same container, so the fades are in place when the commit runs.
        updateTransitions(fragmentManager.findFragmentById(R.id.content), destinationFragment);
        fragmentManager.beginTransaction()
                .add(R.id.content, destinationFragment, "content")
                .addToBackStack(null)
                .commit();
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment destinationFragment, View sharedElement, String transitionName) {
        if (destinationFragment == null) {
            return;
        }
        updateTransitions(fragmentManager.findFragmentById(R.id.content), destinationFragment);
        fragmentManager.beginTransaction()
                .add(R.id.content, destinationFragment, "content")
                .addSharedElement(sharedElement, transitionName)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The enter fade waits MOVE_DEFAULT_TIME and lasts FADE_DEFAULT_TIME, so the outgoing fragment
     * fades from 0 to 300 ms while the incoming one fades in from 200 to 500 ms.
     */
    private static final long MOVE_DEFAULT_TIME = 200;
    private static final long FADE_DEFAULT_TIME = 300;

    private static void updateTransitions(Fragment fragmentFrom, Fragment fragmentTo) {
        if (fragmentFrom != null) {
            final Fade exitFade = new Fade();
            exitFade.setDuration(FADE_DEFAULT_TIME);
            fragmentFrom.setExitTransition(exitFade);

            // add leaves the previous fragment in place, so a ChildFragment is told through
            // onFragmentPause that it is now covered.
            if (fragmentFrom instanceof ChildFragment) {
                ((ChildFragment) fragmentFrom).onFragmentPause();
            }
        }

        final Fade enterFade = new Fade();
        enterFade.setStartDelay(MOVE_DEFAULT_TIME);
        enterFade.setDuration(FADE_DEFAULT_TIME);
        fragmentTo.setEnterTransition(enterFade);
    }
}
