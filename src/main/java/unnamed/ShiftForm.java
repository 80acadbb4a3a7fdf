package unnamed;

/** A shift being edited in a form: name, start and end times and note, each set from text by FieldSetter. */
public class ShiftForm {
    public String end;
    public String name;
    public String note;
    public String start;
}
