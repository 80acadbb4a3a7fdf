package unnamed;

import java.util.concurrent.Callable;

/** A background request run through TaskRunner kind 1; kind 0: DialogActionListener kind 4's key and typed text. */
public final class TextRequest implements Callable<Object> {
    public final String first;
    public final String second;
    public final byte kind;

    public TextRequest(String first, String second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() {
        throw new UnsupportedOperationException("gap");
    }
}
