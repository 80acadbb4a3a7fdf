/** A sound option row of the sound settings; the rows are EsSound objects, which add the key. */
package unnamed;

public class OptionField {
    public java.lang.String title;
}
