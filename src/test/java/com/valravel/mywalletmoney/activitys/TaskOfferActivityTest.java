/*
 * Tests the task-offer list reached from the hub. The first tap on a card on a given day opens
 * TaskURLActivity with that card's URL; later taps show a "try tomorrow" dialog. The whole list
 * depends on TASKURL/ONOFF in the database. open() builds the screen from the intent sent by the
 * hub's task button, so it receives whatever extras the hub sets.
 */
package com.valravel.mywalletmoney.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.sls.spinandwin.scratchandwin.freespinsandcoins.R;
import com.valravel.mywalletmoney.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskOfferActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetStandIns();
    }

    private TaskOfferActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_main_task).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TaskOfferActivity activity = Robolectric.buildActivity(TaskOfferActivity.class, intent).setup().get();
        // Idling lets the database read finish, which is what hides loading_dialog.
        TestSupport.idle();
        return activity;
    }

    private String sorryText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_info_dailog)).getText().toString();
    }

    @Test
    public void eachCardOpensItsTaskOnceADay() {
        TaskOfferActivity activity = open();
        assertEquals("Task Offers", activity.text_userName_task.getText().toString());
        assertFalse(activity.loading_dialog.isShowing());

        activity.cardView_task_3.performClick();
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskURLActivity.class.getName(), task.getComponent().getClassName());
        // The page address travels in the url extra, which TaskURLActivity loads.
        assertEquals("http://localhost:8080/task3", task.getStringExtra("url"));

        activity.cardView_task_3.performClick();
        // A second tap on the same day starts nothing; a null result means no intent was queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.dialog_sorry.isShowing());
        assertEquals("Please Try Tomorrow ", sorryText(activity.dialog_sorry));
    }

    @Test
    public void offerSwitchedOffClosesTheScreen() {
        // Written before open, so the screen's first read already sees OFF.
        FirebaseDatabase.getInstance().getReference().child("TASKURL").child("ONOFF").setValue("OFF");
        TaskOfferActivity activity = open();
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        assertTrue(sorryText(sorry).startsWith("This Offer is not available"));

        sorry.findViewById(R.id.btn_ok_dailog).performClick();
        // The sorry dialog's OK button closes the whole screen.
        assertTrue(activity.isFinishing());

        // Removing the TASKURL node entirely takes the same path: loading ends and the sorry
        // dialog shows.
        FirebaseDatabase.getInstance().getReference().child("TASKURL").setValue(null);
        TaskOfferActivity missing = open();
        assertFalse(missing.loading_dialog.isShowing());
        assertTrue(missing.dialog_sorry.isShowing());
    }
}
