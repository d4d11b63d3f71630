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

import b.i.e.i;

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
        notificationIntent.putExtra("disable",true);
        final i notificationBuilder = new i(this, NOTIFICATION_CHANNEL_ID);


        notificationBuilder.b(getApplicationContext().getString(R.string.app_name));
        notificationBuilder.c(getApplicationContext().getString(R.string.app_name));
        notificationBuilder.a("Click here to disable dark mode.");
        notificationBuilder.O.icon = R.drawable.icon_ig;
        notificationBuilder.a(Bitmap.createScaledBitmap(icon, 128, 128, false));
        notificationBuilder.f = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notificationBuilder.a(2, true);
        final Notification notification = notificationBuilder.a();

        startForeground(1001, notification);

       return START_STICKY;
    }
}
