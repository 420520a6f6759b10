/*
 * Shows one agent's details screen. onCreate inflates the layout, binds the views, sets up the
 * toolbar and asks a DataPresenter for the agent details. The presenter reports back through the
 * DataContract view callbacks: loading shows the progress bar, while errors and completion hide
 * it, and onAgentDetailsResponse fills each text view from the response. The other contract
 * callbacks are empty, since this screen requests only the details.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.Utils;

import java.util.Objects;

public class AgentActivity extends AppCompatActivity implements DataContract.ViewContract {

    /**
     * Created in onCreate after binding, so its first callback finds the views already bound.
     */
    DataPresenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.wallet_running_balance)
    TextView wallet_running_balance;
    @BindView(R.id.agent_name)
    TextView agent_name;
    @BindView(R.id.agent_id)
    TextView agent_id;
    @BindView(R.id.agent_phone)
    TextView agent_phone;
    @BindView(R.id.agent_email)
    TextView agent_email;
    @BindView(R.id.xpay_pos_id)
    TextView xpay_pos_id;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.bank_account_no)
    TextView bank_account_no;
    @BindView(R.id.bank_ifsc_code)
    TextView bank_ifsc_code;
    @BindView(R.id.adhar_card_no)
    TextView adhar_card_no;
    @BindView(R.id.pan_card_no)
    TextView pan_card_no;
    @BindView(R.id.agent_city)
    TextView agent_city;
    @BindView(R.id.agent_state)
    TextView agent_state;
    @BindView(R.id.agent_address)
    TextView agent_address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        // Binding must come right after setContentView and before the toolbar setup and the
        // request, because both of those use the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new DataPresenter(this);
        mPresenter.getAgentDetails();
    }

    private void setupToolbar() {
        setTitle(R.string.agent_details);
        setSupportActionBar(mToolbar);
        // requireNonNull throws at once if no action bar was set, instead of failing later on a
        // null.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation icon behaves like the back button.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        // The progress bar is hidden here too, because a request that ends in an error reaches
        // this method without onComplete.
        mProgressBar.setVisibility(View.GONE);
        Snackbar.make(mRootLayout, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAgentHistoryResponse(AgentHistoryResponse response) {

    }

    @Override
    public void onPassbookResponse(PassbookResponse response) {

    }

    @Override
    public void onAgentReferralCodeResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {

    }

    @Override
    public void onAgentDetailsResponse(AgentDetailsResponse response) {
        // The balance string is parsed as a number before any field is set. For example, "1000" or
        // "250.50" turns the balance red, while "1000.01" takes the fixed color in the else
        // branch.
        if (Double.parseDouble(response.getWalletRunningBalance()) <= 1000.00) {
            wallet_running_balance.setTextColor(Color.RED);
        } else {
            wallet_running_balance.setTextColor(Color.parseColor("#2E7D32"));
        }
        // The balance is shown after a rupee sign and a space, so "1250.00" appears as "₹
        // 1250.00".
        wallet_running_balance.setText(String.format("₹ %s", Utils.checkNotNull(response.getWalletRunningBalance())));
        agent_name.setText(Utils.checkNotNull(response.getAgentName()));
        agent_id.setText(Utils.checkNotNull(response.getAgentId()));
        agent_phone.setText(Utils.checkNotNull(response.getAgentPhone()));
        agent_email.setText(Utils.checkNotNull(response.getAgentEmail()));
        xpay_pos_id.setText(Utils.checkNotNull(response.getXpayPosId()));
        bank_name.setText(Utils.checkNotNull(response.getBankName()));
        bank_account_no.setText(Utils.checkNotNull(response.getBankAccountNo()));
        bank_ifsc_code.setText(Utils.checkNotNull(response.getBankIfscCode()));
        adhar_card_no.setText(Utils.checkNotNull(response.getAdharCardNo()));
        pan_card_no.setText(Utils.checkNotNull(response.getPanCardNo()));
        agent_city.setText(Utils.checkNotNull(response.getAgentCity()));
        agent_state.setText(Utils.checkNotNull(response.getAgentState()));
        agent_address.setText(Utils.checkNotNull(response.getAgentAddress()));
    }
}
