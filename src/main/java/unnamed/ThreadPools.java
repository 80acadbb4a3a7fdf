package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/** The app's shared background threads and HTTP client. */
public final class ThreadPools {
    public static final ExecutorService background = Executors.newCachedThreadPool();
    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final OkHttpClient httpClient = CLIENT;
}
