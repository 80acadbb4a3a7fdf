package com.ixnolia.yonetici;

/** A screen of its own layout (ActivityContext): its content is not yet written. */
public final class PaketYonetimActivity extends unnamed.ActivityContext {
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("gap");
    }

    public java.util.Set activeCourierIds;
    public java.lang.Object companyCode;
    public java.lang.String companyId;
    public java.lang.Object companyPath;
    public java.lang.Object currentFilter;
    public java.lang.Object currentTab;
    public java.lang.String currentUserId;
    public java.lang.String firmaKodu;
    public java.lang.Object operatorName;
    public java.lang.String ownerId;
    public java.lang.String ownerKey;
    public java.util.Map packageRows;
    public java.util.LinkedHashMap pendingByKey;
    public java.util.Set pendingPackages;
    public java.lang.Object poolFirmId;
    public java.lang.Object selectedPosition;
    public java.lang.Object selectedSnapshot;
    public <T> T load(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T refreshList(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T reload(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
