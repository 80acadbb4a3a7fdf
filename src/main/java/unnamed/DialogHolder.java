package unnamed;

/**
 * A mutable box (Kotlin's Ref.ObjectRef) that lambdas share. The one field of the original was
 * given a different name file by file (element, value, dialog, mode, section, yukle); each file
 * reads the name it writes.
 */
public class DialogHolder {
    public Object dialog;
    public Object element;
    public Object mode;
    public Object section;
    public Object value;
    public Object yukle;
}
