package unnamed;

/** The supplier (cari) chosen in FirmalarActivity's stock sheet; its id as text. */
public interface SupplierSelection {
    String selectedId();
}
