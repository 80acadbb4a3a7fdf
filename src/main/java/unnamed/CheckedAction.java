/*
 * Turns a tick on an assistant-screen check box into a text-to-speech engine stored on the
 * AsistanActivity, set to Turkish once it starts; only kind 1 is handled, and any other kind
 * throws.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.widget.CompoundButton;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Locale;

/** Check-box changes on the assistant screen; kind 1 is "sesli oku" (read replies aloud). */
public final class CheckedAction implements CompoundButton.OnCheckedChangeListener {
    public final Object first;
    public final byte kind;

    public CheckedAction(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unticking does nothing here, so an engine made earlier stays on the activity.
        switch (this.kind) {
            case 1: {
                final AsistanActivity activity = (AsistanActivity) this.first;
                // The engine is made once, on the first tick, and released in onDestroy.
                if (checked && activity.tts == null) {
                    activity.tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            // Initialisation finishes later and asynchronously; the null check
                            // skips setting the language if the field was cleared in the meantime.
                            if (status == TextToSpeech.SUCCESS && activity.tts != null) {
                                activity.tts.setLanguage(new Locale("tr", "TR"));
                            }
                        }
                    });
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
