// Stand-in for GraphView (dev.bandb.graphview), which is not served here. It holds only the
// members this app calls.
package dev.bandb.graphview.layouts.tree;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dev.bandb.graphview.AbstractGraphAdapter;
import dev.bandb.graphview.graph.Graph;
import dev.bandb.graphview.graph.Node;

/**
 * Draws the graph's edges under the node views of a top-down tree: from the bottom middle of a
 * parent down, across, and down to the top middle of each child.
 */
public class TreeEdgeDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public TreeEdgeDecoration() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof AbstractGraphAdapter)) {
            return;
        }
        Graph graph = ((AbstractGraphAdapter<?>) parent.getAdapter()).getGraph();
        if (graph == null) {
            return;
        }
        SparseArray<View> views = new SparseArray<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < graph.getNodeCount()) {
                views.put(position, child);
            }
        }
        for (int i = 0; i < views.size(); i++) {
            View source = views.valueAt(i);
            Node node = graph.getNodeAtPosition(views.keyAt(i));
            for (Node successor : graph.successorsOf(node)) {
                View destination = views.get(graph.indexOfNode(successor));
                if (destination == null) {
                    continue;
                }
                // The path is always drawn for a top-down tree, because this stub never reads the
                // layout configuration's orientation; the library's decoration draws edges to
                // match the configured orientation.
                float startX = source.getX() + source.getWidth() / 2f;
                float startY = source.getY() + source.getHeight();
                float endX = destination.getX() + destination.getWidth() / 2f;
                float endY = destination.getY();
                float middleY = (startY + endY) / 2f;
                mPath.reset();
                mPath.moveTo(startX, startY);
                mPath.lineTo(startX, middleY);
                mPath.lineTo(endX, middleY);
                mPath.lineTo(endX, endY);
                canvas.drawPath(mPath, mPaint);
            }
        }
    }
}
