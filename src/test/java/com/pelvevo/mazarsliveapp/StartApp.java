package com.pelvevo.mazarsliveapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): `mvn test -Dtest=StartApp [-Dstart.link=URL]
 * [-Dstart.png=FILE]`. Starts the stand-in server, launches the launcher activity (or opens the
 * link) and prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().launch(System.getProperty("start.link"));
        System.out.println("=== Screen reached ===\n" + host.screen());
        String png = System.getProperty("start.png");
        if (png != null) {
            host.png(png);
            System.out.println("Screen written to " + png);
        }
    }
}
