/*
 * Shows the details of one reward, identified by the "support_id" extra of the launching intent.
 * onCreate binds the views and asks VoucherPresenter for the reward. The presenter answers through
 * the view-contract callbacks: onLoading, onRewardDetailsResponse, onShowError and onComplete.
 * onRewardDetailsResponse stores the first RewardDetails in mRewardDetails, and the click handler
 * and bottom sheets read it later, so taps only work once that response has arrived. The reward
 * item id decides which controls appear: affiliated rewards hide the coupon block, points rewards
 * link to the passbook, and external coupons get an Activate button.
 */
package com.renmetro.xpaylife.view.vouchers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.pojo.RewardDetails
import com.renmetro.xpaylife.model.pojo.StatusResponse
import com.renmetro.xpaylife.model.pojo.VoucherList
import com.renmetro.xpaylife.utils.PreferenceUtil
import com.renmetro.xpaylife.utils.Utils
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity
import com.renmetro.xpaylife.view.offers.XpayPointsPassbook

/**
 * Serves as the view side of VoucherContract. Only the reward-details, loading, completion and
 * error callbacks do any work here; the other callbacks are left empty.
 */
class ScratchRewardsDetailsActivity : AppCompatActivity(), VoucherContract.ViewContract {
    /**
     * Holds the fully qualified class name and is used as the tag for every Log.d call in this
     * activity.
     */
    private val TAG = ScratchRewardsDetailsActivity::class.java.name
    @BindView(R.id.ll_coupons)
    lateinit var ll_coupons: LinearLayout

    @BindView(R.id.ll_share)
    lateinit var ll_share: LinearLayout

    @BindView(R.id.image)
    lateinit var image: ImageView

    @BindView(R.id.iv_copy)
    lateinit var iv_copy: ImageView

    /**
     * Anchors the error snackbar in onShowError and is passed to Utils.showSnackbar when sharing
     * is refused.
     */
    @BindView(R.id.root)
    lateinit var mRoot: CoordinatorLayout

    var isPoints: Boolean = false
    /**
     * Read from the "support_id" intent extra in onCreate and sent to the presenter as the key of
     * the reward to load.
     */
    private lateinit var supportId: String

    @BindView(R.id.tv_code)
    lateinit var tvCode: TextView

    @BindView(R.id.tv_amount)
    lateinit var tvAmount: TextView

    @BindView(R.id.tv_expiry_date)
    lateinit var tvExpiryDate: TextView

    @BindView(R.id.tv_txn_date)
    lateinit var tvTxnDate: TextView

    @BindView(R.id.tv_title)
    lateinit var tv_title: TextView

    @BindView(R.id.iv_bill_icon)
    lateinit var billIcon: ImageView

    @BindView(R.id.tv_bill_category)
    lateinit var tvBillCategory: TextView

    @BindView(R.id.tv_bill_name)
    lateinit var tvBillName: TextView

    @BindView(R.id.ll_mainView)
    lateinit var ll_mainView: LinearLayout

    @BindView(R.id.ll_expiry_date)
    lateinit var ll_expiry_date: LinearLayout

    @BindView(R.id.bn_activate)
    lateinit var bn_activate: Button

    @BindView(R.id.tv_passbook)
    lateinit var tv_passbook: TextView

    @BindView(R.id.tv_help_msg)
    lateinit var tv_help_msg: TextView

    @BindView(R.id.view_share_line)
    lateinit var view_share_line: View

    /**
     * Spinner over the reward banner; the Glide listener in showImage hides it on both success and
     * failure.
     */
    @BindView(R.id.profile_load_progress)
    lateinit var progressImage: ProgressBar

