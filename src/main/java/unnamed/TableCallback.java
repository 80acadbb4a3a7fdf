package unnamed;

/** MasaPlaniActivity's request replies: kind 0 the plan read, kind 3 the table request, kind 7 masa_cizim_sil (first: the screen). */
public final class TableCallback implements Callback3 {
    public final Object first;
    public final byte kind;

    public TableCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object a(Object result) {
        com.ixnolia.yonetici.MasaPlaniActivity activity = (com.ixnolia.yonetici.MasaPlaniActivity) this.first;
        if (this.kind == 0) {
            // The plan read: its tables go through setTables (ActionTask kind 28).
            activity.plan = result instanceof java.util.Map ? (java.util.Map) result : null;
            new ActionTask(activity, com.ixnolia.yonetici.AppUtils.asMapList(activity.plan != null ? activity.plan.get("masalar") : null), (byte) 28).invoke();
            return Unit.INSTANCE;
        }
        // A change went through: the plan is read again.
        activity.reload();
        return Unit.INSTANCE;
    }
}
