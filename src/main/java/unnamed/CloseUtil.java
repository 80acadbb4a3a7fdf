package unnamed;

/** Kotlin's use {} ending: closes the resource, keeping the first failure as the one thrown. */
public final class CloseUtil {
    public static void closeFinally(java.io.Closeable resource, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(resource, cause);
    }
}
