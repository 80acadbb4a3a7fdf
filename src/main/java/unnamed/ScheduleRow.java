// gap: generated declaration, not yet written
package unnamed;

public class ScheduleRow {
    public int end;
    public java.util.List keys;
    public int start;
}
