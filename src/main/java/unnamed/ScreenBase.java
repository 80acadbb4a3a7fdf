// gap: generated declaration, not yet written
package unnamed;

public class ScreenBase {
}
