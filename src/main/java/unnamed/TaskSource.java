package unnamed;

/** The producer side of an {@link ApiTask} (the built app's oc1): whoever holds it completes the task. */
public final class TaskSource {
    public final ApiTask task = new ApiTask();

    public final void setResult(Object value) {
        task.setResult(value);
    }

    public final void setException(Exception error) {
        task.setException(error);
    }
}
