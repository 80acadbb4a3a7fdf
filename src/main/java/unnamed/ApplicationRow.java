/*
 * Value holder for one row with ad, tel and optional lat/lng coordinates. equals and hashCode call
 * methods on ad and tel, so both must be non-null; lat and lng may be null and then count as 0 in
 * the hash.
 */
package unnamed;

public final class ApplicationRow {
    public final String ad;
    public final String tel;
    public final Double lat;
    public final Double lng;

    public ApplicationRow(String ad, String tel, Double lat, Double lng) {
        this.ad = ad;
        this.tel = tel;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplicationRow)) {
            return false;
        }
        ApplicationRow other = (ApplicationRow) obj;
        if (!(this.ad.equals(other.ad) && this.tel.equals(other.tel) && ObjectUtils.areEqual(this.lat, other.lat) && ObjectUtils.areEqual(this.lng, other.lng))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds ad and tel through combineHash, adds lat's hash (0 if null), multiplies by 31 and
        // then adds lng's hash (0 if null).
        int hash = (ExceptionFactory.combineHash(this.ad.hashCode() * 31, 31, this.tel) + (this.lat == null ? 0 : this.lat.hashCode())) * 31;
        Double lng = this.lng;
        return hash + (lng != null ? lng.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BasvuruSatiri(ad=" + this.ad + ", tel=" + this.tel + ", lat=" + this.lat + ", lng=" + this.lng + ')';
    }
}
