// Stand-in for the Urban Airship SDK (com.urbanairship, not served on Maven Central): the device's
// channel, keeping its tags and its attributes (set through an AttributeEditor) in memory.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AirshipChannel {

    private final Set<String> tags = new HashSet<>();
    private final Map<String, Object> attributes = new HashMap<>();

    public synchronized void setTags(Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(this);
    }

    synchronized void applyAttributes(Map<String, Object> changes) {
        attributes.putAll(changes);
    }
}
