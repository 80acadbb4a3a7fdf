package unnamed;

/**
 * A mutable boolean box (Kotlin's Ref.BooleanRef) shared by a screen and its callbacks. The files
 * named its one cell differently (value, done, inProgress); each file keeps to one name.
 */
public class LoadState {
    public boolean done;
    public boolean inProgress;
    public boolean value;
}
