/** Receives the value chosen in a picker dialog. */
package unnamed;

public interface SelectionCallback {
    void onSelected(String value);
}
