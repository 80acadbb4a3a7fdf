package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {

    public double value;
    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
