package unnamed;

/**
 * Which kind of result a screen's launcher asks for (the built app's merged activity-result
 * contracts): the kind picks it, e.g. 5 an activity started for its result.
 */
public final class RequestOptions {
    public final byte kind;

    public RequestOptions(byte kind) {
        this.kind = kind;
    }
}
