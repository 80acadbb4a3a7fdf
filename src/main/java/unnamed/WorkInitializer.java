// gap: generated declaration, not yet written
package unnamed;

public class WorkInitializer {
    public java.lang.Object scheduler;
    public java.lang.Object store;
}
