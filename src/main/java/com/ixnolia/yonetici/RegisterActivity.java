package com.ixnolia.yonetici;

/** A screen with an XML layout (FragmentHost): its content is not yet written. */
public final class RegisterActivity extends unnamed.FragmentHost {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;
}
