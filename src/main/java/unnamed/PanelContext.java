/** The product panel's context handed from a firm list to its product panel; no member of it is used yet. */
package unnamed;

public class PanelContext {
}
