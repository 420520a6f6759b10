/*
 * Shows the user's saved billers in a RecyclerView and opens the matching payment screen when a
 * row is tapped. Rows come from mList: addData appends to it, clearData empties it, and each then
 * refreshes the whole list, while getItemCount reads its size. onBindViewHolder fills one row with
 * the name, an icon loaded through Glide with a fallback drawable, the input details split onto
 * separate lines, and an optional coloured remark. A tap passes the row's inputMobileData to
 * MobileRechargeActivity for the "Mobile Prepaid" category, and to BillerActivity for any other
 * category.
 */
package com.renmetro.xpaylife.view.favbillers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmetro.xpaylife.R
import com.renmetro.xpaylife.model.pojo.FavBillerList
import com.renmetro.xpaylife.utils.Utils
import com.renmetro.xpaylife.view.biller.BillerActivity
import com.renmetro.xpaylife.view.mobileprepaid.MobileRechargeActivity

class FavBillerAdapter(var context: Context) :
    RecyclerView.Adapter<FavBillerAdapter.ViewHolder>() {

    var mList = ArrayList<FavBillerList>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: ArrayList<FavBillerList>) {
        // This appends rather than replaces, so reloading without calling clearData first would
        // show every row twice.
        mList.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FavBillerAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.cell_fav_billers, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        try {

            val data = mList[position]

            viewHolder.tv_biller_name.text = Utils.checkNotNull(data.billerName)

            Glide.with(context)
                .load(data.billerIcon)
                .apply(RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                .into(viewHolder.image_icon)

            // Customer input fields are separated by "~"; show each on its own line
            viewHolder.tv_bill_details.text = Utils.checkNotNull(data.customerInput?.replace("~", "\n"))

            // Views are recycled, so both branches set the text and the visibility. A remark whose
            // colour is neither "Green" nor "Red" keeps whatever text colour the recycled view
            // already had.
            if (!data.remark.isNullOrEmpty()) {
                if (data.textColor == "Green") {
                    viewHolder.tv_remarks.setTextColor(ContextCompat.getColor(context, R.color.material_green_600))
                } else if (data.textColor == "Red") {
                    viewHolder.tv_remarks.setTextColor(ContextCompat.getColor(context, R.color.material_red_600))
                }
                viewHolder.tv_remarks.text = data.remark
                viewHolder.tv_remarks.visibility = View.VISIBLE
            } else {
                viewHolder.tv_remarks.text = ""
                viewHolder.tv_remarks.visibility = View.GONE
            }

            // The listener captures this row's data, and binding a recycled view replaces it with
            // the new row's listener.
            viewHolder.itemView.setOnClickListener {
                if (data.categoryName == "Mobile Prepaid") {
                    try {
                        val intent = Intent(context, MobileRechargeActivity::class.java)
                        intent.putExtra("support_notification", data.inputMobileData)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val intent = Intent(context, BillerActivity::class.java)
                        intent.putExtra("support_notification", data.inputMobileData)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: Exception) {
            // If any step of binding throws, the row is left with no click action and empty
            // details, so a recycled view cannot open the biller of the row it showed before.
            e.printStackTrace()
            viewHolder.itemView.setOnClickListener(null)
            viewHolder.tv_bill_details.text = ""
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Holds the four row views, which ButterKnife binds when onCreateViewHolder creates the
     * holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_biller_name)
        lateinit var tv_biller_name: TextView
        @BindView(R.id.tv_bill_details)
        lateinit var tv_bill_details: TextView
        @BindView(R.id.image_icon)
        lateinit var image_icon: ImageView
        @BindView(R.id.tv_remarks)
        lateinit var tv_remarks: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
