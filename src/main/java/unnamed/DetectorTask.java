/*
 * Runs one recognition call for the given input as a Callable. The call is wrapped in a trace
 * section that is started before it and closed on both the success and the failure path.
 */
package unnamed;

import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** Runs text recognition on one input inside a trace section. */
public final class DetectorTask implements Callable {

    public final TextRecognizerImpl recognizer;
    public final RecognitionInput input;

    @Override
    public Object call() throws DetectionException {
        MobileVisionBase recognizer = this.recognizer;
        RecognitionInput input = this.input;
        TraceState.check();
        TraceState.check();

        TraceSection section;
        if (!Boolean.parseBoolean("")) {
            section = TraceDefaults.disabledSection;
        } else {
            // Sections are kept by name in a shared static map and created on first use, so later
            // runs reuse the same instance.
            HashMap sections = TraceSection.sections;
            if (sections.get("detectorTaskWithResource#run") == null) {
                sections.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
            }
            section = (TraceSection) sections.get("detectorTaskWithResource#run");
        }
        section.start();

        Object result;
        try {
            result = recognizer.d.b(input);
        } catch (Throwable error) {
            // If closing also fails, the close error is attached to the original as suppressed,
            // through reflection. If that lookup fails it is ignored, and the original error is
            // rethrown either way.
            try {
                section.close();
            } catch (Throwable closeError) {
                try {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                } catch (Exception ignored) {
                }
            }
            throw error;
        }
        section.close();
        return result;
    }

    public DetectorTask(TextRecognizerImpl recognizer, RecognitionInput input) {
        this.recognizer = recognizer;
        this.input = input;
    }
}
