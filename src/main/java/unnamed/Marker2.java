package unnamed;

/** A type without members that TypedRegistry extends. */
public interface Marker2 {
}
