package unnamed;

/** The courier board's section sink: what SectionListener hands each node's snapshot to (see SectionCallback). */
public abstract class SnapshotHandler {
}
