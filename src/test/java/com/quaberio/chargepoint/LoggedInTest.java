package com.quaberio.chargepoint;

import org.junit.Before;

/** A test against the backend stand-in whose tests start logged in as the demo account. */
public abstract class LoggedInTest extends StandInTest {

    @Before
    public void logInAsDemoAccount() throws Exception {
        // JUnit runs the superclass's @Before first, so the backend is up before this login.
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }
}
