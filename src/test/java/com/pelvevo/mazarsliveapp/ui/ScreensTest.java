package com.pelvevo.mazarsliveapp.ui;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.bookmark.BookmarksFragment;
import com.pelvevo.mazarsliveapp.ui.channel.ChannelsFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionActivity;
import com.pelvevo.mazarsliveapp.ui.highlights.HighlightsFragment;
import com.pelvevo.mazarsliveapp.ui.home.HomeFragment;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.OnboardingActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthenticationActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;
import com.pelvevo.mazarsliveapp.ui.trending.TrendingFragment;
import com.pelvevo.mazarsliveapp.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void newUserStartsOnTheOnboardingScreen() {
        AppHost host = new AppHost().launch(null);

        assertTrue(host.current() instanceof OnboardingActivity);
        assertTrue(host.screen().contains(host.current().getString(R.string.onboarding_btn_start)));
    }

    /** ChangeEmailActivity needs a signed-in user: the onboarding tests open it from Settings. */
    @Test
    public void everyActivityOpensWithItsLayout() {
        new AppHost();
        List<Class<? extends Activity>> screens = Arrays.asList(OnboardingActivity.class, AuthenticationActivity.class,
                WaitingActivity.class, ChannelsSelectionActivity.class, WebActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        }
    }

    @Test
    public void everyTabOfTheMainScreenShowsItsFragment() {
        AppHost host = new AppHost();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.idle();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        int[] tabs = {R.id.navigation_channels, R.id.navigation_trending, R.id.navigation_notifications,
                R.id.navigation_bookmarks, R.id.navigation_home};
        List<Class<? extends Fragment>> fragments = Arrays.asList(ChannelsFragment.class, TrendingFragment.class,
                HighlightsFragment.class, BookmarksFragment.class, HomeFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            host.idle();
            assertEquals(fragments.get(i), visibleFragment(main).getClass());
        }
    }

    private static Fragment visibleFragment(FragmentActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible = fragment;
            }
        }
        return visible;
    }
}
