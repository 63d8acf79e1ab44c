package com.pelvevo.mazarsliveapp.ui.main;

import com.pelvevo.mazarsliveapp.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() {
        AppHost host = SignedIn.mainScreen();
        System.out.println("=== MAIN\n" + host.screen());
    }
}
