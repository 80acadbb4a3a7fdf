/** Receives the transformed value that CartLoader kind 22 emits. */
package unnamed;

public interface ResultEmitter {
    void emit(Object value);
}
