/*
 * Declares one factory method that builds an object from a ServiceLocator.
 */
package unnamed;

public interface Provider {

    Object provide(ServiceLocator serviceLocator);
}
