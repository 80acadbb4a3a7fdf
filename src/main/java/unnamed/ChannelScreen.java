package unnamed;

/** The panel screen that loads "kanallarim" (ActionTask kind 8); which screen this is, is not known yet. */
public abstract class ChannelScreen extends com.ixnolia.yonetici.AppUtils {
}
