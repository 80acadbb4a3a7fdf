// gap: generated declaration, not yet written
package unnamed;

public class TutorialRegistry {
    public static java.util.Map entries;
}
