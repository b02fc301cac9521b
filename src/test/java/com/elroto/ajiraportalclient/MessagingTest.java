/*
 * Drives the messaging service with hand-built RemoteMessage bundles and reads the notification it
 * posts. It also checks whether a start subscribes to the new-jobs topic, by reading the queue of
 * pending topic operations that the messaging library keeps in shared preferences.
 */
package com.elroto.ajiraportalclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.elroto.ajiraportalclient.Controller.MainActivity;
import com.elroto.ajiraportalclient.Util.Constants;
import com.elroto.ajiraportalclient.Util.FirebaseMessaging;
import com.elroto.ajiraportalclient.Util.Helper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessagingTest extends AppTest {

    /**
     * Arguments alternate key and value. Every post uses the same NOTIFICATION_ID, so this returns
     * the latest notification, or the previous one if this message posted none.
     */
    private static Notification receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(FirebaseMessaging.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(Constants.NOTIFICATION_CHANNEL));
        return shadowOf(manager).getNotification(Constants.NOTIFICATION_ID);
    }

    /** A data message with an id shows its data; any other shows its notification part, if it has one. */
    @Test
    public void pushMessagesPostANotificationThatOpensTheApp() {
        Notification data = receive("id", "7", "title", "New job", "body", "Accountant at Kilima");
        assertEquals("New job", data.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Accountant at Kilima", data.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(data.contentIntent).getSavedIntent().getComponent().getClassName());

        // gcm.n.e set to 1 marks the bundle as a notification message, so the gcm.n fields are
        // shown and the data title is ignored.
        Notification notification = receive("gcm.n.e", "1", "gcm.n.title", "Jobs", "gcm.n.body", "Two new jobs", "title", "ignored");
        assertEquals("Jobs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two new jobs", notification.extras.getString(Notification.EXTRA_TEXT));

        // A data message without an id shows nothing, and the service goes on.
        assertEquals("Jobs", receive("title", "no id").extras.getString(Notification.EXTRA_TITLE));
    }

    private static String topicQueue() {
        // Pending subscriptions wait here as entries such as S!probe followed by a comma; offline
        // they stay queued, so a test can see what was asked for.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "");
    }

    @Test
    public void aStartSubscribesToNewJobsWhileTheFlagIsUnset() throws Exception {
        start();
        waitFor(() -> topicQueue().contains("S!" + Constants.TOPIC_NAME));
        assertTrue(topicQueue().contains("S!" + Constants.TOPIC_NAME));
    }

    /** The subscription asked for after the start comes after any that the start asked for. */
    @Test
    public void aStartWithTheFlagSetSubscribesToNothing() throws Exception {
        // Sets the flag first, so the start that follows should skip its own subscription.
        new Helper(RuntimeEnvironment.getApplication()).setTopic();
        start();
        // Waiting for this probe gives any subscription the start asked for time to queue ahead of
        // it; a queue holding only the probe proves there was none.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("probe");
        waitFor(() -> topicQueue().contains("S!probe"));
        assertEquals("S!probe,", topicQueue());
    }
}
