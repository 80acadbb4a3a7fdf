package unnamed;

/** HavuzBolgeleriActivity: "Haritada düzenle" (this, id, ad, r) and "Adını değiştir" (this, ad, id, r). */
public final class EditListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EditListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        throw new UnsupportedOperationException("gap");
    }
}
