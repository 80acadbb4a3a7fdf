// gap: generated declaration, not yet written
package unnamed;

public class Progression {
    public int last;
    public int step;
}
