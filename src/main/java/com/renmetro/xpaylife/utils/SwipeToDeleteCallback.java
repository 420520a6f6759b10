/*
 * Extends ItemTouchHelper.SimpleCallback, so each frame of a swipe reaches onChildDraw with the
 * row's horizontal offset dX. This class paints the band and the icon underneath, then hands over
 * to the default drawing, which moves the row.
 */
package com.renmetro.xpaylife.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-left-to-delete for list rows: while a row is swiped, a red band with a delete icon shows
 * behind it. Dragging is off. The subclass decides in onSwiped what a swipe does.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final Drawable deleteIcon;
    private final ColorDrawable background = new ColorDrawable(Color.parseColor("#f44336"));

    public SwipeToDeleteCallback(Context context) {
        // No drag directions, and left as the only swipe direction; onMove returning false matches
        // drags being off.
        super(0, ItemTouchHelper.LEFT);
        // ContextCompat.getDrawable may return null, which is why onChildDraw checks the icon
        // before using it.
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Only a leftward offset paints anything; at dX 0 or above the area behind the row is left
        // as it is.
        if (dX < 0) {
            // The band runs from the right edge back by the swipe distance. A row whose right edge
            // is 1080 with dX -300 gives a band from 780 to 1080, so the band grows as the swipe
            // goes on.
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(),
                    itemView.getRight(), itemView.getBottom());
            background.draw(c);
            if (deleteIcon != null) {
                int iconHeight = deleteIcon.getIntrinsicHeight();
                int iconWidth = deleteIcon.getIntrinsicWidth();
                // Centres the icon vertically, and the same value is used as the inset from the
                // right. A 150 px row with a 48 px icon gives a margin of 51.
                int margin = (itemView.getHeight() - iconHeight) / 2;
                int top = itemView.getTop() + margin;
                int right = itemView.getRight() - margin;
                deleteIcon.setBounds(right - iconWidth, top, right, top + iconHeight);
                deleteIcon.draw(c);
            }
        }
        // Runs after the background is drawn, so the default drawing of the moved row lands on top
        // of it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
