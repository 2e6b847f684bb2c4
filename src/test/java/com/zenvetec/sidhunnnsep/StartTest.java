/*
 * Starts the app from its launcher intent and follows the language picker into login. It also
 * checks that a stored token skips the picker, and feeds the messaging service both kinds of
 * message to count the notices it posts.
 */
package com.zenvetec.sidhunnnsep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/** Jobs 1, 2 and 14: the start, the language picker and push notices. */
public class StartTest extends AppTest {

    @Test
    public void pickedLanguageHoldsOnTheNextScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(activity_settings.class.getName(), launch.getComponent().getClassName());
        activity_settings picker = start(activity_settings.class, launch);
        // Robolectric builds the application class named in the manifest, so this confirms that
        // MyApp is registered there.
        assertEquals(MyApp.class, app.getClass());

        picker.findViewById(R.id.tamil).performClick();
        // The theme colour is read through the picker's resources, so the check follows whatever
        // R.color.theme holds; the English label must turn to a fixed colour.
        int theme = picker.getResources().getColor(R.color.theme);
        assertEquals(theme, ((TextView) picker.findViewById(R.id.tamiltext)).getCurrentTextColor());
        assertEquals(Color.rgb(40, 49, 66), ((TextView) picker.findViewById(R.id.englishtext)).getCurrentTextColor());

        picker.findViewById(R.id.continuee).performClick();
        Intent next = next();
        assertEquals(logins.class.getName(), next.getComponent().getClassName());
        logins login = start(logins.class, next);
        // The locale is read from the login screen's own resources, so the choice must outlive the
        // picker and apply to a newly started activity.
        assertEquals("ta", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void storedTokenSkipsThePicker() {
        set("TOKEN", "tok-ada-9f2c");
        start(activity_settings.class);
        // With a token stored, just starting the picker must start the main screen, with no click.
        assertEquals(ZENVETECMain_Screen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void notificationMessagePostsOneNoticeDataOnlyNone() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        service.onMessageReceived(new RemoteMessage.Builder("1@fcm").addData("type", "news").build());
        assertEquals(0, notices.getAllNotifications().size());

        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "Result out");
        b.putString("gcm.n.body", "KALYAN 123-64-789");
        // The gcm.n keys give this message a notification part with a title and a body, unlike the
        // data-only message above, and exactly one notice must follow.
        service.onMessageReceived(new RemoteMessage(b));
        List<Notification> all = notices.getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("EDUHUB", n.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("EDUHUB"));
        assertEquals("Result out", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("KALYAN 123-64-789", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the notice's content intent must open the main screen.
        n.contentIntent.send();
        assertEquals(ZENVETECMain_Screen.class.getName(), next().getComponent().getClassName());
    }
}
