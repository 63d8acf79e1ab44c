package com.pelvevo.mazarsliveapp.backend.util;

/**
 * Measures the time between start() and stop(), for debug logs.
 */
public class DebugTimer {

    private long startTime;
    private long stopTime;

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds between the last start() and stop().
     */
    public long duration() {
        return stopTime - startTime;
    }
}
