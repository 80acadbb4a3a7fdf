/*
 * One class serving several roles, chosen by the constructor, which sets mode and what payload
 * holds: a settings key, a settings source, a sign-in session, a list of ids or any object.
 * onComplete and toString (in mode 2) treat the payload as a SignInSession, and buildSettings
 * treats it as a SettingsKey. Each method casts the payload to the type it expects, so it throws
 * ClassCastException on an instance built for another role. isRtlText runs a first-strong
 * direction scan and falls back to the enabled flag.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class DualRoleCallback implements CompletionListener, SettingsFactory {
  public final Object payload;
  public boolean enabled;
  public byte mode;

  public DualRoleCallback() {
    this.mode = 1;
    this.enabled = true;
    this.payload = Collections.singletonList(null);
  }

  /** First-strong direction check over the first {@code i} characters. */
  public boolean isRtlText(CharSequence charSequence, int i) {
    int Dikey;
    int i2;

    // Throws when the text is null, the count is negative, or the count exceeds the text length.
    if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
      throw new IllegalArgumentException();
    }
    if ((SettingsSource) this.payload == null) {
      return isEnabled();
    }

    // 2 means "no strong character yet", and the loop stops at the first strong one. 0 is
    // LEFT_TO_RIGHT and 14/15 are LTR embedding/override; 1/2 are RIGHT_TO_LEFT and its Arabic
    // form, and 16/17 are RTL embedding/override.
    Dikey = 2;
    for (i2 = 0; i2 < i && Dikey == 2; ++i2) {
      byte directionality = Character.getDirectionality(charSequence.charAt(i2));
      DualRoleCallback defaultHeuristic = TextDirections.defaultHeuristic;
      switch (directionality) {
        case 0:
          Dikey = 1;
          break;
        case 1:
        case 2:
          Dikey = 0;
          break;
        case 14:
        case 15:
          Dikey = 1;
          break;
        case 16:
        case 17:
          Dikey = 0;
          break;
        default:
          Dikey = 2;
          break;
      }
    }
    // RTL gives true, LTR gives false, and no strong character falls back to isEnabled(). For
    // example, in "12 ab" the digits and space leave the state at 2, then 'a' sets 1, so the
    // result is false.
    if (Dikey != 0) {
      if (Dikey != 1) {
        return isEnabled();
      } else {
        return false;
      }
    }
    return true;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public void onComplete(Object object) {
    SignInSession session = (SignInSession) this.payload;
    SignInHubActivity activity = (SignInHubActivity) session.activity;
    // The activity's A and B are passed to setResult before it finishes; enabled is set
    // afterwards.
    activity.setResult(activity.A, activity.B);
    activity.finish();
    this.enabled = true;
  }

  @Override
  public String toString() {
    switch (this.mode) {
      default:
        return super.toString();
      case 2:
        SignInSession p = (SignInSession) this.payload;
        return p.toString();
    }
  }

  @Override
  public SettingsResult buildSettings() {
    boolean enabled = this.enabled;
    SettingsKey key = (SettingsKey) payload;
    EventBuilder b = new EventBuilder((byte) 7);
    // The enabled flag chooses TYPE_THICK over TYPE_THIN.
    b.payload = enabled ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
    SettingsBuilder a = new SettingsBuilder((byte) 18, false);
    a.key = key;
    b.extra = new SettingsWrapper(a);
    return new SettingsResult(b, 0);
  }

  public DualRoleCallback(boolean enabled, SettingsKey key) {
    this.mode = 4;
    this.enabled = enabled;
    this.payload = key;
  }

  public DualRoleCallback(SettingsSource hs, boolean enabled) {
    this.mode = 3;
    this.mode = 3;
    this.payload = hs;
    this.enabled = enabled;
  }

  public DualRoleCallback(SignInEvent signInEvent, SignInSession signInSession) {
    this.mode = 2;
    this.enabled = false;
    this.payload = signInSession;
  }

  /**
   * General constructor that lets the caller choose the mode directly.
   */
  public DualRoleCallback(Object object, boolean enabled, byte mode) {
    this.mode = mode;
    this.payload = object;
    this.enabled = enabled;
  }

  public DualRoleCallback(ArrayList ids) {
    this.mode = 1;
    this.enabled = false;
    this.payload = ids;
  }

}
