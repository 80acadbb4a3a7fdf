/** Closes a stream after a failure, keeping a close error as suppressed (Kotlin's closeFinally). */
package unnamed;

import java.io.Closeable;

public class ResourceCloser {
    public static void closeAfterFailure(Closeable resource, Throwable cause) {
        CloseUtil.closeFinally(resource, cause);
    }
}
