package unnamed;

/**
 * The app's notification-channel table; PatronActivity reads it before asking for the
 * notification permission, which loads the class. Channel entries are not known from the code.
 */
public final class NotificationConfig {
    public static final java.util.Map channels = new java.util.LinkedHashMap();
}
