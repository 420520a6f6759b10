/*
 * Shows one support ticket and lets the user add a comment and change its status. onCreate reads
 * the "support_id" extra and asks HelpDeskPresenter for the ticket. onTicketDetailsResponse stores
 * consumerId and statusId, fills the views and comment list, then requests the status list.
 * onConsumerPriorityResponse fills the spinner and preselects the ticket's current status.
 * Submitting sends supportId, consumerId, the trimmed comment and the selected statusId through
 * the presenter, and success closes the screen. onLoading blocks touches until onComplete or
 * onShowError.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.pojo.ConsumerStatusList;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.EditHelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.HelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.Supportlogslist;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HelpDetailsActivity extends AppCompatActivity implements HelpDeskContract.ViewContract {

    private static final String TAG = "HelpDetailsActivity";
    /**
     * Backing list read by CommentAdapter. addData appends to it, so entries stay across adapters
     * created on later detail responses.
     */
    List<Supportlogslist> mList = new ArrayList<>();
    @BindView(R.id.show_comments)
    TextView show_comments;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.tv_role)
    TextView tv_role;
    @BindView(R.id.tv_assigned_to)
    TextView tv_assigned_to;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_txn_no)
    TextView tv_txn_no;
    @BindView(R.id.tv_raised_by)
    TextView tv_raised_by;
    @BindView(R.id.tv_created_on)
    TextView tv_created_on;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.ticket_no)
    TextView ticketNo;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_comments)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.sp_status)
    Spinner mStatusSpinner;
    @BindView(R.id.ticket_comment)
    EditText comment;
    ArrayAdapter<String> mStatusAdapter;
    HelpDeskPresenter mPresenter;
    CreateHelpDeskBody body;
    /**
     * Holds "0" until ticket details arrive. It is then the ticket's status, and later whatever
     * the spinner selects.
     */
    private String statusId = "0";
    /**
     * Holds "0" until onTicketDetailsResponse copies it from the ticket.
     */
    private String consumerId = "0";
    private String supportId = "0";
    /**
     * Null until the status list arrives. Spinner positions map one-to-one onto its indices
     * because names are added to the adapter in list order.
     */
    private List<ConsumerStatusList> mStatusResponse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_help_details);
        // Binding must happen before setupToolbar and setUpValues, which use the bound toolbar and
        // spinner.
        ButterKnife.bind(this);
        mPresenter = new HelpDeskPresenter(this);
        setupToolbar();
        setUpValues();
        supportId = getIntent().getStringExtra("support_id");
        // Starts the chain: the details response in turn requests the status list.
        mPresenter.getTicketDetails(supportId);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.ticket_details));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setUpValues() {
        // Starts empty; names are added only in onConsumerPriorityResponse.
        mStatusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mStatusSpinner.setAdapter(mStatusAdapter);

        mStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position indexes the status list directly. For example, with statuses [Open "1",
                // Closed "3"], selecting position 1 sets statusId to "3".
                statusId = mStatusResponse.get(position).getStatus_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Only btn_submit is wired to this method.
     */
    @OnClick({R.id.btn_submit})
    void actions(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                createComment();
                break;
        }
    }

    private void createComment() {
        Utils.hideKeyboard(this);
        // Only a completely empty field is rejected. Text made only of spaces passes this check
        // and is sent as an empty string after the trim below.
        if (comment.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, R.string.write_comment, Toast.LENGTH_SHORT).show();
            return;
        }
        body = new CreateHelpDeskBody();
        body.setSupportId(this.supportId);
        body.setConsumerId(this.consumerId);
        body.setSupportLogsComments(comment.getText().toString().trim());
        body.setStatusId(statusId);
        mPresenter.createComment(body);
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks all input while a request runs. Every path after onLoading
        // must reach onComplete or onShowError, or the screen stays untouchable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showError(error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onConsumerPriorityResponse(StatusResponse response) {

        // The list may be null, in which case the spinner stays empty and no preselection happens.
        mStatusResponse = response.getStatuslist();

        if (mStatusResponse != null) {
            for (ConsumerStatusList statusResponse : mStatusResponse) {
                mStatusAdapter.add(statusResponse.getStatus_name());
            }
        }
        mStatusAdapter.notifyDataSetChanged();
        // Moves the spinner to the entry whose id matches the ticket's statusId, ignoring case.
        // For example, if the ticket has "3" and it is the second entry, position 1 is selected.
        // With no match, the selection is left unchanged.
        if (mStatusResponse != null) {
            for (int i = 0; i < mStatusResponse.size(); i++) {
                if (mStatusResponse.get(i).getStatus_id().equalsIgnoreCase(this.statusId)) {
                    mStatusSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onTicketDetailsResponse(EditHelpDeskResponse response) {

        // consumerId and statusId are stored before the status list is requested, so the
        // preselection in onConsumerPriorityResponse compares against this ticket's status.
        consumerId = response.getConsumerData().getConsumerId();
        statusId = response.getConsumerData().getStatusId();
        Log.d(TAG, "statusId: " + statusId);
        mPresenter.getConsumerPriority();
        // The priority name picks the badge colour, compared ignoring case: "High" is red and
        // "Medium" orange. Any other name, such as "Low", is green. The text itself is shown
        // unchanged.
        if (response.getConsumerData().getPriorityName().equalsIgnoreCase("High")) {
            status.setText(response.getConsumerData().getPriorityName());
            ViewCompat.setBackground(status, ContextCompat.getDrawable(this, R.drawable.gradient_red_button_background));

        } else if (response.getConsumerData().getPriorityName().equalsIgnoreCase("Medium")) {
            status.setText(response.getConsumerData().getPriorityName());
            ViewCompat.setBackground(status, ContextCompat.getDrawable(this, R.drawable.gradient_orange_button_background));
        } else {
            status.setText(response.getConsumerData().getPriorityName());
            ViewCompat.setBackground(status, ContextCompat.getDrawable(this, R.drawable.gradient_green_button_background));
        }

        // The ticket-number string resource is followed directly by supportId with no separator.
        ticketNo.setText(String.format("%s%s", getString(R.string.ticket_details_ex), supportId));
        tv_created_on.setText(Utils.checkNotNull(response.getConsumerData().getSupportDate()));
        tv_raised_by.setText(Utils.checkNotNull(response.getConsumerData().getRaisedBy()));
        tv_txn_no.setText(Utils.checkNotNull(response.getConsumerData().getTransactionNumber()));
        tv_subject.setText(Utils.checkNotNull(response.getConsumerData().getSupportSubject()));
        tv_message.setText(Utils.checkNotNull(response.getConsumerData().getSupportMessage()));
        tv_file.setText(Utils.checkNotNull(response.getConsumerData().getImageFileName()));
        tv_category.setText(Utils.checkNotNull(response.getConsumerData().getCategoryName()));
        tv_assigned_to.setText(Utils.checkNotNull(response.getConsumerData().getAssignedName()));
        tv_role.setText(Utils.checkNotNull(response.getConsumerData().getRoleName()));
        // The comment section is shown only when the ticket has at least one log entry. Otherwise
        // no adapter is attached and show_comments keeps its layout visibility.
        if (response.getConsumerData().getSupportlogslist() != null && !response.getConsumerData().getSupportlogslist().isEmpty()) {
            show_comments.setVisibility(View.VISIBLE);
            CommentAdapter adapter = new CommentAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(adapter);
            adapter.addData(response.getConsumerData().getSupportlogslist());
        }

    }

    /**
     * This callback and the empty ones below exist only because HelpDeskContract.ViewContract
     * declares them. This screen ignores those responses.
     */
    @Override
    public void onLoadResponse(StatusResponse response) {

    }

    @Override
    public void onConsumerCategoryResponse(StatusResponse response) {

    }

    @Override
    public void onConsumerSubCategoryResponse(StatusResponse response) {

    }

    @Override
    public void onConsumerHelpDeskResponse(HelpDeskResponse response) {

    }

    @Override
    public void onCreateHelpDeskResponse(StatusResponse response) {

    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {

    }

    @Override
    public void onCreateCommentResponse(StatusResponse response) {
        // The dialog cannot be cancelled, so the only way out is OK, which finishes the activity
        // and returns to the previous screen.
        new MaterialDialog.Builder(this)
                .positiveText(R.string.ok)
                .title(R.string.success)
                .cancelable(false)
                .content(R.string.ticket_updated_success)
                .onPositive((dialog, which) -> {
                    finish();
                }).show();
    }

    private void showError(String error) {
        // Any exception from building or showing the dialog is printed and dropped instead of
        // propagating out of the error callback.
        try {
            new MaterialDialog.Builder(this)
                    .positiveText("Ok")
                    .content(error)
                    .onPositive((dialog, action) -> dialog.dismiss())
                    .cancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class, because its data lives in the activity's mList rather than in the
     * adapter.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

        /**
         * Appends rather than replaces, then redraws every row. For example, adding 2 logs to an
         * empty list gives getItemCount 2.
         */
        void addData(List<Supportlogslist> list) {
            mList.addAll(list);
            notifyDataSetChanged();
            Log.d(TAG, "addData: " + mList.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still lets the row take its layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_comments, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // RecyclerView only asks for positions from 0 to getItemCount() minus 1, so this index
            // is within mList.
            final Supportlogslist supportlogslist = mList.get(position);

            holder.tvComments.setText(Utils.checkNotNull(supportlogslist.getSupportLogsComments()));
            holder.tv_created_on.setText(Utils.checkNotNull(supportlogslist.getSupportLogsDate()));
            holder.tv_created_by.setText(Utils.checkNotNull(supportlogslist.getCommentsBy()));

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor, so they are usable as soon
         * as onCreateViewHolder returns.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_comments)
            TextView tvComments;
            @BindView(R.id.tv_created_on)
            TextView tv_created_on;
            @BindView(R.id.tv_created_by)
            TextView tv_created_by;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }


    }


}
