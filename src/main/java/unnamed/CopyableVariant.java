/*
 * Subclass of ph1 with a no-argument constructor and one that passes a source instance to the
 * superclass.
 */
package unnamed;

public final class CopyableVariant extends ph1 {
    public CopyableVariant() {
    }

    public CopyableVariant(ph1 source) {
        super(source);
    }
}
