package unnamed;

/**
 * Success of "platform_reddetme_durumu" for one delivery platform's order: an order the platform
 * rejected is dropped (CartLoader 18); any other is shown (PaketInfoUpdater, checked).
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
        if (activity.isFinishing()) {
            return;
        }
        Object rejected = result instanceof java.util.Map ? ((java.util.Map) result).get("reddedilenler") : null;
        if (rejected instanceof java.util.List && ((java.util.List) rejected).contains(sessionInfo.id)) {
            new CartLoader(activity, sessionInfo, (byte) 18).onResult(null);
        } else {
            PaketInfoUpdater.update(activity, sessionInfo, true);
        }
    }
}
