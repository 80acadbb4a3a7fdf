package unnamed;

/** A package card in PaketYonetimActivity; its code is applied when the card is chosen. */
public final class CardInfo {
    public final String code;

    public CardInfo(String code) {
        this.code = code;
    }
}
