/*
 * Builds the merchant home screen: a toolbar, the wallet and earnings balances, an auto-sliding
 * offer banner and a four-column grid of bill categories. Once the view exists, categories are
 * observed from CategoryRepositoryMerchant. The first non-empty list fills the grid and starts
 * observing offers from OfferRepositoryMerchant, and that offer list feeds the banner. Balances
 * are requested from MerchantDashboardPresenter, which is given this fragment as its ViewContract.
 * The banner's page index and page count live in static fields of Utils, which both the timer tick
 * and the page-change listener read and write. onDestroyView stops the timer, unsubscribes the
 * presenter and unbinds the views.
 */
package com.renmetro.xpaylife.view.merchant.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.Bonusdetails;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.loginResponseMerchant;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.CategoryMerchant;
import com.renmetro.xpaylife.view.database.CategoryRepositoryMerchant;
import com.renmetro.xpaylife.view.database.OfferMerchant;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;
import com.renmetro.xpaylife.view.education.EducationActivity;
import com.renmetro.xpaylife.view.merchant.datalist.PassbookActivity;
import com.renmetro.xpaylife.view.merchant.earnings.MyEarningsActivity;
import com.renmetro.xpaylife.view.merchant.merchantbiller.MerchantBillerActivity;
import com.renmetro.xpaylife.view.merchant.merchantbiller.MerchantMobileRechargeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class DashboardFragmentMerchant extends AbsFragment implements MerchantDashboardActivity.FragmentBackPressCallback
        , MerchantDashboardContract.ViewContract {

    private static final String TAG = "DashboardMerchant";
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.earning_balance)
    TextView earning_balance;
    @BindView(R.id.wallet_running_balance)
    TextView wallet_running_balance;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;

    /**
     * Grid span count. It is set to 4 in onViewCreated and read each time setUpRecyclerView builds
     * a layout manager.
     */
    private int columns;
    private Unbinder unbinder;
    /**
     * Image URLs of the current offers, in offerList order, so a pager position also indexes the
     * matching offer on click.
     */
    private ArrayList <String> viewPageImageArray = new ArrayList <> ();
    private List <CategoryMerchant> mList;
    private List <OfferMerchant> offerList;
    /**
     * Auto-slide timer for the banner. It is replaced on every banner rebuild and cancelled in
     * onDestroyView.
     */
    private Timer swipeTimer;
    /**
     * Ensures offers are observed only once per view, although the category observer can fire many
     * times. It is reset in onViewCreated because each new view needs its own observer.
     */
    private boolean offerObserved;

    private MerchantDashboardPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so its results arrive through the
        // ViewContract methods below.
        mPresenter = new MerchantDashboardPresenter(this);
        // Both lists start empty, so getItemCount and the banner code always have a non-null list
        // before data arrives.
        mList = new ArrayList <> ();
        offerList = new ArrayList <> ();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.setLocale(getResources(), getContext()); // set language
        View view = inflater.inflate(R.layout.fragment_dashboard_merchant, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbar();

        offerObserved = false;
        // The observer is bound to the view lifecycle, and LiveData delivers only once that
        // lifecycle is started. So columns, set just below, is already 4 when the first list
        // reaches setUpRecyclerView.
        queryCategoryList();

        columns = 4;

        // Starts the balance request. The grid and the banner do not wait for it.
        mPresenter.getRunningBalance();

    }

    private void setToolbar() {

        // Indices 9 to 13 cover the word "life". It is made italic at 70% size, and each of its
        // four letters gets its own colour through a separate one-character span.
        Spannable word = new SpannableString("    XPay life Merchant");
        word.setSpan(new StyleSpan(Typeface.ITALIC), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new RelativeSizeSpan(0.7f), 9,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.parseColor("#ec0f47")), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.parseColor("#5d7600")), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.parseColor("#3931be")), 11, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        word.setSpan(new ForegroundColorSpan(Color.parseColor("#ab27d3")), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mToolbar.setTitle(word);

        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it. requireNonNull turns a null there into an immediate exception.
        getMerchantMainActivity().setSupportActionBar(mToolbar);
        ActionBar actionBar = Objects.requireNonNull(getMerchantMainActivity().getSupportActionBar());
        actionBar.setIcon(R.mipmap.ic_launcher);

        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp_gold);
        // The navigation icon acts as the drawer toggle of the host activity.
        mToolbar.setNavigationOnClickListener(view -> getMerchantMainActivity().openDrawers());

    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Both balance labels route here. The tapped label goes through preventTwoClick before its
     * screen is launched: earnings opens MyEarningsActivity, wallet opens PassbookActivity.
     */
    @OnClick({R.id.earning_balance,R.id.wallet_running_balance})
    void actions(View view){
        switch (view.getId()){
            case R.id.earning_balance:
                Utils.preventTwoClick(earning_balance);
                startActivity(new Intent(getContext(), MyEarningsActivity.class));
                break;

            case R.id.wallet_running_balance:
                Utils.preventTwoClick(wallet_running_balance);
                startActivity(new Intent(getContext(), PassbookActivity.class));
                break;
        }
    }


    private void queryCategoryList(){

        // Each non-empty emission makes mList point to the emitted list and rebuilds the grid.
        // Empty emissions are ignored, so the grid keeps its last contents.
        CategoryRepositoryMerchant.getInstance(requireActivity()).getCategories().observe(getViewLifecycleOwner(), mList -> {
            if(mList.size() > 0){

                this.mList.clear();
                this.mList = mList;

                setUpRecyclerView();
                Log.d(TAG, "D/OkHttp: Categories List Merchant"+this.mList.size());
                // Offers are observed only after the first non-empty category list, so the banner
                // never appears before the grid.
                if (!offerObserved) {
                    offerObserved = true;
                    queryOfferList();
                }
            }
        });
    }

    private void queryOfferList(){

        // The lambda parameter shadows the field. Empty offer lists are ignored, leaving the
        // banner as it was.
        OfferRepositoryMerchant.getInstance(requireActivity()).getOffer().observe(getViewLifecycleOwner(), offerList -> {
            if(offerList.size() > 0){
                Log.d(TAG, "queryOfferList: Merchant"+offerList.size());

                this.offerList.clear();
                this.offerList = offerList;

                initViewPager();
            }
        });
    }

    private void setUpRecyclerView(){

        // A new adapter, animator and GridLayoutManager are set on every call. The adapter reads
        // the fragment's mList field directly, so it sees whichever list the field holds at bind
        // time.
        DashboardAdapter adapter = new DashboardAdapter();

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        mRecyclerView.setAdapter(adapter);
    }

    private void initViewPager() {

        // The URL list is rebuilt from scratch so that repeated offer emissions do not append
        // duplicates.
        viewPageImageArray.clear();

        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(requireActivity(), viewPageImageArray));
        indicator.setViewPager(mPager);

        // pos indexes offerList directly, which holds because the image list was filled from
        // offerList in the same order.
        mPager.setOnItemClickListener(pos -> {
            Utils.handleOfferClickEvents(offerList.get(pos), getContext(), getResources());
        });

        // The page count is stored in a static Utils field that the Update runnable reads on every
        // tick. The Handler below binds to the current thread's Looper, which is the main thread
        // because LiveData observers run there.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Create a Handler
        final Handler handler = new Handler();

        //Define the code block to be executed
        final Runnable Update = () -> {

            // Worked example with 3 offers: ticks show pages 0, 1 and 2, leaving currentPage at 3.
            // The next tick resets it to 0 and the cycle restarts. Because of the post-increment,
            // currentPage always holds the next page to show.
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }

            try {
                // Any exception from the pager call is logged instead of crashing the main thread.
                mPager.setCurrentItem(Utils.currentPage++, false);
            } catch (Exception e) {
                Log.d(TAG, "run12345: " + e.toString());
            }
        };

        // Cancelling the previous timer keeps a rebuilt banner from running two timers that would
        // both advance the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // java.util.Timer runs its task on its own background thread, so the task only posts
        // Update to the main-thread handler. The first tick comes 2 seconds after scheduling, then
        // one every 3 seconds.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000L, 3000L);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-slide index in step with manual swipes, so the next tick
                // shows the page after the one selected.
                Utils.currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The banner area becomes visible only once at least one offer has been loaded.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading() {
        // Shows the spinner while the presenter works. onComplete and onShowError hide it again.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String errorMessage) {
        mProgressBar.setVisibility(View.GONE);
        // The error message is shown as a short Snackbar anchored to the root coordinator layout.
        Snackbar.make(mRootLayout, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onRunningBalanceResponse(StatusResponseMerchant dashboardResponse) {

        earning_balance.setTextColor(Color.parseColor("#2E7D32"));
        // Both amounts are passed through Utils.checkNotNull and then formatted with string
        // resources, and each label gets its own fixed colour. The balance row stays hidden until
        // the first response arrives.
        earning_balance.setText(String.format(getString(R.string.earnings), Utils.checkNotNull(dashboardResponse.getMerchantCommission())));

        wallet_running_balance.setTextColor(Color.parseColor("#C17F2B"));
        wallet_running_balance.setText(String.format(getString(R.string.balance_wallet), Utils.checkNotNull(dashboardResponse.getRunningBalance())));

        ll_balance.setVisibility(View.VISIBLE);

        // The bonus popup is shown only when the response flags a bonus, using the bonus details
        // from the same response.
        if(dashboardResponse.isBonusAdded()){
            showOfferPopUp(dashboardResponse.getBonusdetails());
        }
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void showOfferPopUp(Bonusdetails bonusdetails){

        // Any exception while building or showing the dialog is printed and the popup is skipped.
        // For example, requireContext throws if the fragment is no longer attached.
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());

            final View popupView = getLayoutInflater().inflate(R.layout.pop_up_window, null);
            TextView tv_title = popupView.findViewById(R.id.tv_title);
            TextView tv_desc = popupView.findViewById(R.id.tv_desc);
            TextView tv_view_details = popupView.findViewById(R.id.tv_view_details);
            ImageView iv_image = popupView.findViewById(R.id.iv_image);
            ImageView iv_close = popupView.findViewById(R.id.iv_close);

            // The launcher flash logo is both the placeholder and the error image, so the popup
            // always has a picture.
            Glide.with(requireContext())
                    .load(bonusdetails.getBonusImage())
                    .apply(new RequestOptions()
                            .error(R.drawable.flashlogo)
                            .placeholder(R.drawable.flashlogo))
                    .into(iv_image);

            tv_title.setText(Utils.checkNotNull(bonusdetails.getBonusTitle()));
            tv_desc.setText(Utils.checkNotNull(bonusdetails.getBonusDescription()));

            dialogBuilder.setView(popupView);
            // The dialog is created before the listeners so the close lambda can capture it and
            // dismiss it.
            AlertDialog dialog = dialogBuilder.create();

            tv_view_details.setOnClickListener(view -> {

            });

            iv_close.setOnClickListener(view -> dialog.dismiss());

            // A transparent window background lets only the popup layout draw, without the default
            // dialog frame.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckAppVersion(StatusResponse responseBody) {

    }

    @Override
    public void onPosLoginResponse(loginResponseMerchant loginResponseMerchant) {

    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse updateDeviceResponse) {

    }

    @Override
    public void onOffersResponse(StatusResponse offerResponse) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse responseBody) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse responseBody) {

    }


    @Override
    public void onDestroyView() {
        // The timer is cancelled first so no further ticks are posted to a pager whose view is
        // being torn down. The views are unbound after that, and super runs last.
        if(swipeTimer!=null){
            swipeTimer.cancel();
        }
        mPresenter.onUnSubscriber();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Inner class so it can read the fragment's mList, resources and activity. Each cell shows a
     * category name, an icon and a load spinner, and a tap opens the screen chosen by the
     * category's tab id.
     */
    public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

        @NonNull
        @Override
        public DashboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_operator, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A null category name falls to the default case and shows no text. Other exceptions
            // are caught instead of crashing the list.
            try{

                // Captured per bind, so a cell's click listener opens the category it was bound
                // with.
                CategoryMerchant myList = mList.get(position);

                String billerCatogory = myList.getCategoryName();

                // Known category names map to localized string resources. Any other name is shown
                // exactly as received.
                switch (billerCatogory != null ? billerCatogory : ""){
                    case "Electricity": holder.text.setText(R.string.electricity);
                        break;
                    case "Gas": holder.text.setText(R.string.gas);
                        break;
                    case "Mobile Postpaid": holder.text.setText(R.string.mobile_postpaid);
                        break;
                    case "Landline Postpaid": holder.text.setText(R.string.landline_postpaid);
                        break;
                    case "DTH": holder.text.setText(R.string.dth);
                        break;
                    case "Broadband Postpaid": holder.text.setText(R.string.broadband_postpaid);
                        break;
                    case "Water": holder.text.setText(R.string.water);
                        break;
                    case "LPG Gas": holder.text.setText(R.string.lpg);
                        break;
                    case "Life Insurance": holder.text.setText(R.string.life_insurance);
                        break;
                    case "Loan Repayment": holder.text.setText(R.string.loan);
                        break;
                    case "School Fee": holder.text.setText(R.string.school);
                        break;
                    case "Fastag": holder.text.setText(R.string.fastag);
                        break;
                    case "Cable TV": holder.text.setText(R.string.cable_tv);
                        break;
                    case "Mobile Prepaid": holder.text.setText(R.string.mobile_prepaid);
                        break;
                    case "Health Insurance": holder.text.setText(R.string.health_insurance);
                        break;
                    case "Housing Society": holder.text.setText(R.string.housing);
                        break;
                    case "Municipal Taxes": holder.text.setText(R.string.municipl_tax);
                        break;
                    case "Education Fees": holder.text.setText(R.string.education_fee);
                        break;
                    case "Credit Card": holder.text.setText(R.string.credit_card);
                        break;
                    case "Subscription": holder.text.setText(R.string.subscription);
                        break;
                    case "Municipal Services": holder.text.setText(R.string.municial_services);
                        break;
                    default: holder.text.setText(billerCatogory);
                }

                // skipMemoryCache(true) keeps icons out of Glide's memory cache, while
                // DiskCacheStrategy.ALL keeps them on disk. A rebind therefore reloads the icon
                // from disk.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.flashlogo).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);

                // Both callbacks hide the cell's spinner and return false, so Glide still applies
                // the loaded image or its fallback to the ImageView.
                Glide.with(requireActivity()).load(myList.getImageUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //image load failed
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //image loaded successfully
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).apply(options).into(holder.image);

                // tabId picks the target screen. Tabs 1, 3 and 4 pass the category's own id and
                // name as support_id and support_name.
                holder.itemView.setOnClickListener(view -> {

                    int tabId = myList.getTabId();
                    switch (tabId){
                        case 1: startActivity(new Intent(requireActivity(), MerchantBillerActivity.class)
                                .putExtra("support_id", myList.getCategoryId())
                                .putExtra("support_name", myList.getCategoryName()));
                            break;

                        // Tab 2 ignores the category's id and name and always sends "EDU" with the
                        // localized education-fee label.
                        case 2: startActivity(new Intent(requireActivity(), EducationActivity.class)
                                .putExtra("support_id", "EDU")
                                .putExtra("support_name", getString(R.string.education_fee)));
                                break;

                        case 3: startActivity(new Intent(requireActivity(), MerchantMobileRechargeActivity.class)
                                .putExtra("support_id", myList.getCategoryId())
                                .putExtra("support_name", myList.getCategoryName()));
                                break;

                        case 4: startActivity(new Intent(requireActivity(), EducationActivity.class)
                                .putExtra("support_id", myList.getCategoryId())
                                .putExtra("support_name", myList.getCategoryName()));
                                break;

                        // Any other tabId leaves the tap with no action.
                        default:
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Reads the field on every call, so after mList is reassigned the count follows the
            // new list.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.operator)
            LinearLayout operator;

            @BindView(R.id.operator_image)
            ImageView image;

            @BindView(R.id.operator_text)
            TextView text;

            @BindView(R.id.profile_load_progress)
            ProgressBar progressBar;

            /**
             * Binding goes through the ViewHolder_ViewBinding class, which fills the four view
             * fields. Every cell then gets the gold border background.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                operator.setBackground(getResources().getDrawable(R.drawable.border_light_gold));
            }
        }
    }

}
