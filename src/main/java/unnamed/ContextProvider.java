package unnamed;

/** Reads a library's version from the app context (the version extractor of a library-version component). */
public interface ContextProvider {
    String extract(android.content.Context context);
}
