package unnamed;

/**
 * Runs after an approved assistant suggestion was handled: kind 5 (automatic assignment switched on), kind 6 (a job ad approved, its form follows).
 */
public class ActionCallback implements Action {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object run() {
        com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
        switch (this.kind) {
            case 5:
                // paketDuzeni is written; the suggestion is marked approved (AssistantAction 0 tells how to undo).
                activity.decideSuggestion((java.util.Map) this.second, "onaylandi", new AssistantAction(activity, (byte) 0));
                return NoValue.INSTANCE;
            case 6:
                // The approved job ad is finished in its own form, which starts from the
                // suggestion's fields (days, hours, how many couriers).
                activity.onRequestFailed("Öneri onaylandı; ilan formunu tamamlayın.");
                String code = activity.getFirmCode();
                activity.startActivity(PanelNavigator.createRouteIntent(activity, code != null ? code : "", "/panel/ilan", "İlan ver")
                        .putExtra("firmaKodu", code).putExtra("oneri", new org.json.JSONObject((java.util.Map) this.second).toString()));
                return NoValue.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
