package unnamed;

/** An option of the shift-plan screen's picker; its value becomes MesaiPlaniActivity.selectedValue. */
public final class ShiftOption {
    public Object value;
}
