package unnamed;

/** An entry with a label and a value; SwitchFunction kinds 4 and 5 read one or the other. */
public final class LabeledEntry {
    public String label;
    public Object value;
}
