/** Merged success step of profile actions (1: staff assigned, 2: stock moved): runs the closing task. */
package unnamed;

public final class ProfileCallback implements Callback3 {
    public final Task task;
    public final byte kind;

    public ProfileCallback(Task task, byte kind) {
        this.task = task;
        this.kind = kind;
    }
    @Override
    public Object a(Object result) {
        switch (this.kind) {
            case 1:
            case 2:
                // The server's success text was already shown; the task closes the picker.
                this.task.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
