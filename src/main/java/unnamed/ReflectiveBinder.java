/** Base of ReflectiveClassBinder: binds to a class found by reflection. */
package unnamed;

public class ReflectiveBinder {
    public final Class clazz;

    public ReflectiveBinder(Class clazz) throws NoSuchMethodException {
        this.clazz = clazz;
    }
}
