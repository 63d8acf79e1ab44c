/*
 * Checks channel selection both at first run and when it is opened later. firstRun adds a
 * lifecycle listener that counts each MainActivity created, then runs the first-run steps with a
 * new random address. subscribedOnServer asks ChannelStore for the user's subscriptions, idles the
 * host and returns the ids sorted. The tests cover a first run that ends on a single main screen
 * with four subscriptions. They also cover mandatory channels that refuse to be unticked, with
 * Done hidden until two optional channels are ticked. Finally, editing through the deep link must
 * swap Tax for Digital on the server.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelsSelectionTest {

    /** First run (Steps.toMainScreen), counting the main screens opened. */
    private static AppHost firstRun(AtomicInteger mainScreens) {
        Application app = RuntimeEnvironment.getApplication();
        // The listener is registered before the first run starts and is never removed, so every
        // MainActivity created in the test is counted.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof MainActivity) mainScreens.incrementAndGet();
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // The random UUID gives each call its own address, so no two runs share a user.
        return Steps.toMainScreen("channels." + UUID.randomUUID() + "@sample.example");
    }

    /** The channels the server has this user subscribed to. */
    private static TreeSet<String> subscribedOnServer(AppHost host) {
        List<Channel> result = new ArrayList<>();
        // The callback copies the channels into result; an error adds nothing, which yields an
        // empty set.
        new ChannelStore().retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
            @Override public void onReceive(List<Channel> channels) { result.addAll(channels); }
            @Override public void onError(String message) { }
        }, false, true);
        host.idle();
        // A TreeSet sorts the ids and drops duplicates, so comparing with the expected set ignores
        // the order the server returns them in.
        TreeSet<String> ids = new TreeSet<>();
        for (Channel channel : result) ids.add(channel.getId());
        return ids;
    }

    @Test
    public void firstRunKeepsMandatoryChannelsAndSavesTwoOptionalOnesThenOpensMainOnce() {
        AtomicInteger mainScreens = new AtomicInteger();
        AppHost host = firstRun(mainScreens);

        assertTrue(host.screen(), host.current() instanceof MainActivity);
        // Exactly one MainActivity creation is expected during the whole first run.
        assertEquals(1, mainScreens.get());
        assertEquals(new TreeSet<>(Arrays.asList("audit", "group", "people", "tax")), subscribedOnServer(host));
    }

    @Test
    public void mandatoryChannelCantBeUntickedAndDoneNeedsTwoOptionalChannels() {
        // This stops at the selection screen rather than the main screen, which is why
        // host.current() is used as the selection activity.
        AppHost host = Steps.registerAndConfirm("mandatory." + UUID.randomUUID() + "@sample.example");
        Activity selection = host.current();
        View done = selection.findViewById(R.id.mychannels_container_done);
        assertEquals(View.GONE, done.getVisibility());

        // Tapping a mandatory channel must leave it ticked and show the mandatory-channels toast,
        // compared here with the string resource rather than a literal.
        Steps.click(host, "Group News");
        assertEquals(selection.getString(R.string.alert_tui_mandatory_channels), ShadowToast.getTextOfLatestToast());
        // Tax is the first optional channel ticked, and one is not enough for Done to appear.
        Steps.click(host, "Tax");
        assertEquals(View.GONE, done.getVisibility());
        // Digital is the second optional channel ticked, so Done turns visible.
        Steps.click(host, "Digital");
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void editFromTheChannelsDeeplinkUnsubscribesAndSubscribesOnTheServer() {
        AppHost host = firstRun(new AtomicInteger());
        host.launch("mazarslive://app/channels/edit");
        // The fragment in the content frame is read directly from MainActivity's support fragment
        // manager.
        Fragment edit = ((MainActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(host.screen(), edit instanceof ChannelsSelectionFragment);

        Steps.click(host, edit.getView(), "Tax");
        Steps.click(host, edit.getView(), "Digital");
        // The Done label comes from the string resource, so the click finds the button by its
        // displayed text.
        Steps.click(host, edit.getView(), host.current().getString(R.string.mychannels_tui_done));

        // host.screen() serves as the failure message and is searched for HomeFragment and for the
        // absence of ChannelsSelectionFragment.
        assertTrue(host.screen(), host.screen().contains("Fragment: HomeFragment") && !host.screen().contains("ChannelsSelectionFragment"));
        // Unticking Tax and ticking Digital turns {audit, group, people, tax} into {audit,
        // digital, group, people}.
        assertEquals(new TreeSet<>(Arrays.asList("audit", "digital", "group", "people")), subscribedOnServer(host));
    }
}
