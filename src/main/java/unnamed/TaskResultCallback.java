package unnamed;

/**
 * Runs a step once a request has answered; the answer itself is not used. Kind 20 is MachineTask's
 * delete, which then refreshes the machine list.
 */
public final class TaskResultCallback implements Callback3 {
    public final byte kind;
    public final Task task;

    public TaskResultCallback(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object invoke(Object result) {
        this.task.run();
        return Unit.INSTANCE;
    }
}
