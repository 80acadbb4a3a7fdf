package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps errors on the device: one line "epochMs||screen||summary||stack" each in
 * filesDir/hata_log_yerel.txt, which PatronActivity sends to the server on its next start.
 */
public final class ErrorLogger {
    public static void logError(Context context, String screen, Throwable error) {
        StringWriter stack = new StringWriter();
        error.printStackTrace(new PrintWriter(stack));
        String line = System.currentTimeMillis() + "||" + oneLine(screen) + "||" + oneLine(String.valueOf(error))
                + "||" + oneLine(stack.toString()) + "\n";
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "hata_log_yerel.txt"), true)) {
            writer.write(line);
        } catch (IOException ignored) {
            // Logging must never fail the caller.
        }
    }

    /** The log is read line by line, so a record keeps to one line. */
    private static String oneLine(String text) {
        return text.replace("\r", "").replace('\n', ' ');
    }
}
