package unnamed;

/** The one-argument function y10 under the name most screens use; see ResultCallback2 and y10. */
public interface Callback3 extends ResultCallback2 {
}
