package unnamed;

/** One option of a form choice: a Pair2 of the stored key and the label the user sees. */
public final class ChoiceOption extends Pair2 {
    public final String key;

    public ChoiceOption(String key, String label) {
        super(key, label);
        this.key = key;
    }
}
