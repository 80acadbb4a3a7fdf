package unnamed;

/**
 * The signed-in session in memory. INSTANCE and state are the same object; the three getters are
 * one, named differently by different callers.
 */
public final class AppStateHolder {
    public static final AppStateHolder INSTANCE = new AppStateHolder();
    public static final AppStateHolder state = INSTANCE;

    /** The signed-in user, null when nobody is signed in; set by the sign-in call. */
    private volatile CompanyInfo companyInfo;

    private AppStateHolder() {
    }

    public final CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public final CompanyInfo currentCompanyInfo() {
        return getCompanyInfo();
    }

    public final CompanyInfo currentInfo() {
        return getCompanyInfo();
    }

    /** Keeps the user that the sign-in call reported. */
    final void signedIn(CompanyInfo info) {
        companyInfo = info;
    }

    /** Forgets the signed-in user (sign-out). */
    final void clear() {
        companyInfo = null;
    }

    /** The session's access token, the one TokenStorage holds. */
    public final String accessToken() {
        return TokenStorage.INSTANCE.getToken();
    }

    /** Sends an account request such as {"is":"sifre_sifirla", ...} to the sign-in service. */
    public static ApiTask post(org.json.JSONObject request) {
        TaskSource source = new TaskSource();
        ThreadPools.background.execute(new TaskRunner(source, (java.util.concurrent.Callable<Object>) () -> {
            okhttp3.Request call = new okhttp3.Request.Builder().url(ApiClient.baseUrl + "/auth/v1/hesap").header("apikey", "")
                    .post(okhttp3.RequestBody.create(request.toString(), okhttp3.MediaType.parse("application/json"))).build();
            try (okhttp3.Response response = ThreadPools.CLIENT.newCall(call).execute()) {
                return SortUtils.unwrap(new org.json.JSONTokener(response.body().string()).nextValue());
            }
        }, (byte) 1));
        return source.task;
    }
}
