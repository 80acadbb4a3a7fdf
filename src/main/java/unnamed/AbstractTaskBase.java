/*
 * Abstract base that adds nothing to ObservableBase, giving subclasses a shared supertype.
 */
package unnamed;

public abstract class AbstractTaskBase extends ObservableBase {
}
