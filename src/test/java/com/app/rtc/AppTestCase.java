package com.app.rtc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in for each test, points the app at it and gives a fresh preference
 * store; the helpers wait for the app's callbacks on the main looper as a device would run them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("rtc.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Field cached = AppPrefrences.class.getDeclaredField("appPrefrences");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("rtc.server");
    }

    /** Points the app at a path the stand-in does not serve, so each call gets an HTTP error. */
    protected void serverAnswersWithErrors() {
        System.setProperty("rtc.server", server.baseUrl() + "down/");
    }

    protected AppPrefrences prefs() {
        return AppPrefrences.getInstance(app);
    }

    /** Stores a party as LoginAct stores it after a verified OTP. */
    protected void loggedInAs(String partyCode, String partyName, String groupCode, String phone) {
        prefs().saveDataToPrefs("isIntro", "yes");
        prefs().saveDataToPrefs("isLogin", "yes");
        prefs().saveDataToPrefs("party_code", partyCode);
        prefs().saveDataToPrefs("party_name", partyName);
        prefs().saveDataToPrefs("group_code", groupCode);
        prefs().saveDataToPrefs("phone_number", phone);
    }

    /** Runs the main looper until the condition holds, as answers from the stand-in arrive. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(app, activityClass));
    }
}
