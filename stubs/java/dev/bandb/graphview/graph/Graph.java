// Stand-in for GraphView (dev.bandb.graphview), which is not served here. It holds only the
// members this app calls, plus what the tree layout and edge drawing read.
package dev.bandb.graphview.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes in the order they were first added, and the directed edges between them. A node's
 * position is its adapter position.
 */
public class Graph {
    private final List<Node> mNodes = new ArrayList<>();
    private final List<Node[]> mEdges = new ArrayList<>();

    /**
     * Adds both nodes if they are new and the edge from source to destination if it is new.
     */
    public void addEdge(Node source, Node destination) {
        addNode(source);
        addNode(destination);
        for (Node[] edge : mEdges) {
            if (edge[0].equals(source) && edge[1].equals(destination)) {
                return;
            }
        }
        mEdges.add(new Node[]{source, destination});
    }

    private void addNode(Node node) {
        if (!mNodes.contains(node)) {
            mNodes.add(node);
        }
    }

    public int getNodeCount() {
        return mNodes.size();
    }

    public Node getNodeAtPosition(int position) {
        return mNodes.get(position);
    }

    public int indexOfNode(Node node) {
        return mNodes.indexOf(node);
    }

    /**
     * The destinations of the node's outgoing edges, in the order the edges were added.
     */
    public List<Node> successorsOf(Node node) {
        List<Node> result = new ArrayList<>();
        for (Node[] edge : mEdges) {
            if (edge[0].equals(node)) {
                result.add(edge[1]);
            }
        }
        return result;
    }

    public boolean hasPredecessor(Node node) {
        for (Node[] edge : mEdges) {
            if (edge[1].equals(node)) {
                return true;
            }
        }
        return false;
    }
}
