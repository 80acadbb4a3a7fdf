package unnamed;

/** A shift-plan row that the shift picker lists: the key whose hours MesaiPlaniActivity.hoursFor reads. */
public final class ShiftEntry {
    public String key;
}
