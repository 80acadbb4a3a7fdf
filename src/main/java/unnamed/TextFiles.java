package unnamed;

import java.io.File;

/** Writes text to a file as UTF-8 (Kotlin's File.writeText). */
public final class TextFiles {
    public static void write(File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }
}
