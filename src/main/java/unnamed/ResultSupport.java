/** Result helpers as Kotlin's Result: exceptionOrNull gives a ResultFailure's exception, else null. */
package unnamed;

public class ResultSupport {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
