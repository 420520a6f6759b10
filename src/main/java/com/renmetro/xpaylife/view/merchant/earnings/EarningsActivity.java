/*
 * Shows a merchant's earnings per category as a four-column tile grid plus up to four grouped bar
 * charts. onCreate binds the views, creates the presenter and adapter, then asks the presenter for
 * the current user's category earnings. The presenter answers through the ViewContract callbacks,
 * and onLoading, onComplete and onShowError drive the progress bar. onCategoryEarningsResponse
 * sorts the list and copies it into the activity-owned mList that the inner adapter reads. It then
 * hands slices of four categories to populateChart, which turns the amount strings into numbers
 * and passes them to setBarChart for drawing.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.CategoryEarningList;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class EarningsActivity extends AppCompatActivity implements EarningsContract.ViewContract {
    private static final String TAG = "EarningsFragment";

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.tv_txn_till_date)
    TextView tv_txn_till_date;

    @BindView(R.id.chart1)
    BarChart barChart1;
    @BindView(R.id.chart2)
    BarChart barChart2;
    @BindView(R.id.chart3)
    BarChart barChart3;
    @BindView(R.id.chart4)
    BarChart barChart4;

    @BindView(R.id.container_chart1)
    CardView container_chart1;
    @BindView(R.id.container_chart2)
    CardView container_chart2;
    @BindView(R.id.container_chart3)
    CardView container_chart3;
    @BindView(R.id.container_chart4)
    CardView container_chart4;


    EarningsPresenter mPresenter;
    EarningsAdapter mAdapter;
    /**
     * Backing list for the tile grid, owned by the activity rather than the adapter. The adapter's
     * clearData and addData change it in place, and getItemCount reads its size.
     */
    List<CategoryEarningList> mList = new ArrayList<>();

    /**
     * One click handler serves both buttons and chooses by view id. bn_receipt opens a fixed
     * document address with ACTION_VIEW, and bn_earnings opens MyEarningsActivity.
     */
    @OnClick({R.id.bn_receipt, R.id.bn_earnings})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_receipt:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/Files/MerchantCommissionDocument/MerchantCommissionRates.pdf"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bn_earnings:
                startActivity(new Intent(EarningsActivity.this, MyEarningsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_earnings);
        // ButterKnife.bind must come after setContentView because it finds the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);
        mPresenter = new EarningsPresenter(this);
        setToolbar();
        // The adapter must exist before the request below is sent, because
        // onCategoryEarningsResponse calls mAdapter.clearData and addData.
        setUpRecyclerView();
        mPresenter.getCategoryEarnings(PreferenceUtil.getInstance(this).getUserId());
    }

    /**
     * Setup toolbar
     */
    private void setToolbar() {
        mToolbar.setTitle(R.string.earning_analytics);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws at once if setSupportActionBar left no action bar, before the next line uses it.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    private void setUpRecyclerView() {
        mAdapter = new EarningsAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Four tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);
    }

    /***
     * Adapter class to show category earnings tiles.
     * <p>
     * Defines the values need to display on list items.
     *
     */
    public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.ViewHolder> {

        /**
         * Holds the views of a list item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.operator_image)
            ImageView image;
            @BindView(R.id.operator_text)
            TextView text;
            @BindView(R.id.tv_txn)
            TextView tv_txn;
            @BindView(R.id.tv_earnings)
            TextView tv_earnings;

            /**
             * Binds the four annotated views from the inflated tile; the item layout must contain
             * all four ids or binding throws.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Appends rather than replaces, so callers clear first, as onCategoryEarningsResponse
         * does. A full data-set change is signalled because no item positions are tracked.
         */
        void addData(List<CategoryEarningList> itemList) {
            mList.addAll(itemList);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int type) {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // is passed only so its layout params apply.
            View itemView = LayoutInflater.from(group.getContext())
                    .inflate(R.layout.cell_category_earnings, group, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                final CategoryEarningList earningsList = mList.get(position);
                String supportName = earningsList.getCategoryName();
                // Switching on a null String throws, so a missing name becomes the empty string
                // and falls to default. Each known English category name is shown through its
                // localized string resource. Any other name is shown as received, so null reaches
                // setText unchanged.
                switch (supportName == null ? "" : supportName) {
                    case "Electricity":
                        holder.text.setText(R.string.electricity);
                        break;
                    case "Gas":
                        holder.text.setText(R.string.gas);
                        break;
                    case "Mobile Postpaid":
                        holder.text.setText(R.string.mobile_postpaid);
                        break;
                    case "Landline Postpaid":
                        holder.text.setText(R.string.landline_postpaid);
                        break;
                    case "DTH":
                        holder.text.setText(R.string.dth);
                        break;
                    case "Broadband Postpaid":
                        holder.text.setText(R.string.broadband_postpaid);
                        break;
                    case "Water":
                        holder.text.setText(R.string.water);
                        break;
                    case "LPG Gas":
                        holder.text.setText(R.string.lpg);
                        break;
                    case "Life Insurance":
                        holder.text.setText(R.string.life_insurance);
                        break;
                    case "Loan Repayment":
                        holder.text.setText(R.string.loan);
                        break;
                    case "School Fee":
                        holder.text.setText(R.string.school);
                        break;
                    case "Fastag":
                        holder.text.setText(R.string.fastag);
                        break;
                    case "Cable TV":
                        holder.text.setText(R.string.cable_tv);
                        break;
                    case "Mobile Prepaid":
                        holder.text.setText(R.string.mobile_prepaid);
                        break;
                    case "Health Insurance":
                        holder.text.setText(R.string.health_insurance);
                        break;
                    case "Housing Society":
                        holder.text.setText(R.string.housing);
                        break;
                    case "Municipal Taxes":
                        holder.text.setText(R.string.municipl_tax);
                        break;
                    case "Education Fees":
                        holder.text.setText(R.string.education_fee);
                        break;
                    default:
                        holder.text.setText(supportName);
                        break;
                }
                // Downloaded icons are cached on disk but skip the memory cache, so each bind
                // reloads from disk or network. flashlogo is shown while loading and when loading
                // fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.flashlogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true);
                Glide.with(EarningsActivity.this)
                        .load(earningsList.getImageUrl())
                        .apply(options.error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                        .into(holder.image);
                // Both amounts get a rupee prefix after passing through Utils.checkNotNull.
                holder.tv_txn.setText(String.format("₹%s", Utils.checkNotNull(earningsList.getTodayTxnAmount())));
                holder.tv_earnings.setText(String.format("₹%s", Utils.checkNotNull(earningsList.getTodayEarningAmount())));
                // The click passes the raw category name as the support_name extra, not the
                // localized label. The lambda captures this row's item, so a recycled holder gets
                // a new listener on each bind.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(EarningsActivity.this, CategoryEarningsActivity.class).putExtra("support_name", earningsList.getCategoryName())));

            } catch (Exception e) {
                // Any exception while binding is logged at debug level and not rethrown, so one
                // bad row does not crash the list.
                Log.d(TAG, "onBindViewHolder: " + e.toString());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }


    /**
     * Has no body; this activity only calls getCategoryEarnings, so this callback does nothing
     * here.
     */
    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {
        // Clearing first makes a repeated response replace the tiles instead of adding to them.
        mAdapter.clearData();
        List<CategoryEarningList> billCategoryEarningsList = response.getCategoryEarningList();
        // Sorts the response's own list in place by CategoryEarningList's natural order. The same
        // order then feeds both the tiles and the charts.
        Collections.sort(billCategoryEarningsList);
        tv_txn_till_date.setText(String.format("%s: %s", getString(R.string.total_txn_count), Utils.checkNotNull(response.getTotalTransaction())));
        // With no categories the grid is hidden and a message is shown. The chart loop below then
        // runs zero times, so no chart is filled.
        if (response.getCategoryEarningList().size() > 0) {
            mEmpty.setText("");
            mAdapter.addData(billCategoryEarningsList);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setText(R.string.no_records_found);
            mRecyclerView.setVisibility(View.GONE);
        }
        // split the categories into charts of four bars each
        for (int i = 0; i < billCategoryEarningsList.size(); i += 4) {
            // subList is a view of the sorted list, cut off at its end. With 10 categories the
            // slices are 0–3, 4–7 and 8–9, and they go to charts 1, 2 and 3.
            List<CategoryEarningList> tempList = billCategoryEarningsList.subList(i, Math.min(i + 4, billCategoryEarningsList.size()));
            if (i == 0) {
                populateChart(tempList, barChart1, container_chart1);
            }
            if (i == 4) {
                populateChart(tempList, barChart2, container_chart2);
            }
            if (i == 8) {
                populateChart(tempList, barChart3, container_chart3);
            }
            // Every slice that starts at index 12 or later goes to chart 4. With 14 categories
            // that is the single slice 12–13.
            if (i >= 12) {
                populateChart(tempList, barChart4, container_chart4);
            }
        }
    }

    /**
     * Turns one slice into three arrays with one entry per category: transaction amounts,
     * earnings, and category names for the x labels. It then draws them and shows the card.
     */
    private void populateChart(List<CategoryEarningList> tempList, BarChart barChart, CardView barContainer) {
        Double[] yAxisValue1 = new Double[tempList.size()];
        Double[] yAxisValue2 = new Double[tempList.size()];
        String[] xAxisValue = new String[tempList.size()];
        for (int j = 0; j < tempList.size(); j++) {
            // A null or empty amount is drawn as zero. Any other text must be numeric, because
            // Double.parseDouble throws on it and this method does not catch it.
            yAxisValue1[j] = parseAmount(tempList.get(j).getTodayTxnAmount());
            yAxisValue2[j] = parseAmount(tempList.get(j).getTodayEarningAmount());
            // Chart labels use the raw category names, not the localized tile labels.
            xAxisValue[j] = tempList.get(j).getCategoryName();
        }
        setBarChart(barChart, yAxisValue1, yAxisValue2, xAxisValue, "Txn Amount (₹)", "Earnings (₹)");
        // A card becomes visible only after its chart gets data; cards whose chart receives no
        // slice keep whatever visibility the layout gave them.
        barContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Whitespace-only text also counts as blank, so "  " gives 0.0. The trim is used only for that
     * test: " 5" goes untrimmed to parseDouble, which ignores surrounding whitespace and returns
     * 5.0.
     */
    private static double parseAmount(String amount) {
        return amount == null || amount.trim().isEmpty() ? 0d : Double.parseDouble(amount);
    }

    /**
     * Draws two series side by side for each category, transaction amount and earnings. If the
     * chart already holds data, it swaps in the new values and notifies the chart. Otherwise it
     * creates both sets with their colours and legend names.
     */
    private void setBarChart(BarChart barChart, Double[] yAxisValue1, Double[] yAxisValue2, final String[] xAxisValue, String bar1Name, String bar2Name) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        // Value labels above the bars are drawn only while fewer than 50 entries are visible.
        barChart.setMaxVisibleValueCount(50);
        barChart.setPinchZoom(true);
        barChart.setDrawGridBackground(true);
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);

        XAxis xaxis = barChart.getXAxis();
        // Granularity 1 keeps one label per whole x value. IndexAxisValueFormatter maps x = i to
        // xAxisValue[i], and centred labels sit in the middle of each group instead of at its left
        // edge.
        xaxis.setGranularity(1f);
        xaxis.setCenterAxisLabels(true);
        xaxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        YAxis yaxis = barChart.getAxisLeft();
        yaxis.setValueFormatter(new LargeValueFormatter());
        yaxis.setDrawGridLines(true);
        // Leaves 30 percent headroom above the tallest bar, and the next line starts the axis at
        // zero so bar heights stay comparable.
        yaxis.setSpaceTop(30f);
        yaxis.setAxisMinValue(0f);
        barChart.getAxisRight().setEnabled(false);

        int groupCount = xAxisValue.length;

        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();

        for (int i = 0; i < xAxisValue.length; i++) {
            // The x value of each entry is the category's index in the slice, and that index is
            // what the label formatter looks up.
            yVals1.add(new BarEntry(i, yAxisValue1[i].floatValue()));
        }

        for (int i = 0; i < xAxisValue.length; i++) {
            yVals2.add(new BarEntry(i, yAxisValue2[i].floatValue()));
        }

        BarDataSet set1, set2;

        // The reuse branch expects data sets at indexes 0 and 1, which is what the else branch
        // creates on the first call.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {

            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);

            set1.setValues(yVals1);
            set2.setValues(yVals2);

            // Both the data and the chart are notified, so the data's min and max are recalculated
            // and the axes are rebuilt from the new values.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // create 2 DataSets
            set1 = new BarDataSet(yVals1, bar1Name);
            set1.setColor(Color.rgb(255, 167, 38));
            set2 = new BarDataSet(yVals2, bar2Name);
            set2.setColor(Color.rgb(67, 160, 71));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new LargeValueFormatter());
            barChart.setData(data);

        }
        // specify the width each bar should have
        barChart.setFitBars(true);
        // The width of one group must equal one x unit so that labels and axis range line up. Two
        // bars of 0.46 and two bar spaces of 0.02, plus a group space of 0.04, give (0.46 + 0.02)
        // × 2 + 0.04 = 1.0. groupBars then places group i from x = i to x = i + 1, starting at 0.
        barChart.getBarData().setBarWidth(0.46f);
        barChart.groupBars(0f, 0.04f, 0.02f);
        // restrict the x-axis range
        barChart.getXAxis().setAxisMinimum(0f);
        // With n categories the axis spans 0 to n, exactly the n groups of width 1; a slice of 2
        // gives 0 to 2.
        barChart.getXAxis().setAxisMaximum(xAxisValue.length);

        // Forces a redraw with the new data and axis settings.
        barChart.invalidate();
    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant statusResponseMerchant) {

    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant statusResponseMerchant) {

    }

    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant statusResponseMerchant) {

    }

    @Override
    public void onEarningsResponse(StatusResponseMerchant statusResponseMerchant) {

    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onShowError(String error) {
        // Hides the progress bar in the same way onComplete does, then shows the message through
        // Utils.showError.
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, error);
    }
}
