package com.app.rtc;

import android.content.Intent;
import android.os.Looper;


import com.app.rtc.activity.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as the launcher does: creates SplashAct against the server that
 * -Drtc.server names, lets the splash route on its clock and prints the screen it opened.
 * Run with: mvn test -Dtest=AppLauncher -Drtc.server=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Robolectric.buildActivity(SplashAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Opened: " + (opened == null ? "nothing" : opened.getComponent().getShortClassName()));
    }
}
