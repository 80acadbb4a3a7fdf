/*
 * Publishes the "moduleinstall" feature both on its own and as the single entry of a feature
 * array.
 */
package unnamed;

public abstract class ModuleInstallFeatures {

    public static final Feature MODULE_INSTALL;

    public static final Feature[] FEATURES;

    static {
        MODULE_INSTALL = new Feature(7L, "moduleinstall");
        FEATURES = new Feature[]{MODULE_INSTALL};
    }
}
