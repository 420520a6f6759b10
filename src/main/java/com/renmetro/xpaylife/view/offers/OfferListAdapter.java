/*
 * Turns each kind of offer response into flat Row objects through the from* converters, then binds
 * those rows into the shared cell_offers layout. A screen builds rows, passes them to addData
 * (after clearData when replacing), and gets taps back through OnRowClickListener. Most listeners
 * forward to openRow, which opens a web page when the row's url starts with "http" and shows a
 * details dialog otherwise. Fields a converter does not set stay empty strings.
 */
package com.renmetro.xpaylife.view.offers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CashbackOfferlist;
import com.renmetro.xpaylife.model.pojo.CouponOfferlist;
import com.renmetro.xpaylife.model.pojo.OfferCategory;
import com.renmetro.xpaylife.model.pojo.Offerimage;
import com.renmetro.xpaylife.model.pojo.SpecialOfferlist;
import com.renmetro.xpaylife.model.pojo.TopBillerList;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout (cell_offers) for every offer list of this package: coupons, cashback, special
 * offers, top-biller offers, offer categories and the extra offer banners. Each source is turned
 * into a Row first. A tap calls the screen's listener; openRow is the usual action.
 */
class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.ViewHolder> {

    /**
     * What one row shows. url opens in WebViewActivity; without one, details is shown in a dialog.
     */
    static class Row {
        /**
         * Every field starts empty, so a field a converter leaves alone binds as hidden text. For
         * example, url on category rows is also skipped by openRow.
         */
        String image = "";
        String title = "";
        String desc = "";
        String code = "";
        String validity = "";
        String url = "";
        String details = "";
        /**
         * The category code, for offer-category rows only.
         */
        String categoryCode = "";
    }

    /**
     * Receives the Row that was bound when the tap happened; OfferSpecial uses it to load a
     * category instead of opening the row.
     */
    interface OnRowClickListener {
        void onRowClick(Row row);
    }

    /**
     * Rows in display order; only addData and clearData change it, and each is followed by a full
     * redraw.
     */
    private final List<Row> mList = new ArrayList<>();
    private final OnRowClickListener mListener;

    OfferListAdapter(OnRowClickListener listener) {
        mListener = listener;
    }

    /**
     * Appends rather than replaces, so a caller that wants a fresh list calls clearData first, as
     * showRows and onExtraOfferResponse do.
     */
    void addData(List<Row> rows) {
        mList.addAll(rows);
        notifyDataSetChanged();
    }

