package com.cyleto.zmtv;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.StubServer;

/** A test of the app against the stand-in server: one server for the test class, state and all. */
public abstract class WithServer {
    /**
     * Shared by the class's tests: the server state one test leaves, the next test sees.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestHost.start();
    }

    @AfterClass
    public static void stopServer() {
        TestHost.stop(server);
    }

    /**
     * Runs after each test, so the next test launches its activities fresh.
     */
    @After
    public void closeActivities() {
        TestHost.closeActivities();
    }
}
