/** Empty supertype of PlaceholderBase. */
package unnamed;

public class ScreenBase {
}
