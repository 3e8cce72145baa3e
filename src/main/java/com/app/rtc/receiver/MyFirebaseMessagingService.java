/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is stored in app
 * preferences. Each incoming message with a non-empty data map is shown as a notification that
 * opens SplashAct when tapped. onMessageReceived first makes sure the channel exists, then builds
 * the notification with custom normal and expanded layouts and posts it under one fixed ID.
 */
package com.app.rtc.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.app.rtc.R;
import com.app.rtc.activity.SplashAct;
import com.app.rtc.helper.AppPrefrences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every notification is posted with this same ID, so a new message replaces the one still
     * showing instead of stacking beside it.
     */
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "channel_id01";

    @Override
    public void onNewToken(String s) {

        // Code reading the token must use the same "refreshToken" key, and each new token
        // overwrites the earlier value.
        AppPrefrences.getInstance(getApplicationContext()).saveDataToPrefs("refreshToken", s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        // A message with an empty data map, such as one carrying only a notification block while
        // the app is in the foreground, produces no notification.
        if (remoteMessage.getData().size() > 0) {
            // This runs on every message, and registering a channel whose ID already exists does
            // not create a second one.
            createNotificationChannel();
            RemoteViews remoteViewsNormal = new RemoteViews(getPackageName(), R.layout.custom_normal);
            RemoteViews remoteViewsExpanded = new RemoteViews(getPackageName(), R.layout.custom_expanded);


            // The title and body come from the notification block. A message that carries data but
            // no notification block gives null here, and the notification then shows no title or
            // text beside its custom views.
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Intent intent = new Intent(this, SplashAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent be sent only once. CLEAR_TOP closes any
            // activities above an existing SplashAct in the task before SplashAct receives the
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The vibration pattern waits 100 ms, then gives three 250 ms pulses separated by 100
            // ms gaps. On Android 8.0 and later, the channel's settings govern sound, vibration,
            // lights and importance instead of the builder's values.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.drawable.app_icon)
                            .setPriority(0)
                            .setContentTitle(notification == null ? null : notification.getTitle())
                            .setContentText(notification == null ? null : notification.getBody())
                            .setVibrate(new long[]{100, 250, 100, 250, 100, 250})
                            .setLights(Color.BLUE, 500, 500)
                            .setAutoCancel(true)
                            .setCustomContentView(remoteViewsNormal)
                            .setCustomBigContentView(remoteViewsExpanded)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);


            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The name and description are the labels shown in the system's notification settings
            // for this channel.
            CharSequence name = "My Notification";
            String description = "My notification description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
