package unnamed;

/**
 * Where ImageLoader puts a loaded product image: the ImageView of a POS tile (kind 1, OzetActivity)
 * or of an order-till product card (kind 2, SiparisKasasiActivity). It receives the Bitmap.
 */
public final class ImageLoaderTarget implements Callback3 {
    public final Object first;
    public final byte kind;

    public ImageLoaderTarget(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object bitmap) {
        ((android.widget.ImageView) this.first).setImageBitmap((android.graphics.Bitmap) bitmap);
        return kotlin.Unit.INSTANCE;
    }
}
