/*
 * Forwards adapter change notices to each registered observer, which records the change in its
 * RecyclerView's pending-update list. The range and move methods queue one update op per view,
 * tagged 1 for insert, 2 for remove, 4 for change and 8 for move, and set that tag's bit in the
 * helper's record of existing types. notifyChanged instead flags the whole data set as changed and
 * asks for a layout. Every method first calls assertNotInLayoutOrScroll on each view.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable<RecyclerViewObserver> {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walks observers from last to first, so one that unregisters during the callback does not
        // make the loop skip another.
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            RecyclerView recyclerView = ((RecyclerViewObserver) this.mObservers.get(i)).recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            recyclerView.mState.mStructureChanged = true;
            recyclerView.processDataSetCompletelyChanged(true);
            // A layout is requested only when no updates are pending.
            if (!recyclerView.mAdapterHelper.hasPendingUpdates()) {
                recyclerView.requestLayout();
            }
        }
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            ArrayList list = (ArrayList) recyclerView.mAdapterHelper.mPendingUpdates;
            // A move to the same position changes nothing and is not queued.
            if (fromPosition != toPosition) {
                list.add(recyclerView.mAdapterHelper.obtainUpdateOp(null, 8, fromPosition, toPosition));
                recyclerView.mAdapterHelper.mExistingUpdateTypes |= 8;
                // Only the op that starts an empty batch marks the observer dirty; later ops in
                // the same batch do not repeat it.
                if (list.size() == 1) {
                    observer.markDirty();
                }
            }
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            ArrayList list = (ArrayList) recyclerView.mAdapterHelper.mPendingUpdates;
            // A count below 1 queues nothing, as in notifyItemRangeChanged(3, 0); changes are
            // queued with a null payload.
            if (itemCount >= 1) {
                list.add(recyclerView.mAdapterHelper.obtainUpdateOp(null, 4, positionStart, itemCount));
                recyclerView.mAdapterHelper.mExistingUpdateTypes |= 4;
                if (list.size() == 1) {
                    observer.markDirty();
                }
            }
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            ArrayList list = (ArrayList) recyclerView.mAdapterHelper.mPendingUpdates;
            // Same rule for inserts: a count below 1 is ignored.
            if (itemCount >= 1) {
                list.add(recyclerView.mAdapterHelper.obtainUpdateOp(null, 1, positionStart, itemCount));
                recyclerView.mAdapterHelper.mExistingUpdateTypes |= 1;
                if (list.size() == 1) {
                    observer.markDirty();
                }
            }
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            RecyclerView recyclerView = observer.recyclerView;
            recyclerView.assertNotInLayoutOrScroll(null);
            ArrayList list = (ArrayList) recyclerView.mAdapterHelper.mPendingUpdates;
            // Same rule for removals: a count below 1 is ignored.
            if (itemCount >= 1) {
                list.add(recyclerView.mAdapterHelper.obtainUpdateOp(null, 2, positionStart, itemCount));
                recyclerView.mAdapterHelper.mExistingUpdateTypes |= 2;
                if (list.size() == 1) {
                    observer.markDirty();
                }
            }
        }
    }
}
