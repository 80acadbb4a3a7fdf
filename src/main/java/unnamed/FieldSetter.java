/*
 * Writes a string result into one field of a ShiftForm and returns UnitValue.INSTANCE. The type
 * byte given at construction picks the field: 0 sets end, 1 sets start, 2 sets name, and any other
 * value sets note.
 */
package unnamed;

public final class FieldSetter implements ResultCallback2 {

    /**
     * Fixed for the life of the setter, so every accept call writes the same field.
     */
    public final byte type;
    public final ShiftForm target;

    public FieldSetter(ShiftForm form, byte type) {
        this.type = type;
        this.target = form;
    }

    // The type selects which form field receives the text
    @Override
    public final Object accept(Object string) {
        byte type = this.type;
        ShiftForm target = this.target;
        String string2 = (String) string;
        // Any value other than 0, 1 or 2 falls to default, so type 7 writes note.
        switch (type) {
            case 0:
            {
                // getClass throws NullPointerException on a null result, so null never reaches the
                // form field.
                string2.getClass();
                target.end = string2;
                return UnitValue.INSTANCE;
            }
            case 1:
            {
                string2.getClass();
                target.start = string2;
                return UnitValue.INSTANCE;
            }
            case 2:
            {
                string2.getClass();
                target.name = string2;
                return UnitValue.INSTANCE;
            }
            default:
            {
                string2.getClass();
                target.note = string2;
                return UnitValue.INSTANCE;
            }
        }

    }
}
