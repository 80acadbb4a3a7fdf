/*
 * Wraps one possibly-null string as a ValueKey whose equality and hash depend only on that string.
 * EMPTY holds null and equals any other holder of null.
 */
package unnamed;

import java.util.Arrays;

public final class StringHolder
implements ValueKey {
    public static final StringHolder EMPTY = new StringHolder(null);
    public final String value;

    public StringHolder(String string) {
        this.value = string;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof StringHolder)) {
            return false;
        }
        StringHolder other = (StringHolder) object;
        return ObjectsEquality.equal(this.value, other.value);
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[]{this.value};
        // Arrays.hashCode of a single element gives 31 + value.hashCode(), or exactly 31 for a
        // null value.
        return Arrays.hashCode(values);
    }
}
