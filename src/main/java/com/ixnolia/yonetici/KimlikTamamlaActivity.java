package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class KimlikTamamlaActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public android.widget.EditText edtTcNo;
    public java.lang.String kimlikGorselBase64;
    public android.widget.TextView txtDurum;
}
