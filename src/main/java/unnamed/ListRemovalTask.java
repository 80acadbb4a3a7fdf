/*
 * Runnable that acts on one queue item according to kind. Kind 0 passes the item's owner target
 * and id to JsonHelper.process, while any other kind removes the item from both the pending and
 * running collections of the queue.
 */
package unnamed;

public final class ListRemovalTask implements Runnable {
    public final byte kind;
    public final TaskQueue queue;
    public final QueueItem item;

    public ListRemovalTask(TaskQueue queue, QueueItem item, byte kind) {
        this.kind = kind;
        this.queue = queue;
        this.item = item;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        QueueItem item = this.item;
        TaskQueue queue = this.queue;
        switch (kind) {
            case 0:
                // The item may have been removed before this runs; in that case kind 0 does
                // nothing.
                if (queue.pending.contains(item)) {
                    int id = item.id;
                    JsonHelper.process(item.owner.target, id);
                }
                return;
            default:
                {
                    // Removing from both collections covers an item that is in either one, or in
                    // both.
                    queue.pending.remove(item);
                    queue.running.remove(item);
                    return;
                }
        }
    }
}
