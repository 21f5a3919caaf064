/*
 * Checks the app's messaging service by delivering RemoteMessages straight to it and reading the
 * notification it posts. deliver finds the service through its MESSAGING_EVENT intent filter in
 * the manifest, so the test needs no service class name. It then reads the notification posted
 * with id 0. One test covers the title, text and tap intent; the other covers a missing title and
 * an image downloaded from the local backend.
 */
package com.mirolia.oriya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mirolia.oriya.util.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    // Delivers the message to the app's messaging service as the push service would, and returns what it posted.
    private Notification deliver(RemoteMessage message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolves the service declared for that action within the app's own package.
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.setupService(Class.forName(name).asSubclass(FirebaseMessagingService.class));
        service.onMessageReceived(message);
        // Only the notification posted with id 0 is read.
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void aMessageIsPostedAndItsTapOpensTheSplashWithTheUrl() throws Exception {
        Notification notification = deliver(new RemoteMessage("New month", "April is out", Collections.singletonMap("url", "com.example.app")));
        assertEquals("New month", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("April is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved inside the PendingIntent is what a tap would start.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.app", intent.getStringExtra("url"));
    }

    @Test
    public void withoutTitleTheAppNameShowsAndAnImgIsDownloadedAsTheLargeIcon() throws Exception {
        // The backend must be running before delivery, because the service downloads the img URL
        // while building the notification.
        HttpServer backend = LocalBackend.start();
        try {
            Notification notification = deliver(new RemoteMessage(null, "April is out", Collections.singletonMap("img", Constant.IMAGE_URL + "03-march.png")));
            // A null title falls back to the app name.
            assertEquals("Calendar", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Bitmap icon = ((BitmapDrawable) notification.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication())).getBitmap();
            // A pixel of the large icon must match the colour of the served 03-march.png.
            assertEquals(Color.rgb(0xA5, 0xD6, 0xA7), icon.getPixel(1, 1));
        } finally {
            // The server is stopped even when an assertion fails, which frees the port.
            backend.stop(0);
        }
    }
}
