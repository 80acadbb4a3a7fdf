package unnamed;

/** Receives a tree node's child events (DispatchCallback diffs the children): removed, added, changed. */
public interface ChildListener {
    void onChildAdded(DataSnapshot child);

    void onChildChanged(DataSnapshot child);

    void onChildRemoved(DataSnapshot child);
}
