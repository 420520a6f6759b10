// Stand-in for GraphView (dev.bandb.graphview), which is not served here. It holds only the
// members this app calls.
package dev.bandb.graphview.graph;

/**
 * A graph node holding one piece of data. Two nodes with equal data are the same node, so an
 * edge may name a node by building a new Node from the same data.
 */
public class Node {
    private final Object mData;

    public Node(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Node)) {
            return false;
        }
        Object otherData = ((Node) other).mData;
        return mData == null ? otherData == null : mData.equals(otherData);
    }

    @Override
    public int hashCode() {
        return mData == null ? 0 : mData.hashCode();
    }

    @Override
    public String toString() {
        return "Node(" + mData + ")";
    }
}
