/*
 * Shows the signed-in user's scratch-card rewards as a paged two-column grid and lets them scratch
 * a card open. VoucherPresenter fetches each page, and onRewardsListResponse appends the cards
 * through the adapter into mList, which the adapter reads directly. Tapping an unopened, unexpired
 * card opens a scratch dialog. Revealing it calls rewardScratched, and the reply closes the dialog
 * after a delay and opens ScratchRewardsDetailsActivity. nextPageFlag then makes onResume reload
 * the list from page 1, so the opened state is fetched again.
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
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.anupkumarpanwar.scratchview.ScratchView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.pojo.RewardListResponse
import com.renmetro.xpaylife.model.pojo.StatusResponse
import com.renmetro.xpaylife.model.pojo.VoucherList
import com.renmetro.xpaylife.utils.AbsFragment
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener
import com.renmetro.xpaylife.utils.PreferenceUtil
import com.renmetro.xpaylife.utils.Utils
import com.renmetro.xpaylife.view.MainActivity

/**
 * Acts as the view side of VoucherContract; only the loading, error, reward-list and
 * reward-scratched callbacks do any work here.
 */
class RewardsFragment : AbsFragment(), MainActivity.FragmentBackPressCallback, VoucherContract.ViewContract {
    @BindView(R.id.root)
    lateinit var mRoot: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: EmptyViewRecyclerView

    @BindView(R.id.progressBar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.empty)
    lateinit var mEmpty: TextView

    @BindView(R.id.iv_soon)
    lateinit var iv_soon: ImageView

    /**
     * Created in setupRecyclerView, which runs before the first fetch, so every presenter callback
     * finds it set.
     */
    private lateinit var mAdapter: ScratchCardAdapter
    lateinit var mPresenter: VoucherPresenter
    private var unbinder: Unbinder? = null
    /**
     * Shared by the fragment and the inner adapter: both addData and clearData change it, and
     * onBindViewHolder reads it by position.
     */
    var mList = ArrayList<RewardListResponse>()
    /**
     * Paging state: totalPage and currentPage come from each non-empty response and gate
     * onLoadMore.
     */
    var totalPage = 0
    var currentPage = 1
    /**
     * Set only after a card is scratched; the next onResume clears the list and starts again from
     * page 1.
     */
    var nextPageFlag = false
    /**
     * Set when a card is tapped, then read by rewardDetailsScreen and by the rewardScratched call
     * in the scratch dialog.
     */
    lateinit var voucherId: String
    /**
     * Assigned each time showPopUp runs, and dismissed by the delayed task in
     * onRewardScratchedResponse.
     */
    lateinit var alertDialog: AlertDialog
    var lastValue:Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Utils.setLocale(resources, context)
        val view = inflater.inflate(R.layout.activity_scratch_rewards, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setupRecyclerView()
        mPresenter = VoucherPresenter(this)
        // With an empty stored token no fetch happens and the login screen is shown instead, so
        // the list stays empty.
        if (PreferenceUtil.getInstance(mainActivity).getToken().equals("", ignoreCase = true)) {
            Utils.showLoginScreen(mainActivity, 2)
        } else {
            mPresenter.getRewardsList(currentPage)
        }
    }

