package unnamed;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The server's databases: the tree database's multi-path writes, and the executor that runs table
 * reads (QueryTask).
 */
public final class RemoteDb {
    public static final RemoteDb INSTANCE = new RemoteDb();
    public static final Executor EXECUTOR = ThreadPools.background;

    private RemoteDb() {
    }

    /**
     * Writes every value at its "/"-joined path from the root in one write; a null value deletes
     * that node.
     */
    public ApiTask update(Map<String, ?> updates) {
        TaskSource source = new TaskSource();
        EXECUTOR.execute(new TaskRunner(source, (java.util.concurrent.Callable<Object>) () -> Api.send("POST", "/tree", new java.util.LinkedHashMap<>(updates)), (byte) 1));
        return source.task;
    }
}
