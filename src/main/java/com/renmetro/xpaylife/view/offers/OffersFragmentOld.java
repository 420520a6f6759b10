/*
 * Shows offers as a web page. onCreate creates an OfferPresenter with this fragment as its view.
 * onViewCreated sets up the toolbar and asks the presenter for the offer address.
 * onOfferUrlResponse then loads the first address from the reply into the WebView. onLoading,
 * onShowError and onComplete drive the progress bar, and an error is also shown in a snackbar. The
 * presenter must exist before onViewCreated uses it, and the views must be bound in onCreateView
 * before any callback touches them.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.view.MainActivity;

public class OffersFragmentOld extends AbsFragment implements MainActivity.FragmentBackPressCallback, OfferContract.ViewContract {
    private static final String TAG = OffersFragmentOld.class.getSimpleName();
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Created in onCreate, which runs before onViewCreated calls getOfferUrl on it.
     */
    OfferPresenter mPresenter;

    public OffersFragmentOld() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offers_old, container, false);
        // Binds the annotated fields that the toolbar setup, the web view and the progress
        // callbacks rely on.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new OfferPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbar();
        // The reply comes back through onOfferUrlResponse, and a failure through onShowError.
        mPresenter.getOfferUrl();
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.offers);
        getMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        mToolbar.setNavigationOnClickListener((v) -> {
            getMainActivity().openDrawers();
        });
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * This and the following result callbacks have empty bodies; of the contract's results, only
     * onOfferUrlResponse acts on this screen.
     */
    @Override
    public void onReferPointsResponse(StatusResponse referPointsResponse) {

    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse xpayPointsList) {

    }

    @Override
    public void onTopBillerListResponse(StatusResponse topBillerListResponse) {

    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse categoryBillerResponse) {

    }

    @Override
    public void onExtraOfferResponse(StatusResponse extraOffer) {

    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse getOfferCategoriesResponse) {

    }

    @Override
    public void onAllOfferResponse(AllOffersResponse allOffersResponse) {

    }

    @Override
    public void onFeedbackResponse(StatusResponse feedbackResponse) {

    }

    @Override
    public void onOfferUrlResponse(OfferUrlResponse response) {
        // Only the first offer address from the reply is shown.
        startWebView(response.getOfferURL1());
    }

    private void startWebView(String url) {

        //Create new webview Client to show the progress bar while pages load
        webView.getSettings().setJavaScriptEnabled(true);
        // The client keeps followed links inside this WebView and shows the progress bar until
        // each page has finished loading.
        webView.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                // Shows the bar, then loads the link in the same view; returning true tells the
                // WebView that the app has handled the navigation itself.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Hides the bar once any page finishes, whether it is the first load or a followed
                // link.
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // A direct loadUrl call does not pass through shouldOverrideUrlLoading, so any bar shown
        // for this first load comes from onLoading.
        webView.loadUrl(url);


    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        // The snackbar is anchored to the root layout, and the bar is hidden first so it does not
        // stay spinning after a failure.
        Snackbar.make(mRoot, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }
}
