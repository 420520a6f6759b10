/*
 * Lets the merchant pick a billing cycle from a list fetched through EarningsPresenter and send
 * that choice back through it. onCreate prepares the spinner's empty adapter before it creates the
 * presenter and requests the cycles, so onBillCycleResponse always has an adapter to fill. The
 * presenter reports back through the EarningsContract.ViewContract callbacks. onLoading,
 * onComplete and onShowError toggle the progress bar, onBillCycleResponse fills the spinner, and
 * onSetBillCycleResponse confirms the update. The selected row is kept in billCycleId, which the
 * submit handler checks before it sends anything.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.Utils;

import java.util.List;
import java.util.Objects;

public class BillCycleActivity extends AppCompatActivity implements EarningsContract.ViewContract {


    @BindView(R.id.sp_bill_cycle_type)
    Spinner sp_bill_cycle_type;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.bn_submit)
    Button bn_submit;

    /**
     * Holds the chosen cycle value. "0" marks that the prompt row, not a real cycle, is selected,
     * and the submit handler refuses to send in that state.
     */
    private String billCycleId = "0";
    EarningsPresenter mPresenter;
    ArrayAdapter<String> mBillCycleAdapter;
    /**
     * Cycle values from the last response, in the same order as the spinner rows that follow the
     * prompt row. It is null until the first response arrives.
     */
    private List<String> mBillCycleListResponse = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), BillCycleActivity.this);
        setContentView(R.layout.activity_bill_cycle);
        ButterKnife.bind(this);
        setupToolbar();
        setUpValues();
        mPresenter = new EarningsPresenter(this);
        mPresenter.getBillingCycle();
    }

    private void setupToolbar() {
        setTitle(R.string.change_bill_cycle);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setUpValues() {
        // Starts empty; rows appear only once onBillCycleResponse adds the prompt and the fetched
        // cycles.
        mBillCycleAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        sp_bill_cycle_type.setAdapter(mBillCycleAdapter);
        sp_bill_cycle_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 is the prompt, so every other row is shifted by one against the list. With
                // cycles [A, B] the spinner shows [prompt, A, B], and row 2 maps to list index 1,
                // which is B.
                if (i == 0) {
                    billCycleId = "0";
                } else {
                    billCycleId = mBillCycleListResponse.get(i - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @OnClick({R.id.bn_submit})
    void actions(View view) {
        if (view.getId() == R.id.bn_submit) {
            // Submitting while only the prompt is selected shows a hint instead of calling the
            // presenter.
            if (billCycleId.equalsIgnoreCase("0")) {
                Toast.makeText(this, R.string.select_bill_cycle_promt, Toast.LENGTH_SHORT).show();
            } else {
                mPresenter.setBillingCycle(billCycleId);
            }
        }
    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

        // The prompt row is added first so that each spinner position equals list index plus one,
        // as the selection listener expects.
        mBillCycleListResponse = response.getBillingCycleList();
        mBillCycleAdapter.add(getString(R.string.select_bill_cycle));
        for (final String pet : mBillCycleListResponse) {
            mBillCycleAdapter.add(pet);
        }
        mBillCycleAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {
        // Back and outside touches cannot dismiss the dialog; only its OK button closes it, and
        // that also finishes the activity. A failure to show the dialog is only logged and leaves
        // the screen open.
        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.bill_cycle_update)
                    .onPositive((dialog, which) -> finish())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String msg) {
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, msg);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {

    }
}
