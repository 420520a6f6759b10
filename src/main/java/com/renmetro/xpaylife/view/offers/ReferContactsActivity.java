/*
 * Reads the phone's contacts on a background thread, keeps one entry per cleaned number, and shows
 * them in a searchable list. Once read, the contacts go to the presenter's fetchContacts together
 * with the user's own number. onContactsResponse then collects the numbers the server flags into
 * mJoined. The inner ContactAdapter reads two shared fields directly: mList, the filtered view of
 * mAllContacts that filter rebuilds, and mJoined. Tapping invite opens an SMS with the referral
 * code, or a share sheet when no SMS app answers.
 */
package com.renmetro.xpaylife.view.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.ContactBody;
import com.renmetro.xpaylife.model.pojo.Contacts;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists the phone's contacts so the user can invite them with the referral code. Opened by
 * ReferAndEarnActivity once READ_CONTACTS is granted. The contacts are sent to
 * UserProfile/SmartContactmethod; the numbers it reports as already using the app are marked and
 * get no invite button. An invite is an SMS carrying the same text as ReferAndEarnActivity's share.
 */
public class ReferContactsActivity extends AppCompatActivity implements OfferContract.ViewContract {

    private static final String TAG = "ReferContactsActivity";

    Toolbar mToolbar;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    TextView mEmpty;
    EditText et_search;

