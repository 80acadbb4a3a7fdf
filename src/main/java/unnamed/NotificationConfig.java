// gap: generated declaration, not yet written
package unnamed;

public class NotificationConfig {
    public static java.util.Map channels;
}
