/*
 * Receives Firebase Cloud Messaging pushes and forwards only those that carry a notification
 * payload to NotificationBuilder.displaynotification. It passes the payload's title, body and
 * click action, plus the data fields "type" and "id".
 */
package com.zenvetec.sidhunnnsep;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data-only messages have no notification part, so they are dropped here and nothing is
        // shown.
        if (remoteMessage.getNotification() != null) {
            String message = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            String click_action = remoteMessage.getNotification().getClickAction();
            String type = remoteMessage.getData().get("type");
            String listId = remoteMessage.getData().get("id");
            NotificationBuilder.displaynotification(getApplicationContext(), title, message, remoteMessage, click_action, type, listId);
        }
    }
}
