package unnamed;

/** The device list state the profile screen's device menu carries; no member of it is read yet. */
public final class DeviceListState {
}
