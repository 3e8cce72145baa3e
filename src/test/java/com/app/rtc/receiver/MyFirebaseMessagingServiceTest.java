/*
 * Tests the Firebase messaging service on its own, creating it with Robolectric and calling its
 * callbacks directly. A new token must be saved to preferences under refreshToken. A received
 * message must post a notification under NOTIFICATION_ID on channel channel_id01, and a tap on it
 * must open SplashAct. This is checked both for a message with a notification part and for one
 * that carries only data.
 */
package com.app.rtc.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.app.rtc.AppTestCase;
import com.app.rtc.activity.SplashAct;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    @Test
    public void newTokenIsStored() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", prefs().getDataFromPrefs("refreshToken"));
    }

    @Test
    public void messagePostsANotificationOnTheChannelThatOpensSplash() {
        Bundle message = new Bundle();
        message.putString("order", "101");
        // The gcm.n keys give the RemoteMessage a notification part, read through
        // getNotification(), with this title and body; the data-only test below leaves them out.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New stock");
        message.putString("gcm.n.body", "Fresh designs have arrived");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Robolectric's shadow of the notification manager returns the notification posted under
        // that id.
        Notification notification = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("channel_id01", notification.getChannelId());
        // The channel must also be registered with the manager, not only named on the
        // notification.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("New stock", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh designs have arrived", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved in the content PendingIntent is the one a tap on the notification would
        // start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashAct.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsTheNotificationToo() {
        // Only a data key is set, so this message has no notification part, yet a notification
        // must still be posted on the same channel with the same tap target.
        Bundle message = new Bundle();
        message.putString("order", "102");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("channel_id01", notification.getChannelId());
        assertEquals(SplashAct.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