    void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_offers, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed, and the row's views keep what they showed
        // before.
        try {
            final Row row = mList.get(position);
            // The promotion drawable shows while the image loads and whenever it is missing or
            // fails to load.
            Glide.with(holder.itemView.getContext())
                    .load(row.image)
                    .apply(new RequestOptions().error(R.drawable.xpay_promotion).placeholder(R.drawable.xpay_promotion))
                    .into(holder.iv_offer);
            setText(holder.tv_title, row.title);
            setText(holder.tv_desc, row.desc);
            setText(holder.tv_code, row.code);
            setText(holder.tv_validity, row.validity);
            // The listener is set again on each bind so a recycled view taps through to its
            // current row, not the one it held earlier.
            holder.itemView.setOnClickListener(view -> {
                // With no listener, taps are ignored.
                if (mListener != null)
                    mListener.onRowClick(row);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty texts hide their view, because recycled rows must not keep an earlier row's text.
     */
    private static void setText(TextView view, String text) {
        view.setText(Utils.checkNotNull(text));
        // Whitespace-only text counts as empty: "  " is set on the view, but the view is hidden.
        view.setVisibility(Utils.checkNotNull(text).trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Opens the row's page in WebViewActivity, or shows its details text in a dialog.
     */
    static void openRow(Context context, Row row) {
        // An error from starting the activity or building the dialog is printed, and the tap is
        // dropped.
        try {
            if (row.url != null && row.url.startsWith("http")) {
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("support_id", context.getString(R.string.offer_details))
                        .putExtra("support_name", row.url));
            } else if (!Utils.checkNotNull(row.details).isEmpty()) {
                // With neither a web url nor details text, the tap does nothing.
                new MaterialDialog.Builder(context)
                        .title(Utils.checkNotNull(row.title))
                        .content(row.details)
                        .positiveText(R.string.ok)
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each converter returns a new list, empty for a null input, with one Row per element in the
     * same order.
     */
    static List<Row> fromCoupons(List<CouponOfferlist> list) {
        List<Row> rows = new ArrayList<>();
        if (list == null)
            return rows;
        for (CouponOfferlist offer : list) {
            Row row = new Row();
            row.image = offer.getOfferimage();
            row.title = offer.getOffername();
            row.desc = offer.getOffertoredeem();
            row.code = offer.getOffercode();
            row.validity = Utils.checkNotNull(offer.getEffectiveto());
            row.url = offer.getOfferdetailsurl();
            row.details = offer.getOffertermsandconditions();
            rows.add(row);
        }
        return rows;
    }

    static List<Row> fromCashback(List<CashbackOfferlist> list) {
        List<Row> rows = new ArrayList<>();
        if (list == null)
            return rows;
        for (CashbackOfferlist offer : list) {
            Row row = new Row();
            row.image = offer.getCashbackimage();
            row.title = offer.getCashbackname();
            // Prefixes the biller when there is one: biller "Power" and redeem text "10% off" give
            // "Power - 10% off". With an empty biller name, the redeem text alone is used.
            row.desc = Utils.checkNotNull(offer.getBillerName()).isEmpty()
                    ? offer.getCashbacktoredeem()
                    : offer.getBillerName() + " - " + Utils.checkNotNull(offer.getCashbacktoredeem());
            // An amount of "50" becomes "₹ 50" in the code slot; an empty amount leaves the slot
            // empty, so its view hides.
            row.code = Utils.checkNotNull(offer.getCashbackAmt()).isEmpty() ? "" : "₹ " + offer.getCashbackAmt();
            row.url = offer.getCashbackdetailsUrl();
            row.details = offer.getCashbacktermsandconditions();
            rows.add(row);
        }
        return rows;
    }

    static List<Row> fromSpecial(List<SpecialOfferlist> list) {
        List<Row> rows = new ArrayList<>();
        if (list == null)
            return rows;
        for (SpecialOfferlist offer : list) {
            Row row = new Row();
            row.image = offer.getOfferImage();
            row.title = offer.getOfferName();
            row.desc = offer.getOfferTypes();
            row.code = offer.getCode();
            // OfferDetails is a page when it is a URL, else text for the dialog.
            row.url = offer.getOfferDetails();
            row.details = offer.getOfferDetails();
            rows.add(row);
        }
        return rows;
    }

    static List<Row> fromTopBillers(List<TopBillerList> list) {
        List<Row> rows = new ArrayList<>();
        if (list == null)
            return rows;
        for (TopBillerList offer : list) {
            Row row = new Row();
            row.image = offer.getBillerImage();
            row.title = offer.getHeadline();
            row.desc = offer.getShortDescriptipon();
            // Boolean.TRUE.equals treats a null flag as not expired, so such a row shows its
            // expiry date instead of "Expired".
            row.validity = Boolean.TRUE.equals(offer.getExpired()) ? "Expired" : Utils.checkNotNull(offer.getExpiredDate());
            // The terms image address serves as the url: a tap opens it when it starts with
            // "http", otherwise it falls back to the terms text.
            row.url = offer.getTermAndConditionImage();
            row.details = offer.getTermAndConditionDetails();
            rows.add(row);
        }
        return rows;
    }

    static List<Row> fromCategories(List<OfferCategory> list) {
        List<Row> rows = new ArrayList<>();
        if (list == null)
            return rows;
        for (OfferCategory category : list) {
            Row row = new Row();
            // The category image is preferred; the icon is used only when the image is empty.
            row.image = Utils.checkNotNull(category.getOfferCategoryImg()).isEmpty() ? category.getIcon() : category.getOfferCategoryImg();
            row.title = category.getOfferCategoryName();
            // No url or details are set here, so openRow would do nothing for these rows;
            // OfferSpecial's onRowClick uses categoryCode instead.
            row.categoryCode = category.getOfferCategorycode();
            rows.add(row);
        }
        return rows;
    }

    static List<Row> fromOfferImages(List<Offerimage> list) {
        List<Row> rows = new ArrayList<>();
        if (list == null)
            return rows;
        for (Offerimage offer : list) {
            Row row = new Row();
            row.image = offer.getImagePath();
            row.title = offer.getDiscription();
            // Banners carry no details text, so tapping one whose link does not start with "http"
            // does nothing.
            row.url = offer.getLinkPath();
            rows.add(row);
        }
        return rows;
    }

    /**
     * Looks up the five views of cell_offers once per inflated row, so binding does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_offer;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_code;
        TextView tv_validity;

        ViewHolder(View itemView) {
            super(itemView);
            iv_offer = itemView.findViewById(R.id.iv_offer);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_validity = itemView.findViewById(R.id.tv_validity);
        }
    }
}
