/*
 * Turns incoming push messages into system notifications. onMessageReceived picks where the title
 * and body come from: the data map when it carries an ID entry, otherwise the notification part.
 * Both showNotification overloads make sure the high-importance channel exists on Android O and
 * later. They then build a notification that opens MainActivity through pendingIntent() and post
 * it under the one shared id.
 */
package com.elroto.ajiraportalclient.Util;

import static com.elroto.ajiraportalclient.Util.Constants.BODY;
import static com.elroto.ajiraportalclient.Util.Constants.ID;
import static com.elroto.ajiraportalclient.Util.Constants.INFO;
import static com.elroto.ajiraportalclient.Util.Constants.NOTIFICATION_CHANNEL;
import static com.elroto.ajiraportalclient.Util.Constants.NOTIFICATION_ID;
import static com.elroto.ajiraportalclient.Util.Constants.NOTIFICATION_NAME;
import static com.elroto.ajiraportalclient.Util.Constants.TITLE;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.elroto.ajiraportalclient.R;

import java.util.Map;

public class FirebaseMessaging extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data messages carrying an ID field are built from the data map; anything else is shown
        // from its notification part, and a data-only message without ID shows nothing.
        if (remoteMessage.getData().get(ID) != null) {
            showNotification(remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Reads title and body from the data map; a missing key leaves that line of the notification
     * empty.
     */
    private void showNotification(Map<String, String> data) {
        String title = data.get(TITLE);
        String body = data.get(BODY);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that already exists is allowed, so
        // this setup runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME,
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription(getString(R.string.notification_channel_descripition));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            // The pattern alternates off and on times in milliseconds: wait 0, vibrate 1000, pause
            // 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // This channel id must match the one registered above, or the notification is not shown on
        // Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL);
        // Auto-cancel removes the notification when it is tapped; DEFAULT_ALL adds the default
        // sound, vibration and lights.
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_mail_post)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent())
                .setContentInfo(INFO);

        // Posting under the fixed NOTIFICATION_ID replaces any earlier notification from this
        // service instead of stacking a new one.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Same channel setup and notification as the map overload, with title and body taken straight
     * from the message's notification part.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(getString(R.string.notification_channel_descripition));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL);
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_mail_post)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent())
                .setContentInfo(INFO);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }


    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

    /**
     * Builds the tap action that opens MainActivity. With the fixed request code 1 and
     * FLAG_UPDATE_CURRENT, each call hands back the same PendingIntent with its extras refreshed
     * rather than a new one.
     */
    public PendingIntent pendingIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("", "");
        return PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
