// Stand-in for GraphView (dev.bandb.graphview), which is not served here. It holds only the
// members this app calls.
package dev.bandb.graphview;

import androidx.recyclerview.widget.RecyclerView;

import dev.bandb.graphview.graph.Graph;
import dev.bandb.graphview.graph.Node;

/**
 * A RecyclerView adapter with one item per graph node; subclasses create and bind the node views.
 * Laid out by BuchheimWalkerLayoutManager and joined by TreeEdgeDecoration.
 */
public abstract class AbstractGraphAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Graph mGraph;

    public void submitGraph(Graph graph) {
        mGraph = graph;
        notifyDataSetChanged();
    }

    public Graph getGraph() {
        return mGraph;
    }

    public Node getNode(int position) {
        return mGraph == null ? null : mGraph.getNodeAtPosition(position);
    }

    public Object getNodeData(int position) {
        Node node = getNode(position);
        return node == null ? null : node.getData();
    }

    @Override
    public int getItemCount() {
        return mGraph == null ? 0 : mGraph.getNodeCount();
    }
}
