/*
 * Shows the stored IncomingNotification rows in a RecyclerView and acts on taps and deletes.
 * onBindViewHolder reads each row's type tag, the same strings IncomingMessage stores, to decide
 * whether to load a picture and which screen a tap opens. Deleting a row, through the delete icon
 * after a confirm dialog or by tapping a merchant row, removes it from NotificationRepository on a
 * background thread and from the in-memory list at once, then redraws. updateReceiptsList swaps in
 * a new list from the caller.
 */
package com.renmetro.xpaylife.view.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.calendarevents.EventDetailsActivity;
import com.renmetro.xpaylife.view.database.IncomingNotification;
import com.renmetro.xpaylife.view.database.NotificationRepository;
import com.renmetro.xpaylife.view.merchant.registration.MerchantStatusActivity;
import com.renmetro.xpaylife.view.vouchers.ScratchRewardsActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationRecycleAdapter extends RecyclerView.Adapter<NotificationRecycleAdapter.myViewHolder> {
    private static final String TAG = "RecyclerAdapter";
    /**
     * The constructor replaces this empty list with the caller's own list object, so removals made
     * here also change that list.
     */
    private List<IncomingNotification> arrayList = new ArrayList<>();
    private Context context;

    NotificationRecycleAdapter(List<IncomingNotification> list, Context context) {
        arrayList = list;
        this.context = context;
    }

    @NonNull

    @Override

    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_notifications, parent, false);

        return new myViewHolder(view);

    }



    @Override

    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        try {
            // For "image" the whole data string is the picture address; the placeholder shows
            // while loading and the same drawable is shown if the load fails.
            if (arrayList.get(position).getType().equalsIgnoreCase("image")){
                Glide.with(context)
                        .load(arrayList.get(position).getData())
                        .apply(new RequestOptions().error(R.drawable.xpay_promotion).placeholder(R.drawable.xpay_promotion))
                        .into(holder.iv_not);
                holder.iv_not.setVisibility(View.VISIBLE);
            }else if (arrayList.get(position).getType().equalsIgnoreCase("imagepluslink") || arrayList.get(position).getType().equalsIgnoreCase("imageplusgame")){
                // The combined types store "image@@target", so only the part before "@@" is
                // loaded.
                Glide.with(context)
                        .load(arrayList.get(position).getData().split("@@")[0])
                        .apply(new RequestOptions().error(R.drawable.xpay_promotion).placeholder(R.drawable.xpay_promotion))
                        .into(holder.iv_not);
                holder.iv_not.setVisibility(View.VISIBLE);
            } else {
                // Hiding the view matters because a recycled holder may still show the picture of
                // the row it last held.
                holder.iv_not.setVisibility(View.GONE);
            }
            holder.title.setText(arrayList.get(position).getTitle());
            holder.message.setText(arrayList.get(position).getMessage());
            // The stored time is turned into relative text using the app's resources.
            holder.time.setText(Utils.getTimeAgo(arrayList.get(position).getTime(),context.getResources()));
            // The listener keeps the position from bind time; it depends on every removal below
            // calling notifyDataSetChanged, which rebinds the rows with their new positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only six types react to a tap; "image", "link" and "normal" rows fall
                        // through to the last branch, which only logs.
                        if (arrayList.get(position).getType().equalsIgnoreCase("data")) {
                            context.startActivity(new Intent(context, BillerActivity.class).putExtra("support_notification", arrayList.get(position).getData()));
                        }else if (arrayList.get(position).getType().equalsIgnoreCase("imagepluslink")){
                            // Index 1 is the target after "@@"; a stored value without the
                            // separator throws ArrayIndexOutOfBoundsException, which the outer
                            // catch only logs.
                            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("support_id","Offer Details").putExtra("support_name",arrayList.get(position).getData().split("@@")[1]));
                        }
                        else if (arrayList.get(position).getType().equalsIgnoreCase("events")){
                            context.startActivity(new Intent(context, EventDetailsActivity.class).putExtra("support_notification",arrayList.get(position).getData()));
                        }
                        else if (arrayList.get(position).getType().equalsIgnoreCase("rewards")){
                            context.startActivity(new Intent(context, ScratchRewardsActivity.class));
                        }
                        else if (arrayList.get(position).getType().equalsIgnoreCase("merchant")){
                            // Opening a merchant row also deletes it, from the store and from the
                            // list, so it appears only until it is first opened.
                            context.startActivity(new Intent(context, MerchantStatusActivity.class));
                            int id = arrayList.get(position).getId();
                            new Thread(()->{
                                NotificationRepository.getInstance(context).deleteNotification(id);
                            }).start();
                            // remove(int) drops the row at that index; the store delete runs on
                            // its own thread and is not awaited, so the list updates before the
                            // store does.
                            arrayList.remove(position);
                            notifyDataSetChanged();
                        }
                        else if (arrayList.get(position).getType().equalsIgnoreCase("imageplusgame")) {
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setShowTitle(true);
                                CustomTabsIntent customTabsIntent = builder.build();
                                // The part after "@@" opens in a Custom Tab; a parse or launch
                                // failure is logged by the inner catch.
                                customTabsIntent.launchUrl(context, Uri.parse(arrayList.get(position).getData().split("@@")[1]));
                            } catch (Exception e) {
                                Log.d(TAG, "onBindViewHolder: " + e.toString());
                            }
                        }
                        else {
                            Log.d(TAG, "onClick: Nothing Happens");
                        }
                    }catch (Exception e){
                        Log.d(TAG, "onClick: "+e.toString());
                    }
                }
            });
            // Deletion waits for the dialog's positive button; the negative button only dismisses.
            holder.delete.setOnClickListener((view)->{
                new MaterialDialog.Builder(context)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .title(R.string.alert)
                        .content(R.string.prompt_this_notification)
                        .onNegative((dialg, which) -> dialg.dismiss())
                        .onPositive((dialog,which)->{
                            try {
                                // The id is read first because the row leaves the list in the next
                                // steps.
                                int id = arrayList.get(position).getId();
                                new Thread(()->{
                                    NotificationRepository.getInstance(context).deleteNotification(id);
                                }).start();
                                arrayList.remove(position);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        })
                        .show();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list reference instead of copying it, and redraws every row because no diff is
     * computed.
     */
    public void updateReceiptsList(List<IncomingNotification> newlist) {
        arrayList=newlist;
        notifyDataSetChanged();
    }



    @Override

    public int getItemCount() {

        return arrayList.size();

    }



    /**
     * Caches the views of one cell_notifications row so that binding does not repeat the
     * findViewById lookups.
     */
    public static class myViewHolder extends RecyclerView.ViewHolder {

        TextView title,message,time;
        ImageView delete,iv_not;

        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            title = itemView.findViewById(R.id.tv_not_title);
            message = itemView.findViewById(R.id.tv_not_message);
            delete = itemView.findViewById(R.id.delete);
            time = itemView.findViewById(R.id.tv_time);
            iv_not = itemView.findViewById(R.id.iv_not);

        }

    }

}
