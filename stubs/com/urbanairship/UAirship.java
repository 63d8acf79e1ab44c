// Stand-in for the Urban Airship SDK (com.urbanairship, push and analytics service, not served on
// Maven Central): the shared instance, holding the channel (tags, attributes), the push manager
// (user-notifications flag) and the analytics (screens, events) in memory; nothing is sent.
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public final class UAirship {

    private static UAirship sShared;

    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager();
    private final Analytics analytics = new Analytics();

    private UAirship() {
    }

    public static synchronized UAirship shared() {
        if (sShared == null) {
            sShared = new UAirship();
        }
        return sShared;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
