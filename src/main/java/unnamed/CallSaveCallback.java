package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Replies to saves that need only a context; {@code kind} selects the handler.
 */
public final class CallSaveCallback implements ResultCallback {
    public final Object first;
    public final byte kind;

    public CallSaveCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 26: {
                // GelenAramaFiltresi: a caller the server refused ({"hata": …}) is kept in the
                // local error log with the service's own label.
                Context context = (Context) this.first;
                Object hata = result instanceof Map ? ((Map) result).get("hata") : null;
                if (hata != null) {
                    ErrorLogger.logError(context, "Arayan numara", new IllegalStateException(String.valueOf(hata)));
                }
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
