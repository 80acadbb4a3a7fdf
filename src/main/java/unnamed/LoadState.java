// gap: generated declaration, not yet written
package unnamed;

public class LoadState {
    public java.lang.Object done;
    public java.lang.Object inProgress;
    public boolean value;
}
