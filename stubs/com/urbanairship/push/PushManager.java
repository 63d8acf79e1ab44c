// Stand-in for the Urban Airship SDK (com.urbanairship, not served on Maven Central): the push
// manager, keeping the user-notifications flag in memory.
package com.urbanairship.push;

public final class PushManager {

    private volatile boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }
}
