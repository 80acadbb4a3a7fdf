/*
 * Holds a byte array and rejects a null one at construction; it passes 0 to the oj2 constructor.
 */
package unnamed;

import java.io.Serializable;

public final class ByteArrayWrapper extends oj2 implements Serializable {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        super(0);
        bytes.getClass();
        this.bytes = bytes;
    }
}
