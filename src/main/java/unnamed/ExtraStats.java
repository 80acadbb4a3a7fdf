package unnamed;

/** A courier's package counts for the board: total, late, cancelled and the fourth count. */
public final class ExtraStats {
    public int first;
    public int second;
    public int third;
    public int fourth;
}
