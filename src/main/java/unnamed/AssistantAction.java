/*
 * Carries out one of fourteen numbered actions of the assistant screen, or a fallback, depending
 * on kind, always on the captured AsistanActivity. Kinds 5, 7 and 8 build a padded vertical layout
 * inside a ScrollView inside a dialog. Kinds 6, 7 and 9 chain further work through new callbacks
 * or another AssistantAction. Every branch returns VoidResult.VALUE.
 */
package unnamed;

import android.app.AlertDialog;
import android.speech.SpeechRecognizer;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnolia.yonetici.AsistanActivity;

import org.json.JSONObject;

/** Actions of the assistant screen; {@code kind} selects which one runs. */
public final class AssistantAction implements Action {

    /**
     * Selects the branch of run: values 0 through 13 each have their own case, and any other value
     * falls to the provider retry.
     */
    public final byte kind;
    public final AsistanActivity activity;

    public AssistantAction(AsistanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object run() {
        AsistanActivity host = activity;
        switch (kind) {
            case 0: {
                // Kinds 0, 11, 12 and 13 only pass a fixed message to onRequestFailed.
                host.onRequestFailed("Otomatik atama açıldı (Havuz'daki düğmeyle kapatabilirsiniz).");
                return VoidResult.VALUE;
            }
            case 1: {
                // Skips the reload once the activity is finishing, so no views are rebuilt for a
                // screen that is closing.
                if (!host.isFinishing()) {
                    host.reloadAll();
                }
                return VoidResult.VALUE;
            }
            case 2: {
                // Offers images, PDF, any text type and JSON; the pick goes to whatever callback
                // the launcher was registered with.
                host.resultLauncher.launch(new String[]{"image/jpeg", "image/png", "image/gif", "image/webp",
                        "application/pdf", "text/*", "application/json"});
                return VoidResult.VALUE;
            }
            case 3: {
                // Acts as a toggle: while listening it stops the recognizer, and if the recognizer
                // is null nothing happens.
                if (host.listening) {
                    SpeechRecognizer r = host.recognizer;
                    if (r != null) r.stopListening();
                } else {
                    host.onMicClicked();
                }
                return VoidResult.VALUE;
            }
            case 4: {
                host.sendMessage(host.input.getText().toString());
                return VoidResult.VALUE;
            }
            case 5: {
                LinearLayout layout = new LinearLayout(host);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 16, 48, 16);
                // The selection holder, layout and dialog go to loadDailyLogs; the dialog is only
                // created here, not shown.
                ValueRef selection = new ValueRef();
                selection.value = "";
                AlertDialog.Builder builder = new AlertDialog.Builder(host).setTitle("Bugün yapay zekâ");
                ScrollView scroll = new ScrollView(host);
                scroll.addView(layout);
                AlertDialog dialog = builder.setView(scroll).setPositiveButton("Kapat", null).create();
                AsistanActivity.loadDailyLogs(host, selection, layout,
                        MapOps.mapOf(new ValuePair("otomatik", "\u2699\ufe0f"), new ValuePair("telefon", "\ud83d\udcde"),
                                new ValuePair("whatsapp", "\ud83d\udcac")), dialog);
                return VoidResult.VALUE;
            }
            case 6: {
                // The provider status reply goes to an AssistantCallback of kind 7, which is a
                // separate class from kind 7 of this switch.
                host.callApi("yz_saglayici_durumu", new JSONObject(), new AssistantCallback(host, (byte) 7));
                return VoidResult.VALUE;
            }
            case 7: {
                LinearLayout layout = new LinearLayout(host);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 16, 48, 16);
                AlertDialog.Builder builder = new AlertDialog.Builder(host)
                        .setTitle("Her şeyi yapay zekâ düzenlesin");
                ScrollView scroll = new ScrollView(host);
                scroll.addView(layout);
                AlertDialog dialog = builder.setView(scroll).setPositiveButton("Kapat", null).create();
                // The empty layout and the dialog go to a DispatchCallback of kind 3 along with
                // the reply; the dialog is not shown here.
                host.callApi("otomatik_durumum", new JSONObject(), new DispatchCallback(dialog, host, layout, (byte) 3));
                return VoidResult.VALUE;
            }
            case 8: {
                LinearLayout layout = new LinearLayout(host);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 16, 48, 16);
                // Unlike kinds 5 and 7, the panel is filled before the dialog is built, and show
                // creates and displays the dialog in one step.
                AsistanActivity.renderChatPanel(layout, host);
                AlertDialog.Builder builder = new AlertDialog.Builder(host).setTitle("Velmora ekibine istekler");
                ScrollView scroll = new ScrollView(host);
                scroll.addView(layout);
                builder.setView(scroll).setPositiveButton("Kapat", null).show();
                return VoidResult.VALUE;
            }
            case 9: {
                // While a request is waiting nothing happens; otherwise confirming runs kind 10.
                if (!host.waiting) {
                    host.confirm("Bu konuşma silinsin, yeni konuşma başlasın mı?", "Yeni konuşma",
                            new AssistantAction(host, (byte) 10));
                }
                return VoidResult.VALUE;
            }
            case 10: {
                // Clears first, then syncs the now empty history, then redraws, so both the stored
                // history and the panel reflect the cleared list.
                host.messages.clear();
                host.syncChatHistory();
                host.renderPanel();
                return VoidResult.VALUE;
            }
            case 11: {
                host.onRequestFailed("Tamam, sitenizde yaptığınız kaydedildi.");
                return VoidResult.VALUE;
            }
            case 12: {
                host.onRequestFailed("Onaylandı.");
                return VoidResult.VALUE;
            }
            case 13: {
                host.onRequestFailed("Öneri reddedildi.");
                return VoidResult.VALUE;
            }
            default: {
                // Any kind outside 0 to 13 retries through another provider and reports through an
                // AssistantCallback of kind 0.
                host.tryOtherProvider(new AssistantCallback(host, (byte) 0));
                return VoidResult.VALUE;
            }
        }
    }
}