    /**
     * Page-level spinner: onLoading shows it, and onComplete or onShowError hides it.
     */
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Created in onCreate with this activity as its view, so the presenter's results come back
     * through the override methods below.
     */
    lateinit var mPresenter: VoucherPresenter
    /**
     * Assigned only in onRewardDetailsResponse. Reading it earlier throws, and each branch of
     * actions wraps its read in a try, so a tap before the response only prints the exception.
     */
    lateinit var mRewardDetails: RewardDetails
    lateinit var temp: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scatch_rewards_details)

        // Must run after setContentView so the @BindView fields and @OnClick targets can be found
        // in the inflated layout. It must also run before setToolbar, which uses mToolbar.
        ButterKnife.bind(this)
        setToolbar()
        // The extra is read only when the intent carries it.
        if (intent.hasExtra("support_id")) {
            supportId = intent.getStringExtra("support_id")!!
        }
        mPresenter = VoucherPresenter(this)
        // Starts the request. The result arrives later in onRewardDetailsResponse, or in
        // onShowError if it fails.
        mPresenter.getRewardDetails(supportId)

        temp =
            "<html>\n<head>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                    " <link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                    "\n" +
                    "\n" +
                    "<style>\n" +
                    ".bdr{border-bottom:#e6e6e6 solid 1px; padding:15px 0;}\n" +
                    ".bdr p{padding:5px 0 0 0;}\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    "\n" +
                    "\n" +
                    "<div class=\"container\">\n" +
                    " <div class=\"row bdr\">\n" +
                    "   <div class=\"col-md-3 col-sm-4 col-4\">\n" +
                    "     <img src=\"https://www.billhub.example/Content/images/xbillPay-logo.png\" width=\"80px\" class=\"img-res\">\n" +
                    "   </div>\n" +
                    "<div class=\"col-md-9 col-sm-8 col-8\">\n" +
                    "     <p>Go To Billhub App or Open The Billhub App</p>\n" +
                    "   </div>\n" +
                    " </div>\n" +
                    " <div class=\"row bdr\">\n" +
                    "   <div class=\"col-md-3 col-sm-4 col-4\">\n" +
                    "     <img src=\"https://www.billhub.example/Content/images/xbillPay-logo.png\" width=\"80px\" class=\"img-res\">\n" +
                    "   </div>\n" +
                    "<div class=\"col-md-9 col-sm-8 col-8\">\n" +
                    "     <p>Go To Billhub App or Open The Billhub App</p>\n" +
                    "   </div>\n" +
                    " </div>\n" +
                    "   <div class=\"row bdr\">\n" +
                    "   <div class=\"col-md-3 col-sm-4 col-4\">\n" +
                    "     <img src=\"https://www.billhub.example/Content/images/xbillPay-logo.png\" width=\"80px\" class=\"img-res\">\n" +
                    "   </div>\n" +
                    "<div class=\"col-md-9 col-sm-8 col-8\">\n" +
                    "     <p>Go To Billhub App or Open The Billhub App</p>\n" +
                    "   </div>\n" +
                    " </div>\n" +
                    "</div>\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>"
    }

    /**
     * Sets the screen title, installs the bound toolbar as the action bar and enables the up
     * arrow. Tapping the up arrow is routed to onBackPressed, so it behaves like the system back
     * button.
     */
    private fun setToolbar() {
        title = getString(R.string.reward_details)
        setSupportActionBar(mToolbar)
        // supportActionBar is set by the line above, so the non-null assertion holds here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
    }

    /**
     * ButterKnife attaches this handler to all six views during bind, and actions then tells them
     * apart by view id.
     */
    @OnClick(
        R.id.ll_steps_offer,
        R.id.ll_offer_details,
        R.id.ll_about_us,
        R.id.iv_copy,
        R.id.ll_share,
        R.id.tv_txn_details
    )
    fun actions(view: View) {
        when (view.id) {
            // The three sheet branches each pass one HTML field of mRewardDetails to
            // openBottomSheet, under a title taken from a string resource.
            R.id.ll_steps_offer -> {
                try {
                    openBottomSheet(
                        getString(R.string.steps_to_avail_offer),
                        mRewardDetails.stepsToavailOffer
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.ll_offer_details -> {
                try {
                    openBottomSheet(
                        getString(R.string.offer_details),
                        mRewardDetails.offerDetails
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.ll_about_us -> {
                try {
                    openBottomSheet(getString(R.string.about_the_offer), mRewardDetails.about)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Copies the code exactly as tvCode shows it, which is the text set from providerCode
            // in onRewardDetailsResponse, rather than reading the model again.
            R.id.iv_copy -> {
                try {
                    val clipboard =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is empty; only the plain text is used.
                    val clip = ClipData.newPlainText("", tvCode.text.toString())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Log.d(TAG, "ERROR -- $e")
                }
            }
            R.id.ll_share -> {
                // An empty stored token, compared case-insensitively, stops sharing and calls
                // Utils.showSnackbar on the root layout instead.
                if (PreferenceUtil.getInstance(this).token.equals("", ignoreCase = true)) {
                    com.renmetro.xpaylife.utils.Utils.showSnackbar(this, mRoot)
                } else {
                    // Utils.preventTwoClick is applied to the share row before the chooser is
                    // launched.
                    com.renmetro.xpaylife.utils.Utils.preventTwoClick(ll_share)
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        // The body is the shareable content, a space, the provider code, a
                        // newline, then "Download now - " and the app_link string. For example,
                        // content "Get 50 off" and code "AB12" give "Get 50 off AB12" followed by
                        // the download line.
                        val bodyText =
                            ("${mRewardDetails.shareable_content} ${mRewardDetails.providerCode}\n" + "Download now - " + "${this.resources.getString(R.string.app_link)}")
                        val sub = "Referral Code"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText)
                        startActivity(Intent.createChooser(shareIntent, "Share via"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Opens the transaction behind this reward. It passes the transaction id under the
            // same "support_id" key that this screen reads, plus the biller details and REDIRECT
            // set to true.
            R.id.tv_txn_details -> {
                try {
                    startActivity(
                        Intent(this, TransactionDetailsActivity::class.java)
                            .putExtra("support_id", mRewardDetails.transactionid)
                            .putExtra("support_biller", mRewardDetails.billerDetails)
                            .putExtra("REDIRECT", true)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Inflates a new sheet on every call. The title goes into a TextView and the description is
     * rendered as HTML in a WebView. The close icon cancels the dialog, and any inflation or
     * lookup error is logged instead of thrown.
     */
    private fun openBottomSheet(title: String, desc: String) {
        Log.d(TAG, "BUTTON CLICKED ____  : ------ BOTTOM PROCEED CALLED --------")
        try {
            val mBottomSheetDialog = BottomSheetDialog(this)
            val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_details, null)
            val iv_close = sheetView.findViewById<ImageView>(R.id.iv_close)
            val tv_title = sheetView.findViewById<TextView>(R.id.tv_title)
            val tv_desc = sheetView.findViewById<WebView>(R.id.tv_desc)
            tv_title.text = title
            // With a null base URL the HTML is loaded against about:blank, so relative links or
            // image paths inside desc have no host to resolve against.
            tv_desc.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null)

            iv_close.setOnClickListener { mBottomSheetDialog.cancel() }
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.show()
        } catch (e: Exception) {
            Log.d(TAG, "ERROR-----: $e")
            e.printStackTrace()
        }
    }

    /**
     * Ends the loading state begun in onLoading.
     */
    override fun onComplete() {
        mProgressBar.visibility = View.GONE
    }

    override fun onRewardsListResponse(response: StatusResponse?) {}

    /**
     * Only the first element of rewardDetails is used. A null response or an empty list throws on
     * this first line; the catch below then prints it, and the rest of the method, including
     * showing ll_mainView, never runs.
     */
    override fun onRewardDetailsResponse(response: StatusResponse?) {
        try {
            mRewardDetails = response!!.rewardDetails[0]

            // Affiliated rewards have no coupon; tapping the image opens the redeem link
            if (mRewardDetails.rewardItemId.equals("AFFILIATED", ignoreCase = true)) {
                ll_coupons.visibility = View.GONE
                image.setOnClickListener { gameRedirection(mRewardDetails.reedemUrl) }
            } else {
                ll_coupons.visibility = View.VISIBLE
            }

            // Expired rewards lose the copy icon and Activate button, and the code turns red. Live
            // rewards show the share row only when isSharable is set, and the code turns green.
            if (mRewardDetails.isExpired) {
                iv_copy.visibility = View.GONE
                bn_activate.visibility = View.GONE
                tvCode.setTextColor(resources.getColor(R.color.material_red_600))
            } else {
                if (mRewardDetails.isSharable)
                    isShareable()

                tvCode.setTextColor(resources.getColor(R.color.material_green_600))
            }

            // Both of these item ids are treated as points. The code text and the underlined
            // passbook link both open the passbook screen.
            if (mRewardDetails.rewardItemId.equals(
                    "XPAYPOINT",
                    ignoreCase = true
                ) || mRewardDetails.rewardItemId.equals("BILLCOMREW", ignoreCase = true)
            ) {
                showPoints()
                tvCode.setOnClickListener { showPassbookScreen() }
                tv_passbook.setOnClickListener { showPassbookScreen() }
            }

            // The listener is set for every EXTCOUPON. An expired coupon keeps the button hidden,
            // because the expired branch above hid it and it is only shown again when not expired.
            if (mRewardDetails.rewardItemId.equals("EXTCOUPON", ignoreCase = true)) {
                // show Activate button
                if (!mRewardDetails.isExpired)
                    bn_activate.visibility = View.VISIBLE

                bn_activate.setOnClickListener { gameRedirection(mRewardDetails.reedemUrl) }
            }

            // The help text appears only when applicableMessage is neither null nor empty;
            // otherwise the view keeps its layout visibility.
            if (!TextUtils.isEmpty(mRewardDetails.applicableMessage)) {
                tv_help_msg.text = mRewardDetails.applicableMessage
                tv_help_msg.visibility = View.VISIBLE
            }

            // Loads the banner before the text fields are filled; Glide finishes the load
            // asynchronously.
            showImage(mRewardDetails.imageUrl)

            tvCode.text = Utils.checkNotNull(mRewardDetails.providerCode)
            // The biller icon shows flashlogo while loading and if the load fails.
            var requestoptions: RequestOptions = RequestOptions()
                .error(R.drawable.flashlogo)
                .placeholder(R.drawable.flashlogo)

            Glide.with(this)
                .load(mRewardDetails.billerIcon)
                .apply(requestoptions).into(billIcon)

            tvAmount.text = Utils.checkNotNull(mRewardDetails.txnAmount)
            tvExpiryDate.text = Utils.checkNotNull(mRewardDetails.expireNote)
            tvBillCategory.text = Utils.checkNotNull(mRewardDetails.billerDetails)
            tvBillName.text = Utils.checkNotNull(mRewardDetails.operatorName)
            tvTxnDate.text = Utils.checkNotNull(mRewardDetails.txndate)
            // The main view is revealed only after every field above has been set.
            ll_mainView.visibility = View.VISIBLE

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens the passbook screen; a failure to start it is only printed.
     */
    private fun showPassbookScreen() {
        try {
            startActivity(Intent(this, XpayPointsPassbook::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the URL in a Custom Tab with the page title shown. Any exception from parsing or
     * launching is caught and printed.
     */
    private fun gameRedirection(url: String?) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the share row together with its divider line.
     */
    private fun isShareable() {
        ll_share.visibility = View.VISIBLE
        view_share_line.visibility = View.VISIBLE
    }

    /**
     * Turns the card into a points view: it changes the title, hides the copy icon and expiry row,
     * and shows the passbook link with an underline.
     */
    private fun showPoints() {
        tv_title.text = getString(R.string.your_points)
        iv_copy.visibility = View.GONE
        ll_expiry_date.visibility = View.GONE
        tv_passbook.visibility = View.VISIBLE
        tv_passbook.paint.isUnderlineText = true
    }

    override fun onVoucherListResponse(response: StatusResponse?) {}

    override fun onConsumerVouchersResponse(response: StatusResponse?) {}

    override fun onRewardScratchedResponse(response: StatusResponse?) {}

    override fun onVoucherDetailsResponse(response: VoucherList?) {}

    /**
     * Paired with onComplete and onShowError, which hide the same bar.
     */
    override fun onLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun onEnrollConsumerResponse(response: StatusResponse?) {}


    /**
     * Loads the reward banner into image, using xpay_promotion as both placeholder and error
     * drawable.
     */
    private fun showImage(imgUrl: String) {
        var options = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.xpay_promotion)
            .error(R.drawable.xpay_promotion)
            .dontTransform()

        // Both callbacks return false, so Glide still sets the loaded or error drawable on image
        // itself. The listener only hides the spinner.
        Glide.with(this)
            .setDefaultRequestOptions(options).load(imgUrl).listener(object :
                RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressImage.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressImage.visibility = View.GONE
                    return false
                }
            }).into(image)

    }

    /**
     * Hides the page spinner and shows the message briefly. A null error is shown as the text
     * "null", because toString is called on a nullable value.
     */
    override fun onShowError(error: String?) {
        mProgressBar.visibility = View.GONE
        Snackbar.make(
            mRoot,
            error.toString(),
            Snackbar.LENGTH_SHORT
        ).show()

    }
}
