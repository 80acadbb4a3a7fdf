package unnamed;

/** Merged lambda run with the file the user picked; kind 3 attaches it to an accounting record (oid, tag, row). */
public final class FilePickAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public FilePickAction(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object a(Object picked) {
        throw new UnsupportedOperationException("gap");
    }
}
