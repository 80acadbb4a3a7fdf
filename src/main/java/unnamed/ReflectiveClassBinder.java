/*
 * Public final subclass passing a class to ReflectiveBinder unchanged.
 */
package unnamed;

public final class ReflectiveClassBinder extends ReflectiveBinder {
    public ReflectiveClassBinder(Class clazz) throws NoSuchMethodException {
        super(clazz);
    }
}
