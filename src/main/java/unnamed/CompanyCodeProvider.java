package unnamed;

/** A lazily computed firm code (Kotlin's lazy): the task runs on the first get, and its value is kept. */
public final class CompanyCodeProvider {
    public final n10 initializer;
    private boolean computed;
    private Object value;

    public CompanyCodeProvider(n10 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (!this.computed) {
            this.value = this.initializer.b();
            this.computed = true;
        }
        return this.value;
    }
}
