/*
 * Serializable mutable holder for one double that prints as that number.
 */
package unnamed;

import java.io.Serializable;

public class ValueHolder implements Serializable {

    public double value;
    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