    OfferPresenter mPresenter;
    ContactAdapter mAdapter;
    /**
     * Every contact read from the phone; mList holds the ones matching the search text.
     */
    List<Contacts> mAllContacts = new ArrayList<>();
    List<Contacts> mList = new ArrayList<>();
    /**
     * Numbers the server reported as already using the app.
     */
    Set<String> mJoined = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_refer_contacts);
        // The views are looked up before setToolbar, setupRecyclerView and the search listener use
        // them.
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progress_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmpty = findViewById(R.id.empty);
        et_search = findViewById(R.id.et_search);

        setToolbar();
        setupRecyclerView();
        // The presenter must exist before loadContacts, whose callback sends the contacts through
        // it.
        mPresenter = new OfferPresenter(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the in-memory contacts; no request is made.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadContacts();
    }

    private void setToolbar() {
        setTitle(R.string.refer);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new ContactAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Reads the phone book off the main thread, then shows it and sends it to the server.
     */
    private void loadContacts() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The contacts query runs on a plain thread; everything that touches views or the shared
        // lists is posted back with runOnUiThread.
        new Thread(() -> {
            List<Contacts> contacts = readContacts();
            runOnUiThread(() -> {
                // If the activity is finishing by the time reading ends, the results are dropped
                // and no request is sent.
                if (isFinishing())
                    return;
                mProgressBar.setVisibility(View.GONE);
                // The whole list is swapped on the main thread, so filter never sees a half-filled
                // list. The current search text is reapplied, so text typed during loading still
                // filters.
                mAllContacts = contacts;
                filter(et_search.getText().toString());
                // An empty phone book shows only the empty text and makes no server call.
                if (!contacts.isEmpty()) {
                    ContactBody body = new ContactBody();
                    body.setMobileNumber(PreferenceUtil.getInstance(this).getMobileNumber());
                    body.setContacts(contacts);
                    mPresenter.fetchContacts(body);
                }
            });
        }).start();
    }

    /**
     * One entry per cleaned number, in name order. Numbers that clean to nothing are skipped.
     */
    private List<Contacts> readContacts() {
        // LinkedHashMap keeps first-seen order, which is the query's name order, keyed by cleaned
        // number. If "Ann" and "Bob" share a number, only Ann is kept.
        Map<String, Contacts> byNumber = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor on every path; a null cursor gives an empty list.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 is the name, 1 is the number.
                    String name = Utils.checkNotNull(cursor.getString(0));
                    String number = Utils.checkNotNull(Utils.cleanPhoneNumber(cursor.getString(1)));
                    if (!TextUtils.isEmpty(number) && !byNumber.containsKey(number))
                        byNumber.put(number, new Contacts(name, number));
                }
            }
        } catch (Exception e) {
            // A failing query is printed, and the contacts read before the failure are still
            // returned.
            e.printStackTrace();
        }
        return new ArrayList<>(byNumber.values());
    }

    private void filter(String text) {
        // Names match case-insensitively and numbers as plain substrings. " AN " becomes "an" and
        // matches "Ann", "98" matches any number containing 98, and an empty query keeps everyone.
        String query = text.trim().toLowerCase();
        mList.clear();
        for (Contacts contact : mAllContacts) {
            if (query.isEmpty()
                    || Utils.checkNotNull(contact.getName()).toLowerCase().contains(query)
                    || Utils.checkNotNull(contact.getNumber()).contains(query))
                mList.add(contact);
        }
        // The adapter reads mList directly, so a full redraw is enough; the empty text shows when
        // nothing matches.
        mAdapter.notifyDataSetChanged();
        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void invite(Contacts contact) {
        // The text joins the refer_friends string, the stored referral code and the app link.
        String message = getString(R.string.refer_friends) + ".\n Use my promocode "
                + PreferenceUtil.getInstance(this).getRefCode() + " . Download now - " + getString(R.string.app_link);
        try {
            // An smsto: address opens an SMS app aimed at this contact, with the text prefilled
            // through the "sms_body" extra.
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getNumber()));
            smsIntent.putExtra("sms_body", message);
            startActivity(smsIntent);
        } catch (ActivityNotFoundException e) {
            // Without an SMS app the text goes to the share sheet instead.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            // createChooser shows the app picker every time instead of using a default app.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onContactsResponse(StatusResponse response) {
        // Cleared first, so each response replaces the earlier marks instead of adding to them.
        mJoined.clear();
        List<Contacts> contacts = response.getContactList();
        if (contacts != null) {
            for (Contacts contact : contacts) {
                if (contact.isInXPay())
                    mJoined.add(Utils.checkNotNull(Utils.cleanPhoneNumber(contact.getNumber())));
            }
        }
        // Redraws every row so joined contacts show their mark and lose the invite button.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        // The list still works without the server's marks, so the error is only shown.
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Callbacks of the shared contract that this screen does not use.
     */
    @Override
    public void onAllOfferResponse(AllOffersResponse response) {

    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {

    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {

    }

    @Override
    public void onExtraOfferResponse(StatusResponse response) {

    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse response) {

    }

    @Override
    public void onTopBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onOfferUrlResponse(OfferUrlResponse response) {

    }

    @Override
    public void onFeedbackResponse(StatusResponse response) {

    }

    /**
     * Reads the outer mList and mJoined directly, so filter and onContactsResponse only need to
     * notify it.
     */
    public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_refer_contact, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                final Contacts contact = mList.get(position);
                holder.tv_name.setText(Utils.checkNotNull(contact.getName()));
                holder.tv_number.setText(Utils.checkNotNull(contact.getNumber()));
                // Both views are set on every bind, so a recycled row never keeps another
                // contact's joined mark or hidden button.
                boolean joined = mJoined.contains(contact.getNumber());
                holder.tv_joined.setVisibility(joined ? View.VISIBLE : View.GONE);
                holder.bn_invite.setVisibility(joined ? View.GONE : View.VISIBLE);
                // The listener captures this row's contact, so the SMS goes to the number shown.
                holder.bn_invite.setOnClickListener(view -> invite(contact));
            } catch (Exception e) {
                // A bind failure is printed, and the row keeps what it showed before.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up the four views of cell_refer_contact once per inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_number;
            TextView tv_joined;
            Button bn_invite;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_joined = itemView.findViewById(R.id.tv_joined);
                bn_invite = itemView.findViewById(R.id.bn_invite);
            }
        }
    }
}
