/*
 * Shows a searchable list of billers passed in by the caller and returns the one the user taps.
 * onCreate takes the list from the intent and hands it to RegionAdapter. The search listener
 * filters that full list into a new list and swaps it into the adapter, while billerList keeps the
 * full list. A tapped row is looked up again in the full list by operator id, so the result
 * carries its position in the unfiltered list, and the activity then finishes with RESULT_OK.
 */
package com.renmetro.xpaylife.view.biller;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.SelectOperatorModel;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;

public class SelectBillerActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler)
    EmptyViewRecyclerView mRecyclerView;

    RegionAdapter mAdapter;
    /**
     * Kept unfiltered, because the search filter and the click lookup both read it and INDEX in
     * the result is a position in this list.
     */
    ArrayList<SelectOperatorModel> billerList;
    /**
     * Latest filtered result, rebuilt on every query change and then held by the adapter.
     */
    ArrayList<SelectOperatorModel> temp;

    private static final String TAG = "SelectBillerActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), SelectBillerActivity.this);
        setContentView(R.layout.activity_select_biller);
        // Binding must come before setupToolbar and setUpRecyclerView, because they use mToolbar
        // and mRecyclerView.
        ButterKnife.bind(this);
        billerList = new ArrayList<>();
        setupToolbar();
        // The adapter is created here, so this call must come before the updateList call below.
        setUpRecyclerView();
        // Without this extra, billerList and the adapter both stay empty and no rows are shown.
        if (getIntent().hasExtra("support_name")) {
            ArrayList<SelectOperatorModel> list= (ArrayList<SelectOperatorModel>) getIntent().getSerializableExtra("support_name");
            // billerList and the adapter now share one list object. Later filtering gives the
            // adapter new lists and leaves this one intact.
            billerList = list;
            mAdapter.updateList(list);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false lets the SearchView run its default submit handling after the
                // keyboard focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test against the trimmed query, so an
                // empty or blank query matches every name and restores the whole list. Example:
                // the query " BOA " becomes "boa", which keeps "Power Board" and drops "Water
                // Works".
                temp = new ArrayList<>();
                for (SelectOperatorModel d : billerList) {
                    if (d.getOperatorName().toLowerCase().contains(newText.toLowerCase().trim())) {
                        temp.add(d);
                    }
                }
                mAdapter.updateList(temp);
                return true;
            }
        });
        return true;
    }

    private void setUpRecyclerView() {
        // The adapter starts with its own empty list until updateList is called.
        mAdapter = new RegionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar() {
        mToolbar.setTitle(R.string.select_operator);
        // Registers the toolbar as the action bar, so the following call configures this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {
        /**
         * Rows currently shown. updateList swaps the reference, so this may be billerList itself
         * or a filtered list.
         */
        ArrayList<SelectOperatorModel> mListLocal = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.operator_text)
            TextView operator_text;

            @BindView(R.id.operator_image)
            ImageView operator_image;

            @BindView(R.id.tv_new)
            TextView tv_new;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public RegionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_circle, parent, false);
            return new RegionAdapter.ViewHolder(view);
        }

        /**
         * Takes the given list as it is, without copying, and redraws every row.
         */
        void updateList(ArrayList<SelectOperatorModel> billers) {
            mListLocal = billers;
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(final RegionAdapter.ViewHolder holder, final int position) {
            holder.operator_text.setText(mListLocal.get(position).getOperatorName());

            // Glide shows the flashlogo drawable while the image loads and also when loading
            // fails.
            Glide.with(SelectBillerActivity.this)
                    .load(mListLocal.get(position).getOperatorImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.flashlogo)
                            .placeholder(R.drawable.flashlogo))
                    .into(holder.operator_image);

            // Both branches are needed because holders are recycled: a holder that once showed the
            // badge would otherwise keep it for a biller that is not new.
            if (mListLocal.get(position).isNew()) {
                holder.tv_new.setVisibility(View.VISIBLE);
            } else {
                holder.tv_new.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                // Map the (possibly filtered) item back to its index in the full list
                int index = 0;
                // Example: the full list holds A, B and C with ids x1, x2 and x3, and the filter
                // shows only C. Tapping row 0 matches x3 at i = 2, so INDEX is 2. If no id
                // matches, index stays 0.
                for (int i = 0; i < billerList.size(); i++) {
                    if (billerList.get(i).getOperatorId().equalsIgnoreCase(mListLocal.get(position).getOperatorId())) {
                        index = i;
                        break;
                    }
                }
                Log.d(TAG, "onClick: " + index);
                // The name comes from billerList at the mapped index, not from the tapped row.
                intent.putExtra("CIRCLE", billerList.get(index).getOperatorName());
                intent.putExtra("INDEX", index);
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return mListLocal.size();
        }
    }
}
