// Stand-in for the Urban Airship SDK (com.urbanairship, not served on Maven Central): analytics,
// keeping the screens tracked and the custom events added, in order, in memory.
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {

    private final List<String> screens = new ArrayList<>();
    private final List<CustomEvent> events = new ArrayList<>();

    public synchronized void trackScreen(String screen) {
        screens.add(screen);
    }

    public synchronized void addEvent(CustomEvent event) {
        events.add(event);
    }
}
