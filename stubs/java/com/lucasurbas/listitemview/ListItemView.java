// Stand-in for ListItemView (com.lucasurbas.listitemview), which is not served here. It holds only
// the members this app calls.
package com.lucasurbas.listitemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A list row: an optional icon, then a title with a subtitle under it. Layouts set them with the
 * framework attributes android:icon, android:title and android:summary (no custom attributes);
 * code changes the subtitle with setSubtitle.
 */
public class ListItemView extends LinearLayout {
    /** Framework attributes read from the layout; obtainStyledAttributes needs them in id order. */
    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.title, android.R.attr.summary};
    private static final int ATTR_ICON = 0;
    private static final int ATTR_TITLE = 1;
    private static final int ATTR_SUMMARY = 2;

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mSubtitleView;

    public ListItemView(Context context) {
        this(context, null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0 && getPaddingTop() == 0 && getPaddingBottom() == 0) {
            setPadding(padding, dp(8), padding, dp(8));
        }
        setMinimumHeight(dp(56));
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true) && value.resourceId != 0) {
                setBackgroundResource(value.resourceId);
            }
        }

        mIconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(32);
        addView(mIconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mTitleView = new TextView(context);
        TextViewCompat.setTextAppearance(mTitleView, android.R.style.TextAppearance_Material_Subhead);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(mTitleView);

        mSubtitleView = new TextView(context);
        TextViewCompat.setTextAppearance(mSubtitleView, android.R.style.TextAppearance_Material_Body1);
        mSubtitleView.setEllipsize(TextUtils.TruncateAt.END);
        mSubtitleView.setMaxLines(2);
        texts.addView(mSubtitleView);

        Drawable icon = null;
        CharSequence title = null;
        CharSequence subtitle = null;
        // Icon, title and subtitle come only from the framework attributes android:icon,
        // android:title and android:summary; the library's ListItemView reads its own liv_
        // attributes (such as liv_title, liv_subtitle and liv_icon) instead, and this stub ignores
        // those.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
            icon = array.getDrawable(ATTR_ICON);
            title = array.getText(ATTR_TITLE);
            subtitle = array.getText(ATTR_SUMMARY);
            array.recycle();
        }
        mIconView.setImageDrawable(icon);
        mIconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        showText(mTitleView, title);
        showText(mSubtitleView, subtitle);
    }

    /**
     * Shows the text under the title; empty text hides the line.
     */
    public void setSubtitle(String subtitle) {
        showText(mSubtitleView, subtitle);
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
