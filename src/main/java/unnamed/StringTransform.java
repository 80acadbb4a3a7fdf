package unnamed;

/**
 * A joinToString formatter that captures nothing: kind 8 writes a courier's package (FirmaKurye team
 * card), kind 0 a failed site change (assistant's site result).
 */
public final class StringTransform implements Callback3 {
    public final byte kind;

    public StringTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        switch (this.kind) {
            case 0: {
                // A site change that could not be made: its name and the server's reason.
                java.util.Map change = (java.util.Map) item;
                Object reason = change.get("hata");
                return change.get("ad") + (reason != null ? " (" + reason + ")" : "");
            }
            case 8: {
                // A live package of the courier: its slip number, else its order number.
                java.util.Map pkg = (java.util.Map) item;
                Object number = pkg.get("adisyonNo") != null ? pkg.get("adisyonNo") : pkg.get("siparisNo");
                return "#" + (number != null ? number : "?");
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
