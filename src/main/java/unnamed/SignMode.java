/*
 * Lists three modes whose declaration order gives them ordinals 0, 1 and 2.
 */
package unnamed;

public enum SignMode {
    DEFAULT,
    SIGNED,
    FIXED;

    private SignMode() {
    }
}
