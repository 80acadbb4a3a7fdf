package unnamed;

/** HavuzBolgeleriActivity: lazy firm id (0) and km field (3), "Kaydet" (1), "Sınırsız yap" (2), "＋ Bölge ekle" (5). */
public final class HavuzListener implements Task {
    public final Object first;
    public final byte kind;

    public HavuzListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
