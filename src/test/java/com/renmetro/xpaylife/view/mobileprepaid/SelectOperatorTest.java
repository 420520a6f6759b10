/*
 * Checks that SelectOperatorActivity returns a tapped row to the screen that opened it, for two
 * screens: the recharge screen's operator and circle, and the education screen's state and city.
 * The pick helper taps a field, builds the started picker, lays out its list, taps the row with
 * the wanted text and feeds the picker's result intent back to the caller. It repeats the whole
 * tap until a picker lists that row.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.squareup.picasso.PicassoProvider;
import com.renmetro.xpaylife.view.education.EducationActivity;
import com.renmetro.xpaylife.view.pay.PayFlowTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectOperatorTest extends PayFlowTest {

    /**
     * Taps the caller's field until its picker lists the row (a list the caller is still loading
     * may be the old one), taps the row in SelectOperatorActivity and hands the result back.
     */
    static void pick(Activity caller, int field, String row) {
        // One-element arrays let the polling lambda keep the last picker intent and activity for
        // the result hand-off after the wait.
        Intent[] pick = new Intent[1];
        SelectOperatorActivity[] select = new SelectOperatorActivity[1];
        waitUntil("a picker listing " + row, () -> {
            // Every poll taps the field again, so each try builds a new picker from whatever list
            // the caller holds at that moment.
            caller.findViewById(field).performClick();
            if ((pick[0] = nextStarted(caller)) == null) {
                return false;
            }
            select[0] = Robolectric.buildActivity(SelectOperatorActivity.class, pick[0]).setup().get();
            RecyclerView list = select[0].findViewById(R.id.recyclerView);
            // Only laid-out children are searched, within the 1080 by 4000 layout, so a row
            // further down is never found.
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View cell = list.getChildAt(i);
                if (row.equals(((TextView) cell.findViewById(R.id.operator_text)).getText().toString())) {
                    cell.performClick();
                    return true;
                }
            }
            return false;
        });
        // The picker must have set RESULT_OK when its row was tapped; its result intent is then
        // delivered to the caller as an activity result.
        assertEquals(Activity.RESULT_OK, shadowOf(select[0]).getResultCode());
        shadowOf(caller).receiveResult(pick[0], Activity.RESULT_OK, shadowOf(select[0]).getResultIntent());
    }

    @Test
    public void operatorCircleStateAndCityComeFromThePicker() {
        // Robolectric starts no manifest providers here (installContentProviders is off): start Picasso's as a device would.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MobileRechargeActivity a = Robolectric.buildActivity(MobileRechargeActivity.class, fromHome("Mobile Prepaid")).setup().get();
        waitUntil("operators and circles", () -> a.operatorList != null && a.circleList != null);
        pick(a, R.id.et_operator, "Skyline Mobile");
        pick(a, R.id.et_state, "Kerala");
        assertEquals("Skyline Mobile", RechargeTest.text(a, R.id.et_operator));
        assertEquals("Kerala", RechargeTest.text(a, R.id.et_state));

        // The device location is set before the education screen is built, so its state field
        // starts at that state; the test waits for this before picking.
        prefs().setDeviceLocation("Karnataka");
        EducationActivity edu = Robolectric.buildActivity(EducationActivity.class, fromHome("Education Fees")).setup().get();
        waitUntil("the states", () -> RechargeTest.text(edu, R.id.et_state).equals("Karnataka"));
        pick(edu, R.id.et_state, "Telangana");
        pick(edu, R.id.et_city, "Hyderabad");
        assertEquals("Hyderabad", RechargeTest.text(edu, R.id.et_city));
    }
}
