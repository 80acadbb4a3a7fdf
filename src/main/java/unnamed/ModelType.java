/*
 * Four model kinds, each storing a fixed byte code from 0 to 3 that zza returns as an int.
 */
package unnamed;

public enum ModelType implements ValueEnum {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    public final byte value;

    private ModelType(int i) {
        this.value = (byte) i;
    }

    @Override
    public final int zza() {
        return this.value;
    }
}
