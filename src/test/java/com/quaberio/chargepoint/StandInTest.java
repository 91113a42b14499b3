package com.quaberio.chargepoint;

import backend.Backend;

import org.junit.After;
import org.junit.Before;

/**
 * What a test against the backend stand-in sets up: the stand-in started and the app pointed at
 * it before each test; after it, the screens left on the EventBus released and the stand-in stopped.
 */
public abstract class StandInTest {

    protected Backend backend;

    @Before
    public void startStandIn() throws Exception {
        // Each test gets a backend and data of its own.
        backend = AppTest.startBackend();
    }

    @After
    public void stopStandIn() throws Exception {
        // Without this, screens built in the test stay on EventBus and receive the next test's
        // events.
        AppTest.releaseScreens();
        AppTest.stopBackend(backend);
    }
}
