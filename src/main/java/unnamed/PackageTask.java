/** The step run after a package was saved to the history. */
package unnamed;

public interface PackageTask {
    void run();
}
