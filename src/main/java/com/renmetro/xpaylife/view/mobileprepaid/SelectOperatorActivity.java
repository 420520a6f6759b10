/*
 * Shows a searchable single-choice list and returns the picked entry to the caller. The launch
 * intent's extra picks the list: "support_id" carries operator objects shown with name and logo,
 * while "support_name", "support_state" and "support_city" carry strings shown as plain text rows.
 * The activity fields keep the full list and the inner adapter keeps what is on screen. Search
 * text narrows the adapter's list. A tap maps the row back to the full list and finishes with a
 * result extra named after the list kind.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

import java.util.ArrayList;

public class SelectOperatorActivity extends AppCompatActivity {


    /**
     * stateList holds the full string list from the intent; tempStateList is rebuilt on each
     * search keystroke and handed to the adapter.
     */
    ArrayList<String> stateList, tempStateList;
    /**
     * Same split for operator mode: operatorList is the full list from the intent and
     * tempOperatorList is the filtered copy on screen.
     */
    ArrayList<PrepaidOperatorList.OperatorList> operatorList, tempOperatorList;
    OperatorAdapter mAdapter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_biller);
        ButterKnife.bind(this);

        // Starting with an empty list means a string-mode search walks an empty list rather than
        // null when no string extra arrived.
        stateList = new ArrayList<>();
        // This must come before the extras are read, because every branch below calls mAdapter,
        // which it creates.
        setUpRecyclerView();

        // These checks are separate ifs, so if several extras are present a later one overwrites
        // the title and string list; operator mode is still chosen everywhere by the presence of
        // "support_id".
        if (getIntent().hasExtra("support_id")) {
            setupToolbar(getString(R.string.select_operator));
            operatorList = (ArrayList<PrepaidOperatorList.OperatorList>) getIntent().getSerializableExtra("support_id");
            mAdapter.updateListOperator(operatorList);
        }

        if (getIntent().hasExtra("support_name")) {
            setupToolbar(getString(R.string.select_circle));
            stateList = (ArrayList<String>) getIntent().getSerializableExtra("support_name");
            mAdapter.updateList(stateList);
        }

        // "support_state" and "support_city" are read as string array lists, while "support_name"
        // above is read through getSerializableExtra.
        if (getIntent().hasExtra("support_state")) {
            setupToolbar("Select State");
            stateList = getIntent().getStringArrayListExtra("support_state");
            mAdapter.updateList(stateList);
        }

        if (getIntent().hasExtra("support_city")) {
            setupToolbar("Select City");
            stateList = getIntent().getStringArrayListExtra("support_city");
            mAdapter.updateList(stateList);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Takes focus off the search box; returning false leaves the submit to
                // SearchView's default handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Matching is a case-insensitive substring test against the trimmed query, e.g. "
                // net " becomes "net" and matches both "Fastnet" and "NET One".
                if (getIntent().hasExtra("support_id")) {
                    tempOperatorList = new ArrayList<>();
                    // The loop variable shadows the field of the same name, so inside the loop
                    // operatorList means the current item.
                    for (PrepaidOperatorList.OperatorList operatorList : operatorList) {
                        if (operatorList.getServiceProviderName().toLowerCase().contains(
                                newText.toLowerCase().trim())) {
                            tempOperatorList.add(operatorList);
                        }
                    }
                    // Only the adapter gets the filtered copy; the full list stays intact, so
                    // widening the query brings entries back.
                    mAdapter.updateListOperator(tempOperatorList);

                } else {
                    tempStateList = new ArrayList<>();
                    for (String str : stateList) {
                        if (str.toLowerCase().contains(
                                newText.toLowerCase().trim())) {
                            tempStateList.add(str);
                        }
                    }
                    mAdapter.updateList(tempStateList);
                }

                // Returning true tells SearchView the text change has been handled here.
                return true;
            }
        });
        return true;
    }

    private void setUpRecyclerView() {
        mAdapter = new OperatorAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar(String title) {
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon behaves like the back button, so leaving this way sets no result
        // extra.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * The adapter has two lists and uses one of them, chosen on every call by whether the launch
     * intent has "support_id"; the item count, binding and row layout all use this same test, so
     * they stay consistent.
     */
    public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.ViewHolder> {
        ArrayList<String> mListLocalState = new ArrayList<>();
        ArrayList<PrepaidOperatorList.OperatorList> mListLocalOperator = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_circle, parent, false);

            // String rows get a wider left margin (32 against 8); these values reach
            // MarginLayoutParams as pixels, not dp.
            if (!getIntent().hasExtra("support_id"))
                setMargins(view, 32, 8, 8, 8);
            return new ViewHolder(view);
        }

        public void updateList(ArrayList<String> mAllStateList) {
            // Stores the caller's list itself, not a copy, then redraws every row.
            mListLocalState = mAllStateList;
            notifyDataSetChanged();
        }

        public void updateListOperator(ArrayList<PrepaidOperatorList.OperatorList> operatorList) {
            mListLocalOperator = operatorList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            if (getIntent().hasExtra("support_id")) {
                holder.operator_text.setText(mListLocalOperator.get(position).getServiceProviderName());
                Picasso.get().load(mListLocalOperator.get(position).getServiceProviderImage())
                        .placeholder(R.drawable.flashlogo)
                        .error(R.drawable.flashlogo)
                        .into(holder.operator_image);
            } else {
                // String rows use dark text at size 20 (sp by default) and hide the image; a
                // recycled holder stays in the same mode, so the image never needs to be shown
                // again.
                holder.operator_text.setTextColor(getResources().getColor(R.color.material_light_black));
                holder.operator_text.setTextSize(20);
                holder.operator_text.setText(mListLocalState.get(position));
                holder.operator_image.setVisibility(View.GONE);
            }

            // Look the tapped (possibly filtered) item up in the full list; falls back to the first entry
            holder.operator.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    if (getIntent().hasExtra("support_name")) {
                        int index = 0;
                        // Case-insensitive linear search of the full list, e.g. a tapped "delhi"
                        // that sits at index 4 in the full list as "Delhi" gives index 4 and
                        // returns the "Delhi" spelling.
                        for (int i = 0; i < stateList.size(); i++) {
                            if (stateList.get(i).equalsIgnoreCase(mListLocalState.get(position))) {
                                index = i;
                                break;
                            }
                        }
                        intent.putExtra("CIRCLE", stateList.get(index));
                    }

                    if (getIntent().hasExtra("support_id")) {
                        int index = 0;
                        for (int i = 0; i < operatorList.size(); i++) {
                            if (operatorList.get(i).getServiceProviderName().equalsIgnoreCase(mListLocalOperator.get(position).getServiceProviderName())) {
                                index = i;
                                break;
                            }
                        }
                        intent.putExtra("OPERATOR", operatorList.get(index).getServiceProviderName());
                    }

                    if (getIntent().hasExtra("support_state")) {
                        int index = 0;
                        for (int i = 0; i < stateList.size(); i++) {
                            if (stateList.get(i).equalsIgnoreCase(mListLocalState.get(position))) {
                                index = i;
                                break;
                            }
                        }
                        intent.putExtra("STATE", stateList.get(index));
                    }

                    if (getIntent().hasExtra("support_city")) {
                        int index = 0;
                        for (int i = 0; i < stateList.size(); i++) {
                            if (stateList.get(i).equalsIgnoreCase(mListLocalState.get(position))) {
                                index = i;
                                break;
                            }
                        }
                        intent.putExtra("CITY", stateList.get(index));

                    }

                    // -1 is the value of Activity.RESULT_OK; the intent carries whichever of
                    // CIRCLE, OPERATOR, STATE or CITY matched the launch extras.
                    setResult(-1, intent);
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            });

        }

        @Override
        public int getItemCount() {
            // The count must come from the same list onBindViewHolder reads, or positions would
            // run past its end.
            return getIntent().hasExtra("support_id") ? mListLocalOperator.size():mListLocalState.size();
        }

        /**
         * The constructor binds the three row views at once, so every holder is complete before
         * onBindViewHolder uses it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.operator_image)
            ImageView operator_image;

            @BindView(R.id.operator_text)
            TextView operator_text;

            @BindView(R.id.operator)
            LinearLayout operator;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Margins apply only when the view's layout params support them; rows inflated into the
     * RecyclerView get RecyclerView.LayoutParams, which do. requestLayout makes the new margins
     * take effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
