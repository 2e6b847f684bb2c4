/*
 * Posts one notification on the "EDUHUB" channel with the given title and message, along with a
 * short vibration and the alarm ringtone. Tapping it opens ZENVETECMain_Screen in a fresh task and
 * dismisses the notification.
 */
package com.zenvetec.sidhunnnsep;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {
    public static void displaynotification(Context context, String title, String message, RemoteMessage remoteMessage, String click_action, String type, String listId) {
        Intent intent = new Intent(context, ZENVETECMain_Screen.class);
        // NEW_TASK lets a context that is not an activity, such as the messaging service, start
        // the screen. CLEAR_TASK drops any task stack the app already had, so the main screen
        // becomes its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later; with
        // request code 0 and the same intent, the same PendingIntent is reused each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later a notification shows only on an existing channel, so "EDUHUB" is
        // created first (creating it again changes nothing).
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder("EDUHUB", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("EDUHUB").build());
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "EDUHUB")
                .setSmallIcon(R.drawable.logo)
                .setContentText(message)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0, 500})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // Because the id is always 1, each new notification replaces the one still on screen
        // instead of stacking.
        managerCompat.notify(1, notificationBuilder.build());
    }
}
