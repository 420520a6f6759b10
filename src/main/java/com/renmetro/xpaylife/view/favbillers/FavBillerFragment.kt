/*
 * Shows the signed-in user's saved billers and lets the user delete one by swiping its row. Once
 * the view is created, a user with an empty token is sent to the login screen; otherwise the
 * fragment sets up the list and asks FavBillerPresenter for the billers of the stored service
 * provider. Results arrive through onFavBillerResponse. A confirmed swipe-delete leads to
 * onDeleteFavBillerResponse, which requests the list again and clears the adapter. onDestroyView
 * unsubscribes the presenter.
 */
package com.renmetro.xpaylife.view.favbillers

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.pojo.FavBillerList
import com.renmetro.xpaylife.model.pojo.StatusResponse
import com.renmetro.xpaylife.utils.AbsFragment
import com.renmetro.xpaylife.utils.PreferenceUtil
import com.renmetro.xpaylife.utils.SwipeToDeleteCallback
import com.renmetro.xpaylife.utils.Utils
import com.renmetro.xpaylife.view.MainActivity

import kotlinx.android.synthetic.main.activity_scratch_rewards.*

class FavBillerFragment : AbsFragment(), FavBillerContract.ViewContract,
    MainActivity.FragmentBackPressCallback {

    private lateinit var mAdapter: FavBillerAdapter
    // The presenter is created with this fragment as its view, so its responses come back to the
    // callbacks below.
    private val mPresenter : FavBillerPresenter = FavBillerPresenter(this)

    val TAG = "FavBillerFragment"
    // Holds the last list received from the presenter. popUpDelete finds the swiped row's id here
    // by position, so this list must keep the same order as the adapter's rows.
    var mList : ArrayList<FavBillerList> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        Utils.setLocale(resources, context)

        return inflater.inflate(R.layout.activity_scratch_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()

        // An empty token, compared ignoring case, sends the user to login and skips setting up the
        // list.
        if (PreferenceUtil.getInstance(mainActivity).token.equals("", true))
            Utils.showLoginScreen(mainActivity, 4)
        else {
            setupRecyclerView()
            val serviceProvider = PreferenceUtil.getInstance(mainActivity).serviceProvider!!
            mPresenter.getFavBiller(serviceProvider)
        }

    }

    private fun setToolbar() {
        toolbar.setTitle(getString(R.string.my_billers))
        mainActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp)
        toolbar.setNavigationOnClickListener { mainActivity.openDrawers() }
    }


    private fun setupRecyclerView() {
        mAdapter = FavBillerAdapter(mainActivity)

        recycler_view.setLayoutManager(LinearLayoutManager(mainActivity))
        recycler_view.setAdapter(mAdapter)

        // Swiping an item asks for confirmation before deleting the biller
        val swipeHandler = object : SwipeToDeleteCallback(mainActivity) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                // The swiped row's position is stored in the position field and passed to the
                // dialog, which uses it as an index into mList.
                position = viewHolder.position
                Log.i(TAG, "INITIAL POSITION -- $position")
                popUpDelete(position)
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(recycler_view)
    }


    @SuppressLint("CheckResult")
    fun popUpDelete(pos : Int) {
        try {
            MaterialDialog.Builder(requireContext())
                    .cancelable(false)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .content(R.string.prompt_this_notification)
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                        // Restores the swiped row
                        mAdapter.notifyDataSetChanged()
                    }
                    .onPositive { _, _ ->
                        val id = mList[pos].id!!
                        // This only sends the delete request; the row goes away when
                        // onDeleteFavBillerResponse reloads the list.
                        mPresenter.deleteFavBiller(id)
                    }
                    .show()
        } catch (e : Exception) { e.printStackTrace() }
    }

    var position = 0

    override fun onFavBillerResponse(response: StatusResponse) {
        // The cast throws if favBillerList is null or is not an ArrayList.
        mList = response.favBillerList as ArrayList<FavBillerList>

        if (mList.size > 0)
            mAdapter.addData(mList)
        else
            iv_soon.visibility = View.VISIBLE
    }

    override fun onDeleteFavBillerResponse(response: StatusResponse) {
        // Clearing the adapter stops the reloaded rows, which onFavBillerResponse appends, from
        // being added to the old ones.
        val serviceProvider = PreferenceUtil.getInstance(mainActivity).serviceProvider!!
        mPresenter.getFavBiller(serviceProvider)
        mAdapter.clearData()
        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
    }


    override fun onLoading() {
        progressBar.visibility = View.VISIBLE
    }

    // The error text is not shown; iv_soon is shown when there are no rows.
    override fun onShowError(error: String) {
        progressBar.visibility = View.GONE
        if (mAdapter.itemCount == 0)
            iv_soon.visibility = View.VISIBLE
        else
            mAdapter.notifyDataSetChanged()
    }

    override fun onComplete() {
        progressBar.visibility = View.GONE
    }

    // Returns false, so this fragment does not handle back presses itself.
    override fun handleBackPress(): Boolean { return false }

    override fun onResume() {
        Log.i(TAG, "ON RESUME")
        super.onResume()
    }

    override fun onDestroyView() {
        // The presenter is told to unsubscribe here, because the views its callbacks touch are
        // being destroyed.
        mPresenter.onUnSubscriber()

        Log.i(TAG, "ON DESTROY")
        super.onDestroyView()
    }

}
