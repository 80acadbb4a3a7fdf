package unnamed;

/** The built app's name for the alert builder's params (f3.d): d is the title, f the message. */
public final class b3 {
    public CharSequence d;
    public CharSequence f;
}
