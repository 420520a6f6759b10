package com.renmetro.xpaylife;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.networking.XbillpayService;
import com.renmetro.xpaylife.model.pojo.BillDetails;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.TagBody;
import com.renmetro.xpaylife.view.MainActivity;

import org.robolectric.Robolectric;

import java.util.Collections;

/** Helpers for the calendar, notification, education and home-service tests. */
public abstract class LifeTest extends AppTest {
    /** A seeded user whose profile is complete, so payments may start. */
    protected static final String USER = "9000000001";

    /** The home screen, with what its start opened (permission requests) drained. */
    protected MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        return main;
    }

    /** Selects a drawer item of the home screen and returns the screen it started. */
    protected static Intent fromDrawer(MainActivity main, int item) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(main);
    }

    /** Taps a category of the home grid and returns the screen it started. */
    protected static Intent tapCategory(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.rvCategory);
        waitUntil("the category grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.operator_text)).getText().toString())) {
                cell.performClick();
                return nextStarted(main);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** Lays a list out and returns its row views once it holds the given number of rows. */
    protected static java.util.List<View> rows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Fetches Maple High School's fee for student MH2001 and starts its payment; returns its id. */
    protected static String startFeePayment() {
        XbillpayService api = RetrofitClient.getXbillpayService();
        BillDetails details = new BillDetails();
        details.setBillerId("MAPLEHIGH0BLR1");
        details.setCustomerParams(Collections.singletonList(new TagBody("Student ID", "MH2001")));
        FetchBillBody fetch = new FetchBillBody();
        fetch.setBillDetails(details);
        FetchBillResponse bill = api.fetchBill(fetch).blockingFirst();
        PayRequestBody pay = new PayRequestBody();
        pay.setBillamt(bill.getFetchData().getBillerResponse().getAmount());
        pay.setRefId(bill.getFetchData().getRefId());
        pay.setBillerId("MAPLEHIGH0BLR1");
        pay.setConsumerParams("Student ID:MH2001");
        pay.setBbpsccf_charge("0.00");
        return api.getPayRequest(pay).blockingFirst().getTxnId();
    }
}
