package unnamed;

/** Removes a handheld terminal's connection after the user confirms it in the terminal dialog. */
public final class TerminalRemoveListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public TerminalRemoveListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, boolean seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("gap");
    }
}
