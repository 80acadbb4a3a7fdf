package unnamed;

/** A component factory wrapped so that building the component shows as a named trace section. */
public final class TraceSection {
    public final Provider factory;

    public TraceSection(Provider factory) {
        this.factory = factory;
    }
}
