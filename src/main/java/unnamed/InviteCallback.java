package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Input-dialog callback of the shared-pool screen; the one kind created, 2, invites the typed firm
 * number ("Davet et") to the pool held in value. The call's name is not in the recovered code:
 * ortak_havuz_davet_et is the stand-in's (stubs/rpc_firma.py).
 */
public final class InviteCallback implements Callback3 {
    public final byte kind;
    public final ScreenState screen;
    public final String value;

    public InviteCallback(ScreenState screen, String value, byte kind) {
        this.kind = kind;
        this.screen = screen;
        this.value = value;
    }

    @Override
    public Object a(Object input) {
        String kod = String.valueOf(input).trim();
        if (kod.isEmpty()) {
            screen.showMessage("Firma No yazın.");
            return null;
        }
        try {
            // Read again so the pending invitation shows on the pool's card.
            screen.runAction("ortak_havuz_davet_et", new JSONObject().put("h", value).put("kod", kod), "Davet gönderildi.",
                    new y10() {
                        @Override
                        public Object a(Object result) {
                            screen.reload();
                            return null;
                        }
                    });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