    private fun setToolbar() {
        mToolbar.title = getString(R.string.rewards)
        mainActivity.setSupportActionBar(mToolbar)
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp)
        mToolbar.setNavigationOnClickListener { mainActivity.openDrawers() }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on returning from the details screen after a scratch: it resets paging and drops
        // the old cards so page 1 comes back with fresh opened flags.
        if (nextPageFlag) {
            currentPage = 1
            nextPageFlag = false
            mAdapter.clearData()
            mPresenter.getRewardsList(currentPage)
        }
    }

    private fun setupRecyclerView() {
        mAdapter = ScratchCardAdapter()
        val manager = GridLayoutManager(mainActivity, 2)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter
        // The endless-scroll listener asks for more only while currentPage < totalPage; the page
        // it requests is page + 1, and the server's currentPage later replaces that value.
        mRecyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(manager, this) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (currentPage < totalPage) {
                    currentPage = page + 1
                    mPresenter.getRewardsList(currentPage)
                }
            }
        })
        // The listener is given the same GridLayoutManager that is attached here, so its scroll
        // position checks match the grid.
        mRecyclerView.layoutManager = manager
    }

    inner class ScratchCardAdapter : RecyclerView.Adapter<ScratchCardAdapter.ViewHolder>() {

        /**
         * Appends rather than replaces, so pages accumulate; notifyDataSetChanged redraws the
         * whole grid after each page.
         */
        fun addData(list: ArrayList<RewardListResponse>) {
            mList.addAll(list)
            notifyDataSetChanged()
        }

        fun clearData() {
            mList.clear()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.cell_scratch_card, parent, false)
            return ViewHolder(view)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.tv_expiry_date)
            lateinit var tv_expiry_date: TextView

            @BindView(R.id.iv_overlay_image)
            lateinit var iv_overlay_image: ImageView

            @BindView(R.id.imageView)
            lateinit var imageView: ImageView

            @BindView(R.id.tv_title)
            lateinit var tv_title: TextView

            @BindView(R.id.tv_date)
            lateinit var tv_date: TextView

            @BindView(R.id.tv_desc)
            lateinit var tv_desc: TextView

            init {
                ButterKnife.bind(this, itemView)
            }
        }

        /**
         * The overlay is visible for unopened cards. Expired cards get the scratche overlay and a
         * blank expiry line; others get scratch2 and their expiry date. Any exception while
         * binding is printed and the cell is left partly filled.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val response = mList[position]

                if (!response.isOpen) {
                    holder.iv_overlay_image.visibility = View.VISIBLE
                } else {
                    holder.iv_overlay_image.visibility = View.INVISIBLE
                }
                if (response.expired){
                    holder.tv_expiry_date.text =""
                    Glide.with(mainActivity).load(R.drawable.scratche)
                            .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                            .into(holder.iv_overlay_image)
                    }else{
                    holder.tv_expiry_date.text = Utils.checkNotNull(response.expiryDate)
                    Glide.with(mainActivity).load(R.drawable.scratch2)
                            .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                            .into(holder.iv_overlay_image)
                }

                holder.tv_title.text = Utils.checkNotNull(response.provider)
                holder.tv_date.text = Utils.checkNotNull(response.expireNote)
                holder.tv_desc.text = Utils.checkNotNull(response.headline)

                Glide.with(mainActivity).load(response.iconURL)
                        .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                        .into(holder.imageView)

                // For an openable card, voucherId is stored first. Expired or already opened cards
                // go straight to details, and unopened ones open the scratch dialog. A card that
                // is not openable only toasts its expiryDate text.
                holder.itemView.setOnClickListener {
                    if (response.isOpenable){
                        voucherId = response.consumerRewardId
                        if (response.expired) {
                            rewardDetailsScreen()
                        } else {
                            if (!response.isOpen)
                                showPopUp(response.iconURL, response.provider, response.headline, response.expireNote)
                            else
                                rewardDetailsScreen()
                        }
                    }else {
                        Toast.makeText(mainActivity, response.expiryDate, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }

    /**
     * Opens the details activity for the current voucherId, passed under the "support_id" extra.
     */
    private fun rewardDetailsScreen() {
        try {
            val intent = Intent(context, ScratchRewardsDetailsActivity::class.java)
            intent.putExtra("support_id", voucherId)
            startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun gameRedirection(url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(mainActivity, Uri.parse(url))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh dialog for each tap; the card's image and texts are filled only in
     * onRevealed, so nothing shows through until the scratch threshold is passed.
     */
    private fun showPopUp(img:String, title:String, desc:String, note:String) {
        try {
            val alertDialogBuilder = AlertDialog.Builder(mainActivity)

            val inflater = layoutInflater
            val dialogView = inflater.inflate(R.layout.cell_scratch_pop, null)
            alertDialogBuilder.setView(dialogView)

            alertDialog = alertDialogBuilder.create()

            val scratchView = dialogView.findViewById<ScratchView>(R.id.scratch_view)
            val imageView = dialogView.findViewById<ImageView>(R.id.imageView)
            val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
            val tvDate = dialogView.findViewById<TextView>(R.id.tv_date)
            val tvDesc = dialogView.findViewById<TextView>(R.id.tv_desc)

            val animationView = dialogView.findViewById<LottieAnimationView>(R.id.animation_view)

            scratchView.setRevealListener(object : ScratchView.IRevealListener {
                override fun onRevealPercentChangedListener( scratchView: ScratchView, percent:Float) {
                    // Reveal the whole card once a quarter of it has been scratched
                    if (percent >= 0.25) {
                        Log.d("Reveal Percentage", "onRevealPercentChangedListener: $percent")
                        scratchView.reveal()
                    }
                }
                // Fills the card from the tapped reward, starts the fireworks animation and
                // reports the scratch for voucherId; the presenter's reply arrives in
                // onRewardScratchedResponse.
                override fun onRevealed(scratchView: ScratchView) {
                    try {
                        Glide.with(mainActivity).load(img)
                                .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                                .into(imageView)
                        tvTitle.text = Utils.checkNotNull(title)
                        tvDate.text = Utils.checkNotNull(note)
                        tvDesc.text = Utils.checkNotNull(desc)
                        animationView.setAnimation(R.raw.fireworks)
                        mPresenter.rewardScratched(voucherId)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })

            alertDialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
            // A transparent window background leaves only the inflated layout visible, without the
            // default dialog frame.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // The presenter is released before ButterKnife unbinds the views it updates through the
        // callbacks.
        mPresenter.onUnSubscriber()
        unbinder!!.unbind()
        super.onDestroyView()
    }

    override fun onLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun onComplete() {
        mProgressBar.visibility = View.GONE
    }

    /**
     * These contract callbacks have no use on this screen and are left empty.
     */
    override fun onConsumerVouchersResponse(response: StatusResponse?) {}

    override fun onEnrollConsumerResponse(response: StatusResponse?) {}

    override fun onVoucherListResponse(response: StatusResponse?) {}

    override fun onVoucherDetailsResponse(response: VoucherList?) {}

    override fun onRewardsListResponse(response: StatusResponse?) {
        // A null response, a null rewardList and an empty rewardList are all handled as empty. An
        // empty reply clears every card already shown, including those from earlier pages, and
        // shows iv_soon. For example, totalPages 3 with currentPage 1 lets onLoadMore fetch until
        // currentPage reaches 3.
        if (response != null && (response.rewardList?.size ?: 0) > 0) {
            // The cast assumes the parsed list is an ArrayList.
            mAdapter.addData(response.rewardList as ArrayList<RewardListResponse>)
            totalPage = response.totalPages
            currentPage = response.currentPage
            iv_soon.visibility = View.GONE
        } else {
            mAdapter.clearData()
            iv_soon.visibility = View.VISIBLE
        }
    }

    override fun onRewardScratchedResponse(response: StatusResponse?) {
        // Runs 3000 ms later on the main thread, whatever the response holds. It closes the
        // dialog, sets nextPageFlag so onResume reloads the list, and opens details for the
        // scratched voucher.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                alertDialog.dismiss()
                nextPageFlag = true
                rewardDetailsScreen()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }, 3000)
    }

    override fun onRewardDetailsResponse(response: StatusResponse?) {}

    /**
     * On error the spinner hides and iv_soon shows, while the cards already loaded stay in place.
     */
    override fun onShowError(error: String?) {
        mProgressBar.visibility = View.GONE
        iv_soon.visibility = View.VISIBLE
    }
}
