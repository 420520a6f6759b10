/*
 * Builds the home dashboard: a styled toolbar, an auto-advancing banner pager of offers, a
 * four-column grid of bill categories, and shortcut rows that open voucher, coupon, offer and
 * referral screens. Categories and offers arrive as observed lists from their repositories in
 * onViewCreated. Each non-empty emission replaces the held list and rebuilds the grid adapter or
 * the pager. A Timer advances the pager by posting ticks to the main thread, and it shares a page
 * counter in static Utils fields with the pager's touch and page-change listeners. onDestroyView
 * cancels that timer. As the presenter's view, it blocks touches while loading and restores them
 * on completion or error.
 */
package com.renmetro.xpaylife.view.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.DashboardOffer;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryList;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.ccavenue.WebViewCCAvenueActivity;
import com.renmetro.xpaylife.view.database.Category;
import com.renmetro.xpaylife.view.database.CategoryRepository;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.education.EducationActivity;
import com.renmetro.xpaylife.view.mobileprepaid.MobileRechargeActivity;
import com.renmetro.xpaylife.view.offers.CoupounsNewActivity;
import com.renmetro.xpaylife.view.offers.OffersActivity;
import com.renmetro.xpaylife.view.offers.ReferAndEarnActivity;
import com.renmetro.xpaylife.view.pay.PaymentResponseNewActivity;
import com.renmetro.xpaylife.view.vouchers.VoucherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * The nested adapters read the fragment's lists directly on every bind and count, so a list must
 * be replaced before its adapter or pager is rebuilt.
 */
public class DashboardFragment extends AbsFragment implements MainActivity.FragmentBackPressCallback, DashboardContract.ViewContract {

