package com.valravel.mywalletmoney.BroadCastServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import es.dmoral.toasty.R;

import java.util.Objects;

public  class MyTimeUpNotification extends BroadcastReceiver {

    public  static String CHANNEL_ID = "channel_id_spin";
    public static String NOTIFICATION_ID = "notification_id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Notification channels exist only from Android O; on older versions only the
        // notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("MyTimeUpNotification","Create Notification");
            // The channel name comes from the Toasty library's R, while the description uses the
            // app's own R.
            CharSequence name = context.getString(R.string.app_name);
            String notifyText = context.getString(com.sls.spinandwin.scratchandwin.freespinsandcoins.R.string.lucky_spin_notify);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Notifications posted for this channel must use the same CHANNEL_ID.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(notifyText);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Objects.requireNonNull(notificationManager).createNotificationChannel(mChannel);
        }
        // The notification the time-up broadcast carries is posted under its id.
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification);
        }
    }
}
