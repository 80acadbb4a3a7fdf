/** Empty root supertype of AbstractTaskBase. */
package unnamed;

public class ObservableBase {
}
