/*
 * Immutable six-field record of one courier row. equals and hashCode both cover every field, so
 * two records match only when all six agree. tel and adSoyad are dereferenced directly, so they
 * must be non-null, while the other fields may be null.
 */
package unnamed;

public final class CourierRecord {
    public final String tel;
    public final String adSoyad;
    public final String etiket;
    public final boolean anaMi;
    public final String uid;
    public final Integer puan;

    public CourierRecord(String tel, String adSoyad, String etiket, boolean anaMi, String uid, Integer puan) {
        this.tel = tel;
        this.adSoyad = adSoyad;
        this.etiket = etiket;
        this.anaMi = anaMi;
        this.uid = uid;
        this.puan = puan;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourierRecord)) {
            return false;
        }
        CourierRecord kuryeSatiri = (CourierRecord) obj;
        // The fields are compared in declaration order, and the test stops at the first mismatch;
        // for example, a different tel returns false without looking at the rest.
        return this.tel.equals(kuryeSatiri.tel) && this.adSoyad.equals(kuryeSatiri.adSoyad) && ObjectUtils.equal(this.etiket, kuryeSatiri.etiket) && this.anaMi == kuryeSatiri.anaMi && ObjectUtils.equal(this.uid, kuryeSatiri.uid) && ObjectUtils.equal(this.puan, kuryeSatiri.puan);
    }

    @Override
    public final int hashCode() {
        int result = ExceptionFactory.addHash(this.tel.hashCode() * 31, 31, this.adSoyad);
        String str = this.etiket;
        int i = 0;
        // Each field is folded in with a factor of 31 in declaration order, and a null etiket adds
        // 0.
        int hashCode = (Boolean.hashCode(this.anaMi) + ((result + (str == null ? 0 : str.hashCode())) * 31)) * 31;
        String str2 = this.uid;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.puan;
        // A null puan leaves i at 0, the same as a null uid or etiket above.
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // The output uses the label KuryeSatiri, not the class name.
        return "KuryeSatiri(tel=" + this.tel + ", adSoyad=" + this.adSoyad + ", etiket=" + this.etiket + ", anaMi=" + this.anaMi + ", uid=" + this.uid + ", puan=" + this.puan + ")";
    }
}
