package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class UrunlerActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/urunler";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public static java.util.List DEFAULT_ITEMS;
    public static java.util.List ITEMS;
    public static java.util.List OPTIONS;
    public static java.util.List SHARED_ITEMS;
    public java.lang.Object costsByProductId;
    public java.util.Map pendingPhotoProduct;
    public java.lang.Object pendingRequest;
    public unnamed.ProductUpdate productUpdate;
    public static java.util.List products;
    public java.lang.Object profile;
    public boolean stockEnabled;
    public java.lang.Object uploadingProductId;
    public static java.util.List urunler;
    public <T> T canEditContents() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T canEditPrepTime() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T formatPrice(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T onMissingProductId() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T priceValue(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T render() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T saveProduct(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T sendRequests(int a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showUploading() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T storageRoot() {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T summarize(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
