// gap: generated declaration, not yet written
package unnamed;

public class l01 extends unnamed.DialogHolder {
    public java.lang.Object c;
}