    @BindView(R.id.empty) TextView empty;
    @BindView(R.id.root) CoordinatorLayout mRootLayout;
    @BindView(R.id.rec_operator_list) EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.rv_offers) RecyclerView rv_offers;

    private static final String TAG = "DashboardFragment";
    private Unbinder unbinder;

    private DashboardAdapter mAdapter;
    private DashboardOfferAdapter mOfferAdapter;
    /**
     * Backing list for the horizontal offer strip; only setUpRecyclerViewOffer adds to it.
     */
    private List<DashboardOffer> mDashboardOfferList;
    /**
     * Categories shown in the grid; replaced as a whole by each non-empty emission from the
     * category repository.
     */
    private List<Category> mList;
    /**
     * Offers behind the banner pager, in the same order as the pager's images, so a page index
     * picks the offer whose image was shown.
     */
    private List<Offer> offerList;

    @BindView(R.id.pager) ClickableViewPager mPager;
    @BindView(R.id.indicator) CircleIndicator indicator;
    @BindView(R.id.ll_refer_container) LinearLayout ll_refer_container;

    @BindView(R.id.ll_dashboard_offer) CardView ll_dashboard_offer;
    @BindView(R.id.view_pager_container) CardView view_pager_container;

    private Category category;
    /**
     * Drives the banner auto-advance; initViewPager cancels any earlier timer before scheduling a
     * new one, and onDestroyView cancels the last one.
     */
    private Timer swipeTimer;

    int height;
    int width;
    int actionBarHeight = 0;
    int statusBarHeight = 0;
    /**
     * Span count for the category grid, giving four categories per row.
     */
    int columns = 4;

    /**
     * Image URLs for the pager, rebuilt in offer order on each offer emission.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Called before the layout is inflated, so any resource configuration it changes is
        // already in place when the layout's strings are resolved.
        Utils.setLocale(getResources(), getMainActivity());
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // The Unbinder is kept for onDestroyView; this call also attaches the @OnClick handler for
        // the shortcut rows.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Looks up the platform's status bar height dimension by name; getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0 instead of failing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created before any view exists, so observers and adapters never see null.
        // Because onCreate runs once per fragment instance, the lists outlive a recreated view.
        billerName = new ArrayList<>();
        mList = new ArrayList<>();
        offerList = new ArrayList<>();
        category = new Category();
        mDashboardOfferList = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setToolbar needs the bound mToolbar, so it runs after binding. The two queries register
        // observers tied to the view lifecycle, which register again on each new onViewCreated.
        setToolbar();
        queryCategoryList();
        queryOfferList();
    }

    private void queryCategoryList() {

        // Using getViewLifecycleOwner stops emissions from arriving after onDestroyView has
        // unbound the views.
        CategoryRepository.getInstance(getMainActivity()).getCategories().observe(getViewLifecycleOwner(), categories -> {
            // An empty emission is ignored and leaves the previous grid as it was. If the first
            // emission is empty, no grid is built and the referral row stays hidden.
            if(categories.size() > 0){
                mList.clear();
                // The observed list itself becomes mList, and a new adapter is built over it each
                // time rather than notifying the old one.
                mList = categories;
                setUpRecyclerView();
                // The referral row is shown only after at least one category has arrived.
                ll_refer_container.setVisibility(View.VISIBLE);
            }
        });
    }

    private void queryOfferList() {
        OfferRepository.getInstance(getMainActivity()).getOffer().observe(getViewLifecycleOwner(), offers -> {
            // As with categories, an empty offer list keeps the previous pager, and the banner
            // stays hidden if no offers have arrived yet.
            if(offers.size() > 0){
                offerList.clear();
                offerList = offers;
                initViewPager();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before unbinding, so no later tick is scheduled to reach mPager
        // after the views are released.
        if(swipeTimer != null)
            swipeTimer.cancel();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initViewPager() {

        // Cleared first so repeated emissions don't append duplicates; with three offers the array
        // holds exactly their three image URLs, in order.
        viewPageImageArray.clear();
        for(int i = 0; i< offerList.size(); i++){
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }
        mPager.setAdapter(new ImageAdapterGlide2(getMainActivity(), viewPageImageArray));
        indicator.setViewPager(mPager);
        // The clicked position indexes offerList directly, which depends on the image array above
        // matching it in order and size.
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), getContext(), getResources()));
        // A touch stores the page under the finger in the shared counter, so the next timer tick
        // continues from that page.
        mPager.setOnItemTouchListener(currentPage -> Utils.currentPage = currentPage);
        // Auto start of viewpager
        Utils.NUM_PAGES = viewPageImageArray.size();
        // A Handler created here uses the main thread's looper, because observer callbacks run
        // there. The timer's background thread can then post Update to a thread where view calls
        // are allowed.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps the counter. With three pages, ticks show pages 0, 1 and 2; the counter
                // then reaches 3, and the next tick resets it and shows page 0.
                if (Utils.currentPage >= Utils.NUM_PAGES) {
                    Utils.currentPage = 0;
                }
                try {
                    // Shows the current page, then advances the counter for the next tick once the
                    // page-change listener has run. Passing false jumps without a scroll animation.
                    mPager.setCurrentItem(Utils.currentPage, false);
                    Utils.currentPage++;
                } catch (Exception e) {
                    Log.d(TAG, "run12345: " + e.toString());
                }
            }
        };
        // Cancels a timer left from an earlier emission, so only one timer advances the pager.
        if (swipeTimer != null)
            swipeTimer.cancel();
        swipeTimer = new Timer();
        // The first tick comes after 2000 ms and then every 3000 ms. The TimerTask runs off the
        // main thread and only posts Update to the handler.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared counter in step with the visible page, whether a swipe or
                // setCurrentItem caused the change.
                Utils.currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }

        });
        // The banner card and its indicator appear only once at least one offer has been set.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    private void setToolbar() {
        // The title is four spaces, then XPay at 4 to 7, a space at 8 and Life at 9 to 12. The
        // spans below end exclusively at 13, so they restyle only the word Life.
        Spannable spannable = new SpannableString("    XPay Life");
        // Life is set in italics at 70 percent of the title's text size.
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.7f), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each of the four letters of Life gets its own colour through a span one character wide.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ec0f47")), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5d7600")), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3931be")), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ab27d3")), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mToolbar.setTitle(spannable);
        // After this call getSupportActionBar returns the wrapper for this toolbar, so setting the
        // launcher icon has to come after it.
        getMainActivity().setSupportActionBar(mToolbar);
        getMainActivity().getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        // Tapping the navigation icon opens the main activity's drawer.
        mToolbar.setNavigationOnClickListener(v -> getMainActivity().openDrawers());
    }

    private void setUpRecyclerView() {
        // A new adapter is built for each category emission. It reads mList on every bind, so
        // mList must already hold the new list.
        mAdapter = new DashboardAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setUpRecyclerViewOffer() {

        // Shows the offer card and appends eight fixed entries. The list is not cleared first, so
        // each call adds eight more rows.
        ll_dashboard_offer.setVisibility(View.VISIBLE);
        mDashboardOfferList.add(new DashboardOffer("Title 1", "https://www.payapp.example/UploadFiles/billericons/RELI00000MUM03.png", "OFFER1"));
        mDashboardOfferList.add(new DashboardOffer("Title 2", "https://www.payapp.example/UploadFiles/billericons/AVVNL0000RAJ01.jpg", "OFFER2"));
        mDashboardOfferList.add(new DashboardOffer("Title 3", "https://www.payapp.example/UploadFiles/billericons/SPDCLOB00ANP01.jpg", "OFFER3"));
        mDashboardOfferList.add(new DashboardOffer("Title 4", "https://www.payapp.example/UploadFiles/billericons/APDCL0000ASM02.png", "OFFER4"));
        mDashboardOfferList.add(new DashboardOffer("Title 5", "https://www.payapp.example/UploadFiles/billericons/RELI00000MUM03.png", "OFFER1"));
        mDashboardOfferList.add(new DashboardOffer("Title 6", "https://www.payapp.example/UploadFiles/billericons/AVVNL0000RAJ01.jpg", "OFFER2"));
        mDashboardOfferList.add(new DashboardOffer("Title 7", "https://www.payapp.example/UploadFiles/billericons/SPDCLOB00ANP01.jpg", "OFFER3"));
        mDashboardOfferList.add(new DashboardOffer("Title 8", "https://www.payapp.example/UploadFiles/billericons/APDCL0000ASM02.png", "OFFER4"));
        mOfferAdapter = new DashboardOfferAdapter();
        rv_offers.setItemAnimator(new DefaultItemAnimator());
        // A horizontal, non-reversed layout, so offers scroll sideways from the first entry.
        rv_offers.setLayoutManager(new LinearLayoutManager(getMainActivity(), RecyclerView.HORIZONTAL, false));
        rv_offers.setAdapter(mOfferAdapter);
    }

    @Override
    public void onLoading() {
        // Shows the spinner and sets FLAG_NOT_TOUCHABLE, so the window ignores touches. The flag
        // stays until onShowError or onComplete clears it, so each onLoading must be followed by
        // one of them.
        mProgressBar.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        // Hides the spinner and restores touch input before showing the error text in a short
        // Snackbar on the root layout.
        mProgressBar.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRootLayout, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        // Ends a loading phase without a message by hiding the spinner and clearing the touch
        // block set in onLoading.
        mProgressBar.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Adapter for the horizontal offer strip; it reads mDashboardOfferList from the enclosing
     * fragment for both binding and item count.
     */
    public class DashboardOfferAdapter extends RecyclerView.Adapter<DashboardOfferAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dashboard_offers, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // Any exception during binding, such as a position past the list's end, is
                // printed, and the cell keeps whatever was set before the failure.
                final DashboardOffer mDashboardOffer = mDashboardOfferList.get(position);
                holder.tv_offer_header.setText(mDashboardOffer.getOfferTitle());
                holder.tv_offer_name.setText(mDashboardOffer.getOfferDesc());
                // One drawable serves both as the placeholder while loading and as the image on
                // failure. dontTransform comes last in the chain and removes any transformation
                // set earlier in it.
                RequestOptions requestOption = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.xpay_promotion)
                        .error(R.drawable.xpay_promotion)
                        .dontTransform();
                // These options become the defaults for this request manager. The listener hides
                // the cell's spinner on success and failure alike, and returning false lets Glide
                // still put the image or error drawable into the view.
                Glide.with(getMainActivity())
                        .setDefaultRequestOptions(requestOption)
                        .load(mDashboardOffer.getOfferImage())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.image);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mDashboardOfferList.size();
        }

        /**
         *  View Holder
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.profile_load_progress) ProgressBar progressBar;
            @BindView(R.id.operator_image) ImageView image;
            @BindView(R.id.tv_offer_header) TextView tv_offer_header;
            @BindView(R.id.tv_offer_name) TextView tv_offer_name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private List<LoadCategoryList> billerName;
    /**
     * Adapter for the category grid; it reads mList from the enclosing fragment, and each holder
     * binds its views through ButterKnife in the constructor.
     */
    public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_operator, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // This local hides the fragment's category field, and the click lambda below
                // captures it, so each cell opens its own category.
                final Category category = mList.get(position);
                String mCategoryName = category.getCategoryName();
                // Maps the category names that arrive with the data to localized string resources.
                // A name with no case is shown as received. A null name falls to the default case
                // and shows no text.
                switch (mCategoryName != null ? mCategoryName : ""){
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
                    case "Insurance":
                        holder.text.setText(R.string.insurance);
                        break;
                    case "Credit Card":
                        holder.text.setText(R.string.credit_card);
                        break;
                    case "Subscription":
                        holder.text.setText(R.string.subscription);
                        break;
                    case "Municipal Services":
                        holder.text.setText(R.string.municial_services);
                        break;
                    case "Hospital":
                        holder.text.setText(R.string.hospital);
                        break;
                        default:
                            holder.text.setText(mCategoryName);
                            break;
                }

                // skipMemoryCache(true) together with DiskCacheStrategy.ALL makes each bind reload
                // from the disk cache or the network instead of memory, with the flashlogo
                // placeholder shown in the meantime.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.flashlogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true);

                Glide.with(getMainActivity())
                        .load(category.getImageUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .into(holder.image);

                // Routes by tab id: 1 opens the biller list, 3 mobile recharge and 4 education,
                // each passing the category id and name as support_id and support_name. 2 shows a
                // coming-soon toast, and any other id does nothing.
                holder.itemView.setOnClickListener(view -> {
                    switch (category.getTabId()){
                        case 1:
                            startActivity(new Intent(getMainActivity(), BillerActivity.class)
                                    .putExtra("support_id", category.getCategoryId())
                                    .putExtra("support_name", category.getCategoryName()));
                            break;
                        case 2:
                            Toast.makeText(getMainActivity(), R.string.features_coming_soon, Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            startActivity(new Intent(getMainActivity(), MobileRechargeActivity.class)
                                    .putExtra("support_id", category.getCategoryId())
                                    .putExtra("support_name", category.getCategoryName()));
                            break;
                        case 4:
                            startActivity(new Intent(getMainActivity(), EducationActivity.class)
                                    .putExtra("support_id", category.getCategoryId())
                                    .putExtra("support_name", category.getCategoryName()));
                            break;
                    }
                });

            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds one grid cell's image, label and spinner; the spinner is hidden once the Glide
         * request above finishes either way.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.profile_load_progress) ProgressBar progressBar;
            @BindView(R.id.operator_image) ImageView image;
            @BindView(R.id.operator_text) TextView text;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * ButterKnife attaches this handler to the four shortcut views during bind in onCreateView.
     * Each view opens its screen with no extras, and any other id does nothing.
     */
    @OnClick({R.id.ll_vouchers, R.id.ll_coupons, R.id.ll_discount, R.id.ll_refer})
    void actions(View view){
        switch (view.getId()){
            case R.id.ll_vouchers:
                startActivity(new Intent(getMainActivity(), VoucherActivity.class));
                break;
            case R.id.ll_coupons:
                startActivity(new Intent(getMainActivity(), CoupounsNewActivity.class));
                break;
            case R.id.ll_discount:
                startActivity(new Intent(getMainActivity(), OffersActivity.class));
                break;
            case R.id.ll_refer:
                startActivity(new Intent(getMainActivity(), ReferAndEarnActivity.class));
                break;
        }
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    private void testTxn(){
        // Parses a fixed JSON payment result into a BillProcessResponse. It then opens the payment
        // result screen with that object under PAY_DETAILS and category_id set to MPO, without any
        // network call.
        String myStringData = "{\"errorMsg\":\"Success\",\"errorStatus\":true,\"paymentDate\":\"31/10/2020 12:04:38\",\"TransactionId\":\"X2011113784136638\",\"category\":\"Mobile Postpaid\",\"amount\":\"1.00\",\"transactionstatus\":\"Success\",\"paymentSuccess\":true,\"bbpstransactionid\":\"IC31BJ883158\",\"failReason\":null,\"order_details_title\":\"Payment of Rs.1.00 Received by XPay.Life\",\"billericon\":\"http://staging.payapp.example/UploadFiles/billericons/VODA00000NAT01.jpg\",\"billername\":\"Vodafone Postpaid\",\"biller_sentense\":\"Bill Payment of Vodafone Postpaid Mobile  rrreey reryeryeye ryeyeerye eyeyete yeyteye Postpaid Mobile Number:9000000000\",\"Biller_message\":\"For any queries  regarding bill payment, please contact Vodafone Postpaid with refernce number .\",\"billing_partner\":\"bbps\"}";
        BillProcessResponse mBillProcessResponse = new Gson().fromJson(myStringData, BillProcessResponse.class);
        Intent i = new Intent(getContext(), PaymentResponseNewActivity.class);
        i.putExtra("PAY_DETAILS", mBillProcessResponse);
        i.putExtra("category_id", "MPO");
        startActivity(i);
    }

    /**
     * Passes the payment gateway parameters to the web view screen as string extras. The
     * transaction id becomes order_id, the currency is fixed to INR and the amount is passed on
     * unchanged. Redirect and cancel share one handler address, and the Intent is logged before
     * launch.
     */
    private void ccAvenuePay(String amount, String TransactionId){
        //  CCAVENUE Code
        Intent intent = new Intent(getContext(), WebViewCCAvenueActivity.class);
        intent.putExtra("access_code", "YOUR_CCAVENUE_ACCESS_CODE");
        intent.putExtra("merchant_id", "YOUR_CCAVENUE_MERCHANT_ID");
        intent.putExtra("order_id", TransactionId);
        intent.putExtra("currency", "INR");
        intent.putExtra("amount", amount);
        intent.putExtra("redirect_url", "http://203.0.113.10/merchant/ccavResponseHandler.jsp");
        intent.putExtra("cancel_url", "http://203.0.113.10/merchant/ccavResponseHandler.jsp");
        intent.putExtra("rsa_key_url", "https://secure.ccavenue.com/transaction/jsp/GetRSA.jsp");
        Log.d(TAG, "ccAvenuePay: INTENT -- " + intent.toString());
        startActivity(intent);
    }

    /**
     * Every ViewContract response callback from here to the end of the class has an empty body, so
     * responses delivered to this view are dropped. Only onLoading, onShowError and onComplete
     * change the screen.
     */
    @Override
    public void onSubDivResponse(StatusResponse mStatusResponse) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse mStatusResponse) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse mStatusResponse) {

    }

    @Override
    public void onCheckAppVersion(StatusResponse mStatusResponse) {

    }

    @Override
    public void onFetchBillResponse(FetchBillResponse mFetchBillResponse) {

    }

    @Override
    public void onbillProcessResponse(BillProcessResponse mBillProcessResponse) {

    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse mLoadBillersDataResponse) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse mLoadCategoryDataResponse) {

    }

    @Override
    public void onOffersResponse(StatusResponse mStatusResponse) {

    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse mCouponResponse) {

    }

    @Override
    public void onXpayPointsResponse(String points) {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse mRedeemXpayPointsResponse) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse mPaymentGatewayResponse) {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse mStatusResponse) {

    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse mUpdateDeviceResponse) {

    }

    @Override
    public void onCalculateCCF(StatusResponse mStatusResponse) {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse ccPayResponseList) {

    }
}
