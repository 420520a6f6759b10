/*
 * Shows a two-column grid of scratch-card rewards, loaded page by page through VoucherPresenter,
 * whose results come back through the VoucherContract.ViewContract callbacks. onCreate binds the
 * views, builds the grid and asks for page 1. Each onRewardsListResponse appends cards and stores
 * currentPage and totalPage, which the scroll listener compares before it asks for another page.
 * Tapping a card stores its consumerRewardId in voucherId, then either opens the details screen or
 * shows a scratch dialog. Revealing the dialog reports the scratch to the presenter; that response
 * closes the dialog, opens details and sets nextPageFlag so that onResume reloads from page 1.
 */
package com.renmetro.xpaylife.view.vouchers

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.anupkumarpanwar.scratchview.ScratchView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.pojo.RewardListResponse
import com.renmetro.xpaylife.model.pojo.StatusResponse
import com.renmetro.xpaylife.model.pojo.VoucherList
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener
import com.renmetro.xpaylife.utils.Utils

class ScratchRewardsActivity : AppCompatActivity(), VoucherContract.ViewContract {
    private val TAG: String =  ScratchRewardsActivity::class.java.name
    /**
     * Backing list for ScratchCardAdapter, read by position when rows bind; in this code only
     * addData and clearData change it.
     */
    val mList = ArrayList<RewardListResponse>()

