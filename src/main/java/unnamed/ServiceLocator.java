package unnamed;

/** Firebase's component container as its library pieces use it: hands out a registered component. */
public interface ServiceLocator {
    Object get(Class<?> type);
}
