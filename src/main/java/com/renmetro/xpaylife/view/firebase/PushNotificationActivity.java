package com.renmetro.xpaylife.view.firebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.database.IncomingNotification;
import com.renmetro.xpaylife.view.database.NotificationRepository;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notifications that IncomingMessage stored in Room. The list follows the table through
 * LiveData, so a row deleted by the adapter or a notification arriving meanwhile shows at once.
 * Opened from the menus and from a tapped system notification (as a new task).
 */
public class PushNotificationActivity extends AppCompatActivity {
    private static final String TAG = "PushNotificationActivity";

    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    TextView mEmpty;

    NotificationRecycleAdapter mAdapter;
    /**
     * The adapter keeps this list by reference and removes rows from it, so it must be mutable.
     */
    List<IncomingNotification> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_push_notification);
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmpty = findViewById(R.id.empty);

        setupToolbar();
        setupRecyclerView();
        queryNotifications();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.notification));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new NotificationRecycleAdapter(mList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void queryNotifications() {
        NotificationRepository.getInstance(this.getApplicationContext()).getNotification().observe(this, notifications -> {
            mList = new ArrayList<>();
            if (notifications != null)
                mList.addAll(notifications);
            mAdapter.updateReceiptsList(mList);
            mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onBackPressed() {
        // A tapped system notification starts this screen in a fresh task. Back then goes to the
        // home screen of the current mode instead of leaving the app.
        if (isTaskRoot()) {
            Class<?> home = PreferenceUtil.getInstance(this).isMerchantLogin() ? MerchantDashboardActivity.class : MainActivity.class;
            startActivity(new Intent(this, home).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
