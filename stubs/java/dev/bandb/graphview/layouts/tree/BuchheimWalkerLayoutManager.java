// Stand-in for GraphView (dev.bandb.graphview), which is not served here. It holds only the
// members this app calls.
package dev.bandb.graphview.layouts.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dev.bandb.graphview.AbstractGraphAdapter;
import dev.bandb.graphview.graph.Graph;
import dev.bandb.graphview.graph.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the node views of an AbstractGraphAdapter out as a tree, from the top down: each level in
 * a row, each parent centered over its children, with the configuration's spacing. The tree
 * scrolls both ways when it is larger than the RecyclerView, and is centered when it is smaller.
 * A node reached from more than one parent is placed under the first one.
 */
public class BuchheimWalkerLayoutManager extends RecyclerView.LayoutManager {
    private final BuchheimWalkerConfiguration mConfiguration;
    private int mContentWidth;
    private int mContentHeight;
    private int mScrollX;
    private int mScrollY;
    /** Children of each node in the tree being laid out. */
    private List<List<Integer>> mChildren;

    public BuchheimWalkerLayoutManager(Context context, BuchheimWalkerConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /** The graph of the adapter of the RecyclerView that holds the laid out views. */
    private static Graph graph(View child) {
        if (child.getParent() instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) child.getParent()).getAdapter();
            if (adapter instanceof AbstractGraphAdapter) {
                return ((AbstractGraphAdapter<?>) adapter).getGraph();
            }
        }
        return null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            mContentWidth = 0;
            mContentHeight = 0;
            return;
        }
        View[] views = new View[count];
        int[] widths = new int[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            views[i] = view;
            widths[i] = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            heights[i] = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
        }

        int[] xs = new int[count];
        int[] ys = new int[count];
        Graph graph = graph(views[0]);
        if (graph != null && graph.getNodeCount() == count) {
            placeTree(graph, widths, heights, xs, ys);
        } else {
            // Without a graph the items are stacked in one column.
            int y = 0;
            for (int i = 0; i < count; i++) {
                ys[i] = y;
                y += heights[i] + mConfiguration.getLevelSeparation();
                mContentWidth = Math.max(mContentWidth, widths[i]);
            }
            mContentHeight = y - mConfiguration.getLevelSeparation();
        }

        int spaceX = getWidth() - getPaddingLeft() - getPaddingRight();
        int spaceY = getHeight() - getPaddingTop() - getPaddingBottom();
        mScrollX = Math.max(0, Math.min(mScrollX, mContentWidth - spaceX));
        mScrollY = Math.max(0, Math.min(mScrollY, mContentHeight - spaceY));
        int startX = getPaddingLeft() + (state.isMeasuring() ? 0 : Math.max(0, (spaceX - mContentWidth) / 2)) - mScrollX;
        int startY = getPaddingTop() - mScrollY;
        for (int i = 0; i < count; i++) {
            layoutDecoratedWithMargins(views[i], startX + xs[i], startY + ys[i],
                    startX + xs[i] + widths[i], startY + ys[i] + heights[i]);
        }
    }

    /**
     * Fills xs/ys with each node's top left corner and sets the content size.
     */
    private void placeTree(Graph graph, int[] widths, int[] heights, int[] xs, int[] ys) {
        int count = graph.getNodeCount();
        // Children of each node in the tree: every node under the first parent that reaches it.
        List<List<Integer>> children = new ArrayList<>();
        mChildren = children;
        int[] depth = new int[count];
        boolean[] placed = new boolean[count];
        List<Integer> roots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            children.add(new ArrayList<>());
        }
        for (int i = 0; i < count; i++) {
            if (!graph.hasPredecessor(graph.getNodeAtPosition(i))) {
                roots.add(i);
            }
        }
        if (roots.isEmpty()) {
            roots.add(0);
        }
        List<Integer> queue = new ArrayList<>();
        for (int root : roots) {
            placed[root] = true;
            queue.add(root);
        }
        for (int head = 0; head < queue.size(); head++) {
            int index = queue.get(head);
            for (Node successor : graph.successorsOf(graph.getNodeAtPosition(index))) {
                int child = graph.indexOfNode(successor);
                if (child >= 0 && !placed[child]) {
                    placed[child] = true;
                    depth[child] = depth[index] + 1;
                    children.get(index).add(child);
                    queue.add(child);
                }
            }
            // Nodes cut off by a cycle become roots of their own.
            if (head == queue.size() - 1) {
                for (int i = 0; i < count; i++) {
                    if (!placed[i]) {
                        placed[i] = true;
                        roots.add(i);
                        queue.add(i);
                        break;
                    }
                }
            }
        }

        int levels = 0;
        for (int d : depth) {
            levels = Math.max(levels, d + 1);
        }
        int[] levelHeight = new int[levels];
        for (int i = 0; i < count; i++) {
            levelHeight[depth[i]] = Math.max(levelHeight[depth[i]], heights[i]);
        }
        int[] levelTop = new int[levels];
        for (int level = 1; level < levels; level++) {
            levelTop[level] = levelTop[level - 1] + levelHeight[level - 1] + mConfiguration.getLevelSeparation();
        }
        mContentHeight = levelTop[levels - 1] + levelHeight[levels - 1];

        // Each subtree here gets a box as wide as the larger of its own node and its children's
        // row, and sibling boxes are packed side by side without overlapping. The Buchheim–Walker
        // algorithm that the library is named for instead slides subtrees together along their
        // left and right contours. So in this stub a deep subtree never tucks under a neighbour's
        // narrow top levels, and a tree can come out wider than the library would draw it.
        int[] subtreeWidth = new int[count];
        for (int i = queue.size() - 1; i >= 0; i--) {
            int index = queue.get(i);
            subtreeWidth[index] = Math.max(widths[index], childrenSpan(children.get(index), subtreeWidth));
        }
        int left = 0;
        for (int r = 0; r < roots.size(); r++) {
            if (r > 0) {
                left += mConfiguration.getSubtreeSeparation();
            }
            place(roots.get(r), left, children, subtreeWidth, widths, xs);
            left += subtreeWidth[roots.get(r)];
        }
        mContentWidth = left;
        for (int i = 0; i < count; i++) {
            // Each node sits in the middle of its level's row.
            ys[i] = levelTop[depth[i]] + (levelHeight[depth[i]] - heights[i]) / 2;
        }
    }

    private int childrenSpan(List<Integer> children, int[] subtreeWidth) {
        int span = 0;
        for (int c = 0; c < children.size(); c++) {
            if (c > 0) {
                span += separation(children.get(c - 1), children.get(c));
            }
            span += subtreeWidth[children.get(c)];
        }
        return span;
    }

    /**
     * Sibling separation between two leaves, subtree separation when either has children.
     */
    private int separation(int first, int second) {
        return isLeaf(first) && isLeaf(second)
                ? mConfiguration.getSiblingSeparation() : mConfiguration.getSubtreeSeparation();
    }

    private boolean isLeaf(int index) {
        return mChildren.get(index).isEmpty();
    }

    private void place(int index, int left, List<List<Integer>> children, int[] subtreeWidth, int[] widths, int[] xs) {
        List<Integer> own = children.get(index);
        if (own.isEmpty()) {
            xs[index] = left + (subtreeWidth[index] - widths[index]) / 2;
            return;
        }
        int span = childrenSpan(own, subtreeWidth);
        int childLeft = left + (subtreeWidth[index] - span) / 2;
        for (int c = 0; c < own.size(); c++) {
            if (c > 0) {
                childLeft += separation(own.get(c - 1), own.get(c));
            }
            place(own.get(c), childLeft, children, subtreeWidth, widths, xs);
            childLeft += subtreeWidth[own.get(c)];
        }
        int first = own.get(0);
        int last = own.get(own.size() - 1);
        int center = (xs[first] + widths[first] / 2 + xs[last] + widths[last] / 2) / 2;
        xs[index] = Math.max(left, Math.min(left + subtreeWidth[index] - widths[index], center - widths[index] / 2));
    }

    @Override
    public boolean canScrollHorizontally() {
        return mContentWidth > getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public boolean canScrollVertically() {
        return mContentHeight > getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        int target = Math.max(0, Math.min(max, mScrollX + dx));
        int consumed = target - mScrollX;
        mScrollX = target;
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(max, mScrollY + dy));
        int consumed = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
