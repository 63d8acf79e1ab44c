// Stand-in for the Urban Airship SDK (com.urbanairship, not served on Maven Central): collects
// attribute changes and writes them to the channel on apply().
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeEditor {

    private final AirshipChannel channel;
    private final Map<String, Object> changes = new LinkedHashMap<>();

    AttributeEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public AttributeEditor setAttribute(String key, String value) {
        changes.put(key, value);
        return this;
    }

    public AttributeEditor setAttribute(String key, int value) {
        changes.put(key, value);
        return this;
    }

    public void apply() {
        channel.applyAttributes(changes);
        changes.clear();
    }
}
