package unnamed;

/** Signalled once a step is done (ActionTask3 kind 16 after saving a record). */
public interface Completion {
    void complete();
}
