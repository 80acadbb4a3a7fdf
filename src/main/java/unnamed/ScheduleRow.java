/** A row of the shift plan: the selected days (keys) and the hour range start..end. */
package unnamed;

public class ScheduleRow {
    public int end;
    public java.util.List keys;
    public int start;
}
