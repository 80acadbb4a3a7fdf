/*
 * Subtype of Marker2 that declares no members of its own.
 */
package unnamed;

public interface TypedRegistry extends Marker2 {
}
