/*
 * Trie keyed by ints from a KeySequence. Each node keeps its children in a SparseArray by key and
 * may hold the sequence whose path ends there.
 */
package unnamed;

import android.util.SparseArray;

public final class TreeNode {
    public KeySequence value;
    public final SparseArray children;

    public TreeNode(int initialCapacity) {
        this.children = new SparseArray<>(initialCapacity);
    }

    // Descends one child per key and stores the sequence at the node of its last key
    public final void insert(KeySequence abstractApplierNode, int index, int node) {
        // index is the current key position and node the last position, inclusive. For keys [7,3],
        // insert(seq,0,1) creates child 7, then child 3 under it, and stores seq there.
        int key = abstractApplierNode.keyAt(index);
        SparseArray list = this.children;
        Object obj = list.get(key);
        TreeNode treeNode = (TreeNode) obj;
        if (obj == null) {
            TreeNode treeNode1 = new TreeNode(1);
            list.put(abstractApplierNode.keyAt(index), treeNode1);
            treeNode = treeNode1;
        }
        if (node > index) {
            treeNode.insert(abstractApplierNode, index + 1, node);
        } else {
            // A second sequence with the same path overwrites the stored one.
            treeNode.value = abstractApplierNode;
        }
    }
}
