package unnamed;

/** One option of a form choice: the stored key and the label the user sees. */
public final class ChoiceOption {
    public final String key;
    public final String label;

    public ChoiceOption(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
