package unnamed;

/** The text shown for an error. */
public final class ErrorText {
    /** The exception's message, or its class and message when it has none. */
    public static String describe(Exception error) {
        String message = error.getMessage();
        return message != null ? message : error.toString();
    }

    /** The error's message; "" when it has none, since callers concat it. */
    public static String message(DataError error) {
        return error.message != null ? error.message : "";
    }
}
