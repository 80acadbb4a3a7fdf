package unnamed;

/**
 * PatronActivity's drawer state (scope): the business profile, the allowed section types and
 * paths, and the menu views added for them. The creation site's number (11) is kept as kind.
 */
public class ScopeHolder extends PanelState {
    public final byte kind;

    public ScopeHolder(byte kind) {
        this.kind = kind;
    }
}
