package unnamed;

/**
 * Success of "platform_reddetme_durumu" for one delivery platform's order.
 */
public final class PlatformRejectListener implements ResultCallback {
    public final com.ixnolia.yonetici.PaketYonetimActivity activity;
    public final SessionInfo sessionInfo;
    public final String platformKey;

    public PlatformRejectListener(com.ixnolia.yonetici.PaketYonetimActivity activity, SessionInfo sessionInfo, String platformKey) {
        this.activity = activity;
        this.sessionInfo = sessionInfo;
        this.platformKey = platformKey;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
