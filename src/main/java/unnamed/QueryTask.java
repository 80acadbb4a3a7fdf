package unnamed;

/**
 * A table read run on RemoteDb.EXECUTOR; kind 12 GETs rows by a PostgREST-style query
 * ("table?select=...&col=eq.value&order=col") through the server client that the tree reads use
 * (Api.send: the session's token, refusals as errors), and completes the TaskSource with the rows
 * as a List of Maps.
 */
public final class QueryTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public QueryTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                String query = (String) this.first;
                TaskSource source = (TaskSource) this.second;
                try {
                    source.setResult(Api.send("GET", "/rest/v1/" + query, null));
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }
    }
}
