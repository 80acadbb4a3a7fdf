package unnamed;

/**
 * An app sound of the sound settings; key is its preference key in uygulama_sesleri. The sound
 * picker (ClickActionListener 26) reads it as an OptionField for its title, and the choice
 * (DialogActionListener 22) as an EsSound for its key: one object, so this is the class to create.
 */
public final class EsSound extends OptionField {
    public String key;
}
