/** A sound option row of the sound settings (same thing as EsSound, which carries its key). */
package unnamed;

public class OptionField {
    public java.lang.String title;
}
