package unnamed;

import android.view.View;

import com.ixnolia.yonetici.PatronActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Merged click handler: kind 0 PatronActivity's daily code button (btnMenuGunlukKod). */
public final class CodeClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public CodeClickListener(byte kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PatronActivity activity = (PatronActivity) this.first;
                String firmaKodu = (String) this.second;
                JSONObject body;
                try {
                    // A null firm is sent as JSON null, so "f" stays present.
                    body = new JSONObject().put("f", firmaKodu == null ? JSONObject.NULL : firmaKodu);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // ScreenTask kind 5 shows the code; a manager also gets "Mesai bitir" there.
                ApiClient.call("mudur_gun_kodum", body)
                        .onSuccess(MainExecutor.INSTANCE, new ScreenTask(activity, AccessCodeGate.isManager(activity), (byte) 5));
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
