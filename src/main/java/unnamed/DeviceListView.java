package unnamed;

/** The device list view the profile screen's device menu carries; no member of it is read yet. */
public final class DeviceListView {
}
