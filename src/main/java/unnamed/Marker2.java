// gap: generated declaration, not yet written
package unnamed;

public interface Marker2 {
}
