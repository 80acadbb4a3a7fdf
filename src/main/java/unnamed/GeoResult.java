package unnamed;

/** A located address on the package screen, handed to AddressSearch; no member of it is read yet. */
public final class GeoResult {
}
