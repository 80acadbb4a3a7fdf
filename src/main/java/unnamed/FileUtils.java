package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** File helpers. */
public final class FileUtils {
    /** The file's lines as UTF-8 text (Kotlin's File.readLines). */
    public static ArrayList<String> readLines(File file) throws IOException {
        return new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }
}
