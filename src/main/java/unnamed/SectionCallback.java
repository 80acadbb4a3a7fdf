// gap: generated declaration, not yet written
package unnamed;

public class SectionCallback extends unnamed.SnapshotHandler {
    public SectionCallback(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
