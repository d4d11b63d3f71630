/*
 * Runs as a sticky foreground service whose only job is an ongoing notification; tapping it opens
 * ActiveDarkMode with a disable extra. On Android O and later, onStartCommand first registers a
 * low-importance notification channel and uses its ID. Below O the builder gets an empty channel
 * ID, which those versions do not use. Binding is not supported, since onBind returns null.
 */
package com.torletor.darkmode.fb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

public class MainService extends Service {

    @RequiresApi(Build.VERSION_CODES.O)
    public final synchronized String createNotificationChannel(){
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("snap map channel", "snap map fake location ",NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        if(notificationManager != null){
            notificationManager.createNotificationChannel(notificationChannel);
        }else {
            stopSelf();
        }

        return "snap map channel";

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        System.out.println("from service onCreate");
    }

    @Override
    public void onDestroy() {
        System.out.println("Service stopped");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_ig);
        String NOTIFICATION_CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NOTIFICATION_CHANNEL_ID = createNotificationChannel();
        }
        Intent notificationIntent = new Intent(this, ActiveDarkMode.class);
        // The tap intent carries a boolean disable extra set to true.
        notificationIntent.putExtra("disable",true);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);


        notificationBuilder.setContentTitle(getApplicationContext().getString(R.string.app_name));
        notificationBuilder.setTicker(getApplicationContext().getString(R.string.app_name));
        notificationBuilder.setContentText("Click here to disable dark mode.");
        notificationBuilder.setSmallIcon(R.drawable.icon_ig);
        notificationBuilder.setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false));
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, 0));
        notificationBuilder.setOngoing(true);
        final Notification notification = notificationBuilder.build();

        // startForeground shows the notification under ID 1001, and START_STICKY asks the system
        // to recreate the service with a null intent if it is killed.
        startForeground(1001, notification);

       return START_STICKY;
    }
}
