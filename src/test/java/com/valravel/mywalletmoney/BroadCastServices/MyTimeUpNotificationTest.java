/*
 * Checks that MyTimeUpNotification, given a notification and an id in its broadcast, creates the
 * spin channel with its description and posts the notification under that id.
 */
package com.valravel.mywalletmoney.BroadCastServices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTimeUpNotificationTest {

    @Test
    public void broadcastCreatesTheSpinChannelAndPostsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The builder only records the channel id, so the notification can be built before the
        // receiver creates the channel.
        Notification notification = new Notification.Builder(app, "channel_id_spin").setContentText("Spin again").build();
        // An explicit component intent, so only this receiver gets the broadcast, with the
        // notification and id 7 as extras.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MyTimeUpNotification.class))
                .putExtra("notification", notification).putExtra("notification_id", 7));
        // The broadcast is delivered on the main looper, so the receiver has not run until the
        // looper is idled.
        TestSupport.idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel("channel_id_spin");
        assertEquals(app.getString(R.string.lucky_spin_notify), channel.getDescription());
        // The inner shadowOf finds what was posted as id 7; the outer one reads its content text.
        assertEquals("Spin again", shadowOf(shadowOf(manager).getNotification(7)).getContentText());
    }
}
