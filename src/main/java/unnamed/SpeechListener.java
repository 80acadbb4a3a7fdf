package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * One dictation session of the assistant screen: recognised text is put after the text that was
 * already typed (base), partial results as they come; the end of the session clears the
 * microphone state, and with "sürekli" a new session follows.
 */
public final class SpeechListener implements RecognitionListener {
    public final AsistanActivity activity;
    public final String base;

    public SpeechListener(AsistanActivity activity, String base) {
        this.activity = activity;
        this.base = base;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        activity.setListeningState(false);
    }

    @Override
    public void onResults(Bundle results) {
        showText(results);
        activity.setListeningState(false);
        // "sürekli" keeps dictating: a new session starts right after this one.
        if (activity.continuousBox.isChecked()) {
            activity.startListening();
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        showText(partialResults);
    }

    /** Puts the best guess after the text that was typed before the session. */
    private void showText(Bundle results) {
        java.util.ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts == null || texts.isEmpty()) {
            return;
        }
        String spoken = texts.get(0);
        activity.input.setText(base.trim().isEmpty() ? spoken : base.trim() + " " + spoken);
        activity.input.setSelection(activity.input.getText().length());
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
