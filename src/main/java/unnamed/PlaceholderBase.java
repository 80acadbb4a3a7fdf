/*
 * Final subclass of ScreenBase that adds no members.
 */
package unnamed;

public final class PlaceholderBase extends ScreenBase {}
