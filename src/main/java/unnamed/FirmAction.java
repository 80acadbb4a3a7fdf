package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/**
 * Replies that belong to one business: kind 0 is the assistant's chat reply (appended, read aloud
 * when "sesli oku" is on, waiting stopped), kind 1 the reply to a control-level change.
 */
public final class FirmAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public FirmAction(AsistanActivity activity, String value, byte kind) {
        this.first = activity;
        this.second = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        AsistanActivity activity = (AsistanActivity) this.first;
        switch (this.kind) {
            case 0: {
                // The reply of yz-asistan (CallbackAdapter 6 turns a failed call into {"hata"}).
                // Waiting ends either way; a reply for a business the screen has left is dropped.
                Map reply = result instanceof Map ? (Map) result : EmptyMapHolder.INSTANCE;
                activity.waiting = false;
                if (activity.isFinishing() || !this.second.equals(activity.firmaKod())) {
                    activity.renderPanel();
                    return NoValue.INSTANCE;
                }
                Object error = reply.get("hata");
                String text = error != null ? "⚠ " + error : String.valueOf(reply.get("cevap"));
                activity.messages.add(new ChatMessage("asistan", text, error != null ? null : reply));
                // Sections the answer points at become chips; a drafted team request is loaded.
                Object openedValue = reply.get("ac");
                java.util.List opened = openedValue instanceof java.util.List ? (java.util.List) openedValue : EmptyList.INSTANCE;
                activity.openSections.addAll(opened);
                if (opened.contains("istekler")) {
                    activity.postRequest("yz_isteklerim", new org.json.JSONObject(), new AssistantCallback(activity, (byte) 9));
                }
                activity.syncChatHistory();
                activity.renderPanel();
                if (error == null && activity.tts != null && activity.speakBox.isChecked()) {
                    activity.tts.speak(text, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, "yz");
                }
                return NoValue.INSTANCE;
            }
            case 1:
                // otomatik_seviye accepted the new control level; the level turns auto mode on or
                // off, so its status is loaded again.
                activity.level = (String) this.second;
                activity.renderPanel();
                return new AssistantCallback(activity, (byte) 1).invoke(result);
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
