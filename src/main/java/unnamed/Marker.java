package unnamed;

/** A type without members; EmptyTask carries it. */
public interface Marker {
}
