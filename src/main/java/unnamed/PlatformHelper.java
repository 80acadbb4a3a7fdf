/*
 * One class behind several small interfaces, with kind choosing what provide builds; the five
 * shared instances differ only in kind. It covers resource id lookups passed to ResourceHelper,
 * no-op menu callbacks, a pass-through byte array converter, profile installer logging and a
 * shared cipher suite cache. getCipherSuite reads and fills CipherSuite.CACHE, and
 * createCipherSuite overwrites its entries. provide returns an executor wrapper for kind 2 and a
 * cleaner registry with its own thread for every other kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.util.Log;

import java.lang.ref.ReferenceQueue;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.Executor;

public final class PlatformHelper implements Provider, Config, MenuPresenterCallback, Converter, Lookup {
    public static final PlatformHelper VARIANT_1 = new PlatformHelper((byte) 1);
    public static final PlatformHelper VARIANT_2 = new PlatformHelper((byte) 2);
    public static final PlatformHelper VARIANT_3 = new PlatformHelper((byte) 3);
    public static final PlatformHelper VARIANT_4 = new PlatformHelper((byte) 4);
    public static final PlatformHelper VARIANT_5 = new PlatformHelper((byte) 5);
    public final byte kind;

    public PlatformHelper(byte b) {
        this.kind = b;
    }

    /**
     * A single straight segment from (f, f2) to (f3, f4).
     */
    public static Path createLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * Always builds a new suite and replaces any cached entry with the same name, while
     * getCipherSuite reuses a cached one.
     */
    public static CipherSuite createCipherSuite(String str) {
        CipherSuite cipherSuite = new CipherSuite(str);
        CipherSuite.CACHE.put(str, cipherSuite);
        return cipherSuite;
    }

    @Override
    public final void handleEvent(MenuBuilder menuBuilder, boolean z) {
    }

    @Override
    public final Object apply(Object obj) {
        // Identity conversion. Input that is neither a byte array nor null throws
        // ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public final int getResourceId(Context context, String str) {
        return ResourceHelper.getIdentifier(context, str);
    }

    @Override
    public final int getResourceIdOrDefault(Context context, String str, boolean z) {
        return ResourceHelper.getIdentifierOrDefault(context, str, z);
    }

    /**
     * Synchronized on this instance. Example: if TLS_AES is not cached, SSL_AES is looked up. If
     * that is found, the same object is also cached under TLS_AES; otherwise a new TLS_AES suite
     * is created and cached. A name with neither prefix looks itself up again and gets a new
     * suite.
     */
    public final synchronized CipherSuite getCipherSuite(String str) {
        CipherSuite cipherSuite;
        LinkedHashMap linkedHashMap = CipherSuite.CACHE;
        cipherSuite = (CipherSuite) linkedHashMap.get(str);
        if (cipherSuite == null) {
            // Look the suite up under its other protocol prefix as well.
            String alternateName = StringMatcher.startsWith(str, "TLS_", false) ? "SSL_".concat(str.substring(4))
                    : StringMatcher.startsWith(str, "SSL_", false) ? "TLS_".concat(str.substring(4)) : str;
            cipherSuite = (CipherSuite) linkedHashMap.get(alternateName);
            if (cipherSuite == null) {
                cipherSuite = new CipherSuite(str);
            }
            linkedHashMap.put(str, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void logResultCode(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the cause, so obj must be a Throwable
        // or null for them. Unlisted codes such as 9 log an empty debug message.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
    }

    @Override
    public final boolean isEnabledFor(MenuBuilder menuBuilder) {
        return false;
    }

    @Override
    public final Object provide(ServiceLocator serviceLocator) {
        // Kinds 0, 1, 3, 4 and 5 all take the default branch.
        switch (this.kind) {
            case 2:
                // Kind 2 fetches the Executor bound to ExecutorTag from the locator and wraps it.
                Object obj = serviceLocator.get(new TypeKey(ExecutorTag.class, Executor.class));
                return new ExecutorWrapper((Executor) obj);
            default:
                final CleanerRegistry cleanerRegistry = new CleanerRegistry();
                final ReferenceQueue referenceQueue = cleanerRegistry.referenceQueue;
                final Set set = cleanerRegistry.phantomRefs;
                // A CleanerRef for the registry itself is added to phantomRefs first. It is tied
                // to the same queue and set that are handed to the worker thread.
                set.add(new CleanerRef(cleanerRegistry, referenceQueue, set));
                DispatchRunnable dispatchRunnable = new DispatchRunnable(referenceQueue, set, (byte) 10, false);
                Thread thread = new Thread(dispatchRunnable, "MlKitCleaner");
                // As a daemon, this thread never keeps the JVM from exiting. Each call starts one
                // more such thread.
                thread.setDaemon(true);
                thread.start();
                return cleanerRegistry;
        }
    }
}
