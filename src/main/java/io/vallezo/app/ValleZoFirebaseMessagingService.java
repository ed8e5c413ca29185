/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * high-priority notification on the app's own channel, and logs when a new registration token
 * arrives. onMessageReceived builds the notification, with getTitle supplying a fallback title,
 * then makes sure the channel exists and posts only if the notification permission is granted.
 */
package io.vallezo.app;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ValleZoFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "Console tag";

    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Data-only messages have no notification part and are dropped here, which also keeps
        // getTitle from being reached with a null notification.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Context context = getApplicationContext();

        Notification notification = new NotificationCompat.Builder(context, "ValleZo")
                .setContentTitle(getTitle(remoteMessage)) //Setting the title
                .setContentText(remoteMessage.getNotification().getBody()) //Setting the body of notification
                .setSmallIcon(R.drawable.ic_stat_name)
                .setColor(ContextCompat.getColor(context, R.color.colorDarkBlue))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) //Setting the notification sound
                .setAutoCancel(true) //On click of the notification it removes automatically
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The id here matches the builder's channel id, so the notification lands on this channel.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder("ValleZo", NotificationManagerCompat.IMPORTANCE_HIGH).setName("ValleZo").build());
        // Without the runtime notification permission the channel still exists but nothing is
        // shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A fixed id means each new message replaces the previous one if it is still shown.
        notificationManager.notify(123, notification);
    }

    public String getTitle(RemoteMessage remoteMessage){
        String title = remoteMessage.getNotification().getTitle();
        // Falls back to the app name when the payload has no title.
        if(title == null){
            return "ValleZo";
        } else {
            return title;
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");
    }
}
