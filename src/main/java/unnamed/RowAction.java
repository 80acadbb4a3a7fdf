package unnamed;

/**
 * Row buttons of the assistant screen: kind 1 deletes a rule, kind 3 sends a typed team request,
 * kind 4 sends a draft request, kind 5 undoes an auto-mode action.
 */
public final class RowAction implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public RowAction(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
