package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class ProfilActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    public static java.util.Map DOCUMENT_LABELS;
    public static java.util.Map DOCUMENT_NAMES;
    public static java.util.LinkedHashMap ITEMS;
    public android.view.ViewGroup container;
    public <T> T addDocumentRow(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3, java.lang.Object a4) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T select(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
