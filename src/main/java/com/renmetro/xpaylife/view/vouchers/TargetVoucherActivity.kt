/*
 * Shows a screen listing target vouchers with a toolbar back arrow. onCreate binds the activity's
 * views through ButterKnife, sets up the toolbar, then fills mList with eight fixed entries and
 * attaches the adapter. The inner adapter reads mList by position, stripes row backgrounds and
 * shows green or grey indicators according to each entry's finished flag. Each row holder binds
 * its own fields in its init block through the generated binding class.
 */
package com.renmetro.xpaylife.view.vouchers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.pojo.TargetVoucherResponse
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView
import com.renmetro.xpaylife.utils.Utils

class TargetVoucherActivity : AppCompatActivity() {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and reading any of them before that
     * throws an uninitialized-property error.
     */
    @BindView(R.id.root)
    lateinit var mRoot: CoordinatorLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: EmptyViewRecyclerView

    @BindView(R.id.empty)
    lateinit var mEmpty: TextView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * The adapter reads this list directly, so it is the single source of rows; RecyclerView must
     * be notified of any later change to the list.
     */
    val mList = ArrayList<TargetVoucherResponse>()

    private val TAG = TargetVoucherActivity::class.java.name

    private lateinit var mAdapter: TagetVoucherAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target_voucher)
        // Must follow setContentView, since the views are looked up in that layout. It must also
        // precede setToolbar, which uses mToolbar.
        ButterKnife.bind(this)

        setToolbar()
        setupRecyclerView()
    }

    private fun setToolbar() {
        title = "Target Vouchers"
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { onBackPressed() }


    }

    private fun setupRecyclerView() {

        // The first five entries are marked finished and get green indicators; the last three are
        // unfinished and get grey ones.
        mList.add(
            TargetVoucherResponse(
                true,
                "1st Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                true,
                "2nd Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                true,
                "3rd Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                true,
                "4th Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                true,
                "5th Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                false,
                "6th Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                false,
                "7th Upi Payment"
            )
        )
        mList.add(
            TargetVoucherResponse(
                false,
                "8th Upi Payment"
            )
        )

        // The adapter is created after the list is filled, so its first getItemCount call returns
        // 8.
        mAdapter = TagetVoucherAdapter()
        mRecyclerView.layoutManager =
            LinearLayoutManager(this)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Declared inner so it can read the activity's mList and resources without being passed them.
     */
    inner class TagetVoucherAdapter :
        RecyclerView.Adapter<TagetVoucherAdapter.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Passing false for attachToRoot leaves adding the view to the RecyclerView itself,
            // while still applying the parent's layout params.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_target_voucher,
                parent, false)
            return ViewHolder(
                view
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val response = mList[position]
            holder.tv_voucher_status.text = Utils.checkNotNull(response.getTargetName()?.toString())
            // Odd and even positions alternate shades. For example, position 0 gets grey_200,
            // position 1 gets grey_100 and position 2 gets grey_200 again.
            if (position % 2 == 1) {
                holder.ll_background.setBackgroundColor(
                    resources.getColor(
                        R.color.material_grey_100
                    )
                )
            } else {
                holder.ll_background.setBackgroundColor(
                    resources.getColor(
                        R.color.material_grey_200
                    )
                )
            }

            // Both branches set all six indicator views because holders are reused across
            // positions. Setting only some would leave a previous row's state visible. INVISIBLE
            // keeps each view's space, so the row layout stays the same in both states.
            if (response.isTargetFinished) {

                holder.line_operator_green_up.visibility = View.VISIBLE
                holder.line_operator_green_down.visibility = View.VISIBLE
                holder.view_operator_green.visibility = View.VISIBLE
                holder.view_operator_grey.visibility = View.INVISIBLE
                holder.line_operator_grey_up.visibility = View.INVISIBLE
                holder.line_operator_grey_down.visibility = View.INVISIBLE
            } else {

                holder.line_operator_green_up.visibility = View.INVISIBLE
                holder.line_operator_green_down.visibility = View.INVISIBLE
                holder.view_operator_green.visibility = View.INVISIBLE
                holder.view_operator_grey.visibility = View.VISIBLE
                holder.line_operator_grey_up.visibility = View.VISIBLE
                holder.line_operator_grey_down.visibility = View.VISIBLE
            }
        }



        override fun getItemCount(): Int {
            return mList.size
        }



        /**
         * Being nested and inner gives this class the binary name that the generated
         * ViewHolder_ViewBinding class is named after, which is how ButterKnife.bind finds it.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.tv_voucher_status)
            lateinit var tv_voucher_status: TextView

            @BindView(R.id.ll_background)
            lateinit var ll_background: LinearLayout
            @BindView(R.id.line_operator_green_up)
            lateinit var line_operator_green_up: View
            @BindView(R.id.line_operator_grey_up)
            lateinit var line_operator_grey_up: View
            @BindView(R.id.line_operator_green_down)
            lateinit var line_operator_green_down: View
            @BindView(R.id.line_operator_grey_down)
            lateinit var line_operator_grey_down: View

            @BindView(R.id.view_operator_grey)
            lateinit var view_operator_grey: View

            @BindView(R.id.view_operator_green)
            lateinit var view_operator_green: View

            init {
                // Binding in init means every lateinit field is set before onBindViewHolder first
                // touches it.
                ButterKnife.bind(this, itemView)
            }
        }
    }
}
