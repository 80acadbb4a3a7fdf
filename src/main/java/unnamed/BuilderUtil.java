package unnamed;

/** Starts a row's text; the row must not be null (Kotlin's parameter check before the builder). */
public final class BuilderUtil {
    public static StringBuilder newBuilder(Object row) {
        java.util.Objects.requireNonNull(row);
        return new StringBuilder();
    }
}
