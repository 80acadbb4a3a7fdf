package unnamed;

/** A single-choice field of a form dialog; getType is the code of the chosen option. */
public final class CustomerTypeSource {
    public String selected;

    public CustomerTypeSource(String selected) {
        this.selected = selected;
    }

    public String getType() {
        return this.selected;
    }
}
