package unnamed;

import com.ixnolia.yonetici.MasaPlaniActivity;

/** Merged result callback of "masa_alan_boyutu": kind 0 gets the dialog's task and MasaPlaniActivity. */
public final class AreaSizeResultAction implements Callback3 {
    public final Task task;
    public final MasaPlaniActivity activity;
    public final byte kind;

    public AreaSizeResultAction(Task task, MasaPlaniActivity activity, byte kind) {
        this.task = task;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object a(Object value) {
        switch (this.kind) {
            case 0:
                // The size is stored: the dialog closes and the plan shows the new size.
                this.task.invoke();
                this.activity.reload();
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