    @BindView(R.id.root)
    lateinit var mRoot: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.empty)
    lateinit var mEmpty: TextView

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: EmptyViewRecyclerView

    @BindView(R.id.progressBar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Shown when a rewards response has no cards and hidden when one does.
     */
    @BindView(R.id.iv_soon)
    lateinit var iv_soon: ImageView

    /**
     * Assigned after setupRecyclerView and before the first request; both the scroll listener and
     * the reveal listener call it.
     */
    lateinit var mPresenter: VoucherPresenter

    private lateinit var mAdapter: ScratchCardAdapter

    var lastValue = 0

    /**
     * Page number last reported by the server; starts at 1 and onResume sets it back to 1 before a
     * reload.
     */
    var currentPage = 1

    /**
     * Stays 0 until the first non-empty response, so onLoadMore requests nothing before then
     * because 1 < 0 is false.
     */
    var totalPage = 0

    /**
     * Set only after a scratch is recorded; onResume reads it and clears it, so the list reloads
     * once per scratch.
     */
    var nextPageFlag = false

    /**
     * Reassigned every time showPopUp runs and dismissed in onRewardScratchedResponse, so it
     * always refers to the most recent dialog.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Holds the most recently tapped openable card; rewardDetailsScreen and the reveal listener
     * both read it instead of taking it as a parameter.
     */
    lateinit var voucherId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scratch_rewards)
        // Binding must come after setContentView and before setToolbar and setupRecyclerView touch
        // the bound views.
        ButterKnife.bind(this)
        setToolbar()
        setupRecyclerView()
        mPresenter = VoucherPresenter(this)
        mPresenter.getRewardsList(currentPage)
    }


    private fun setToolbar() {
        title = getString(R.string.rewards)
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { onBackPressed() }

    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, but the flag is false then, so page 1 is not
        // requested twice.
        if (nextPageFlag) {
            currentPage = 1
            nextPageFlag = false
            // Clearing first keeps the reloaded page 1 from being appended after the old cards.
            mAdapter.clearData()
            mPresenter.getRewardsList(currentPage)
        }
    }

    private fun setupRecyclerView() {
        mAdapter = ScratchCardAdapter()
        val gridLayoutManager = GridLayoutManager(this, 2)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter
        // The listener's own page argument is ignored and the next page comes from currentPage.
        // Example: with currentPage 2 and totalPage 3, page 3 is requested; once that response
        // sets currentPage to 3, nothing more is asked for.
        val listener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Request the next page while more pages remain
                if (currentPage < totalPage) {
                    mPresenter.getRewardsList(currentPage + 1)
                }
            }
        }
        mRecyclerView.addOnScrollListener(listener)
        mRecyclerView.layoutManager = gridLayoutManager
    }

    /**
     * Sends voucherId to the details screen under the "support_id" extra; any exception is only
     * printed.
     */
    private fun rewardDetailsScreen() {
        try {
            val intent = Intent(this, ScratchRewardsDetailsActivity::class.java)
            intent.putExtra("support_id",voucherId);
            startActivity(intent)

      }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
    private fun gameRedirection(url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            val customTabsIntent: CustomTabsIntent = builder.build()
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ScratchCardAdapter : RecyclerView.Adapter<ScratchCardAdapter.ViewHolder>() {

        /**
         * Appends to the shared list and redraws the whole grid rather than only the new rows.
         */
        fun addData(list: ArrayList<RewardListResponse>){
            mList.addAll(list)
            notifyDataSetChanged()
        }
        fun clearData(){
            mList.clear()
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_scratch_card, parent, false)

            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                    val item = mList[position]
                // The overlay covers the card until the server marks it open.
                if (!item.isOpen) {
                    holder.iv_overlay_image.visibility = View.VISIBLE
                } else {
                    holder.iv_overlay_image.visibility = View.INVISIBLE
                }

                // Expired cards get a blank expiry line and the scratche overlay, while the others
                // show expiryDate and the scratch2 overlay; every image load falls back to
                // flashlogo.
                if (item.expired) {
                    holder.tv_expiry_date.text = ""
                    Glide.with(this@ScratchRewardsActivity)
                        .load(R.drawable.scratche) // There are also options like .asBitmap(), .asGif(), .load(url) etc.
                        .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo)) // show an error image if failed to download.
                        .into(holder.iv_overlay_image)
                } else {
                    holder.tv_expiry_date.text = Utils.checkNotNull(item.expiryDate)
                    Glide.with(this@ScratchRewardsActivity)
                        .load(R.drawable.scratch2) // There are also options like .asBitmap(), .asGif(), .load(url) etc.
                        .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo)) // show an error image if failed to download.
                        .into(holder.iv_overlay_image)
                }

                holder.tv_title.text = Utils.checkNotNull(item.provider)
                holder.tv_date.text = Utils.checkNotNull(item.expireNote)
                holder.tv_desc.text = Utils.checkNotNull(item.headline)
                Glide.with(this@ScratchRewardsActivity)
                    .load(item.iconURL) // There are also options like .asBitmap(), .asGif(), .load(url) etc.
                    .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo)) // show an error image if failed to download.
                    .into(holder.imageView)
                // Cards that cannot be opened only toast their expiryDate. For openable cards,
                // voucherId is set first, then expired or already-open cards go to details and
                // unopened ones get the scratch dialog.
                holder.itemView.setOnClickListener {
                    if (item.isOpenable) {
                        voucherId = item.consumerRewardId
                        if (item.expired) {
                            rewardDetailsScreen()
                        } else if (!item.isOpen) {
                            showPopUp(
                                item.iconURL,
                                item.provider,
                                item.headline,
                                item.expireNote
                            )
                        } else {
                            rewardDetailsScreen()
                        }
                    }
                    else {
                        Toast.makeText(
                            this@ScratchRewardsActivity,
                            item.expiryDate,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.imageView)
            lateinit var imageView: ImageView

            @BindView(R.id.tv_expiry_date)
            lateinit var tv_expiry_date: TextView

            @BindView(R.id.tv_title)
            lateinit var tv_title: TextView

            @BindView(R.id.tv_date)
            lateinit var tv_date: TextView

            @BindView(R.id.tv_desc)
            lateinit var tv_desc: TextView

            @BindView(R.id.iv_overlay_image)
            lateinit var iv_overlay_image: ImageView

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }

    /**
     * The dialog's image and text are filled only in onRevealed, so the card's contents stay blank
     * until the scratch is revealed.
     */
    private fun showPopUp(img: String,title: String,desc: String,note: String) {
        try {
            val builder = AlertDialog.Builder(this)
            val inflater: LayoutInflater = layoutInflater
            val dialogView: View = inflater.inflate(R.layout.cell_scratch_pop, null)
            builder.setView(dialogView)
            alertDialog = builder.create()
            val scratchImageView = dialogView.findViewById<ScratchView>(R.id.scratch_view) as ScratchView
            var img_view = dialogView.findViewById<ImageView>(R.id.imageView) as ImageView
            val tv_title = dialogView.findViewById<TextView>(R.id.tv_title) as TextView
            val tv_date = dialogView.findViewById<TextView>(R.id.tv_date) as TextView
            val tv_desc = dialogView.findViewById<TextView>(R.id.tv_desc) as TextView
            val animation_view = dialogView.findViewById<LottieAnimationView>(R.id.animation_view) as LottieAnimationView

            // On reveal, the card content is filled in, the fireworks animation is set, and
            // rewardScratched is sent for the card stored in voucherId.
            scratchImageView.setRevealListener(object : ScratchView.IRevealListener {
                override fun onRevealed(tv: ScratchView) {
                    Glide.with(this@ScratchRewardsActivity)
                        .load(img) // There are also options like .asBitmap(), .asGif(), .load(url) etc.
                        .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo)) // show an error image if failed to download.
                        .into(img_view)
                    tv_title.text = Utils.checkNotNull(title)
                    tv_date.text = Utils.checkNotNull(note)
                    tv_desc.text = Utils.checkNotNull(desc)
                    animation_view.setAnimation(R.raw.fireworks)
                    mPresenter.rewardScratched(voucherId)

                }

                override fun onRevealPercentChangedListener(siv: ScratchView, percent: Float) {
                    // Reveal the whole card once a quarter has been scratched
                    if (percent >= 0.25) {
                        Log.d("Reveal Percentage", "onRevealPercentChangedListener: $percent")
                        siv.reveal()
                    }

                }
            })
            // The slide animation and transparent background are applied to the window before show
            // so the first display already uses them.
            alertDialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The voucher and enrollment callbacks below have no effect on this screen.
     */
    override fun onConsumerVouchersResponse(response: StatusResponse?) {
    }

    override fun onVoucherDetailsResponse(response: VoucherList?) {
    }

    override fun onVoucherListResponse(response: StatusResponse?) {
    }

    override fun onEnrollConsumerResponse(response: StatusResponse?) {

    }

    /**
     * Waits 3000 ms on the main looper before dismissing the dialog, so the revealed card stays on
     * screen. Setting nextPageFlag before opening details makes onResume refetch page 1 when the
     * user comes back.
     */
    override fun onRewardScratchedResponse(response: StatusResponse?) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                alertDialog.dismiss()
                nextPageFlag = true
                rewardDetailsScreen()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }, 3000)
    }

    override fun onRewardDetailsResponse(response: StatusResponse?) {
    }

    /**
     * A non-empty page is appended and the paging state is taken from the response. An empty
     * result for any page clears every card and shows iv_soon.
     */
    override fun onRewardsListResponse(response: StatusResponse?) {
        var rewardList =  response?.rewardList
        // A null response or a null rewardList is treated as an empty page.
        val size = rewardList?.size ?: 0
        if (size > 0) {
                mAdapter.addData(rewardList as ArrayList<RewardListResponse>)
            // response cannot be null here, because size > 0 needs a non-null rewardList.
            totalPage = response!!.totalPages
            currentPage = response.currentPage

            iv_soon.visibility = View.GONE
        }
        else{
            mAdapter.clearData()
            iv_soon.visibility = View.VISIBLE
        }
    }

    override fun onShowError(error: String?) {
        mProgressBar.visibility = View.GONE
        // error.toString() turns a null message into the text "null" instead of throwing.
        Snackbar.make(mRoot, error.toString(), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Shows the progress bar while a request runs; onComplete and onShowError hide it again.
     */
    override fun onLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun onComplete() {
        mProgressBar.visibility = View.GONE
    }


}
