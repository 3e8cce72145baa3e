/*
 * Checks where the splash screen sends the user, depending on the stored preferences.
 */
package com.app.rtc.activity;

import android.os.Looper;

import com.app.rtc.AppTestCase;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {

    /**
     * Nothing has been started at 2900 ms, and something has been started with the splash
     * finishing by 3000 ms, which pins the delay between those two times.
     */
    private String routeAfterSplash() {
        SplashAct splash = start(SplashAct.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(true, splash.isFinishing());
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensTheIntro() {
        assertEquals(WelcomeAct.class.getName(), routeAfterSplash());
    }

    @Test
    public void launchAfterTheIntroOpensLogin() {
        // With "isIntro" set but no login, the route moves from WelcomeAct to LoginAct.
        prefs().saveDataToPrefs("isIntro", "yes");
        assertEquals(LoginAct.class.getName(), routeAfterSplash());
    }

    @Test
    public void launchWhenLoggedInOpensHome() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        assertEquals(NavigationAct.class.getName(), routeAfterSplash());
    }
}
