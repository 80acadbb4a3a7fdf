package unnamed;

/** A drawing on MasaPlaniActivity's floor plan; its id is sent to masa_cizim_sil. */
public final class TableDrawing {
    public long id;
}
