package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class KuryeFiltreActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    public java.lang.Object allSelected;
    public java.util.Set selectedFilters;
    public <T> T refreshAllButton() {
        throw new UnsupportedOperationException("gap");
    }
}
