package com.pelvevo.mazarsliveapp;

import java.util.Properties;

/**
 * The stand-in server (stubserver.StubServer) on PORT, started once per JVM. It is loaded by the
 * system class loader and kept in the system properties, so test classes in different Robolectric
 * sandboxes share the one instance instead of racing for the port.
 */
public final class TestServer {

    public static final int PORT = 18089;
    private static final String KEY = "stubserver.instance";

    private TestServer() {
    }

    public static Object start() {
        Properties properties = System.getProperties();
        synchronized (properties) {
            Object server = properties.get(KEY);
            if (server == null) {
                try {
                    Class<?> type = Class.forName("stubserver.StubServer", true, ClassLoader.getSystemClassLoader());
                    server = type.getMethod("start", int.class).invoke(null, PORT);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Can't start the stand-in server", e);
                }
                properties.put(KEY, server);
            }
            return server;
        }
    }

    /** The confirmation link the server last "mailed" to this address. */
    public static String confirmationLink(String email) {
        Object server = start();
        try {
            return (String) server.getClass().getMethod("lastConfirmationLink", String.class).invoke(server, email);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
