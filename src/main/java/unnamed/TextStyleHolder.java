package unnamed;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

/** A `TextPaint` with its font state and a weak reference to its host. */
public final class TextStyleHolder {
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  public final TextPaint paint = new TextPaint(1);

  public final StyleCallback listener = new StyleCallback(this, (byte) 1);
  public FontSpec fontSpec;
  public float fontSize;
  public boolean visible = true;
  /**
   * A weak reference, so the holder never keeps its host view alive.
   */
  public WeakReference callbackRef = new WeakReference<>(null);

  public TextStyleHolder(TextHost view) {
    callbackRef = new WeakReference<>(view);
  }
}
