/*
 * Turns each incoming Firebase push message into a system notification. onMessageReceived takes
 * the body and title from the notification payload and the "img" and "url" keys from the data
 * payload, then hands them to sendNotification. sendNotification builds a tap intent to
 * SplashActivity carrying the url and puts it on a back stack built from Main_Activity's parent
 * chain. It then posts a plain notification, or a big-picture one when an image URL is present.
 * The image is downloaded synchronously inside sendNotification, and getBitmapFromURL is a
 * separate helper that downloads and decodes a bitmap from a URL.
 */
package com.mirolia.oriya;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Missing data keys arrive as null. A null url leaves the extra null, so SplashActivity
        // runs its normal splash, and a null img selects the plain notification.
        sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), remoteMessage.getData().get("img"), remoteMessage.getData().get("url"));
    }

    private void sendNotification(String messageBody, String messageTitle, String img_url, String app_url) {
        Bitmap remote_picture;

        // SplashActivity reads this "url" extra to decide between opening a link and showing the
        // splash.
        Intent resultIntent = new Intent(this, SplashActivity.class);
        Bundle yesBundle = new Bundle();

        yesBundle.putString("url", app_url);
        resultIntent.putExtras(yesBundle);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Log.d(TAG, "app url : " + app_url);
        Log.d(TAG, "image url : " + img_url);
        // Adds the parent activities declared for Main_Activity, so back navigation from the
        // tapped task passes through them; the SplashActivity intent is then added on top.
        stackBuilder.addParentStack(Main_Activity.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so every notification tap carries the url from the newest message.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT

                );
        // Falls back to the app_name string when the push had no title.
        if(messageTitle == null){
            messageTitle = getResources().getString(R.string.app_name);
        }

        Notification np;
        // Both branches post under notification id 0 below, so each new message replaces the
        // previous notification instead of stacking.
        if(img_url == null){
            np =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.icon)
                            .setAutoCancel(true)
                            .setContentIntent(resultPendingIntent)
                            .setContentTitle(messageTitle)
                            .setContentText(messageBody)
                            .build();
        }
        else {
            // In the expanded view, the big-picture style shows the title and uses the body as the
            // summary line under the image.
            NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
            notiStyle.setBigContentTitle(messageTitle);
            notiStyle.setSummaryText(messageBody);
            // URL.getContent is cast to InputStream and closed by try-with-resources. An
            // IOException, or data that decodeStream cannot decode, leaves remote_picture null,
            // and the notification is still posted without a picture.
            try (InputStream picture = (InputStream) new URL(img_url).getContent()) {
                remote_picture = BitmapFactory.decodeStream(picture);
            } catch (IOException e) {
                e.printStackTrace();
                remote_picture = null;
            }

            np =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.icon)
                            .setAutoCancel(true)
                            .setLargeIcon(remote_picture)
                            .setContentIntent(resultPendingIntent)
                            .setContentTitle(messageTitle)
                            .setContentText(messageBody)
                            .setStyle(notiStyle.bigPicture(remote_picture))
                            .build();
        }

        //creating notification manager

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


        //notify the user with small message

        notificationManager.notify(0, np);

    }

    /**
     * Opens an HttpURLConnection for input and decodes the response body into a Bitmap. It returns
     * null on any IOException, including a malformed URL, and decodeStream itself returns null for
     * undecodable data.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
