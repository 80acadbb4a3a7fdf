package unnamed;

/**
 * Runs after an approved assistant suggestion was handled: kind 5 (automatic assignment switched on), kind 6 (a job ad approved, its form follows).
 */
public class ActionCallback implements Action {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
