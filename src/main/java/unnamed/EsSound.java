package unnamed;

/** An app sound of the sound settings; key is its preference key in uygulama_sesleri. */
public final class EsSound {
    public String key;
}
