package unnamed;

/** A one-argument transform whose result CartLoader kind 22 hands to a ResultEmitter. */
public interface DataSource {
    Object transform(Object value);
}
