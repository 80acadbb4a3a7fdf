/*
 * Task whose supply returns UnitResult.INSTANCE whatever the kind. The kind only picks which
 * branch runs before that.
 */
package unnamed;

import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.List;

/** Returns the unit result for every kind. */
public final class ConstantSupplier implements Task {
  public final byte kind;

  public ConstantSupplier(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object supply() {
    switch (kind) {
      case 0:
        {
          List urunList = UrunlerActivity.urunler;
          return UnitResult.INSTANCE;
        }
      case 1:
        {
          int whatsAppValue = WhatsAppActivity.stable;
          return UnitResult.INSTANCE;
        }
      case 2:
        {
          int whatsAppValue = WhatsAppActivity.stable;
          return UnitResult.INSTANCE;
        }
      case 3:
        {
          int whatsAppValue = WhatsAppActivity.stable;
          return UnitResult.INSTANCE;
        }
      // Any kind outside 0 to 3 lands here and gets the same result.
      default:
        return UnitResult.INSTANCE;
    }
  }
}
