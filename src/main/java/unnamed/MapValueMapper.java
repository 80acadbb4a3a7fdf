package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.RegisterActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Mapping functions chosen by type. getClass() calls act as null checks, so a null input or a
 * missing required key throws NullPointerException.
 */
public final class MapValueMapper implements Callback3 {
  public final byte type;

  public MapValueMapper(byte b) {
    this.type = b;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.type) {
      case 0:
        Map obj0W = (Map) obj;
        obj0W.getClass();
        Object obj0T = obj0W.get("tur");
        obj0T.getClass();
        // Requires "tur"; lowercases it with Locales.DEFAULT.
        String lowerCase = ((String) obj0T).toLowerCase(Locales.DEFAULT);
        lowerCase.getClass();

        return lowerCase;
      case 1:
        Map obj1ReduceFn = (Map) obj;
        obj1ReduceFn.getClass();
        Object obj1RowKey = obj1ReduceFn.get("ad");
        obj1RowKey.getClass();
        String lowerCase2 = ((String) obj1RowKey).toLowerCase(Locales.DEFAULT);
        lowerCase2.getClass();
        return lowerCase2;
      case 2:
        Object obj2It = obj;
        Map map = (Map) obj2It;
        int i = MasaPlaniActivity.MODE;
        map.getClass();
        // String.valueOf turns a missing "ad" into "null"; every "<" in it becomes "&lt;" before
        // it goes into the markup.
        String strReplaceOccurrences = StringExtKt.replaceOccurrences(String.valueOf(map.get("ad")), "<", "&lt;");
        return "<div class=\"k\"><div class=\"q\" data-a=\"https://qrmenu.example/m/" + map.get("qr") + "\"></div><b>" + strReplaceOccurrences + "</b><span>Menü ve sipariş için okutun</span></div>";
      case 3:
        Object obj3SheetRef = obj;
        Map map2 = (Map) obj3SheetRef;
        int i2 = MasalarActivity.ZERO;
        // Appends "<adet>× <ad>" with adet truncated to int; for example adet 2.7 and ad "Tea" add
        // "2× Tea".
        return ExceptionFactory.newBuilder(map2).append((int) AppUtils.asNumber(map2.get("adet"))).append("× ").append(map2.get("ad")).toString();
      case 4:
        Object obj4It = obj;
        Map map3 = (Map) obj4It;
        int i3 = MasalarActivity.ZERO;
        return ExceptionFactory.newBuilder(map3).append((int) AppUtils.asNumber(map3.get("adet"))).append("× ").append(map3.get("ad")).toString();
      case 5:
        Object obj5It = obj;
        String str = (String) obj5It;
        int i4 = MesaiPlaniActivity.MODE;
        str.getClass();
        return StringUtils.shorten(3, str);
      case 6:
        int intValue = (Integer) obj;
        int i5 = MesaiPlaniActivity.MODE;
        // Adds 30; for example 90 gives 120.
        return intValue + 30;
      case 7:
        Object obj7It = obj;
        List list = (List) obj7It;
        int i6 = MuhasebeActivity.MODE;
        list.getClass();
        // Each field is escaped by type 9 before being joined with ";".
        return CollectionUtils.joinToString((Iterable) list, ";", new MapValueMapper((byte) 9), 30);
      case 8:
        Object obj8ReduceFn = obj;
        Map map5 = (Map) obj8ReduceFn;
        int i7 = MuhasebeActivity.MODE;
        StringBuilder sbT = ExceptionFactory.newBuilder(map5);
        sbT.append(map5.get("ad"));
        sbT.append(": ");
        sbT.append(AppUtils.formatMoney(map5.get("net")));
        // Builds "ad: money (adet)", with adet appended as a long.
        return sbT.append((long) ExceptionFactory.appendAndGetNumber(sbT, " (", map5, "adet")).append(')').toString();
      case 9:
        Object obj9It = obj;
        String str2 = (String) obj9It;
        int i8 = MuhasebeActivity.MODE;
        str2.getClass();
        // Quote CSV fields containing separators, then use a comma as decimal separator
        Pattern patternCompile = Pattern.compile("[;\"\n]");
        patternCompile.getClass();
        // "12.5" becomes "12,5" and "-3.25" becomes "-3,25". A field containing ;, " or a newline
        // is quoted with inner quotes doubled, so "a\"b" becomes "\"a\"\"b\"", and a quoted field
        // never matches the decimal pattern.
        String strL = JsonHelper.replaceRegex("^(-?\\d+)\\.(\\d+)$", patternCompile.matcher(str2).find() ? "\"" + StringExtKt.replaceOccurrences(str2, "\"", "\"\"") + "\"" : str2, "$1,$2");
        return strL;
      case 10:
        Object obj10It = obj;
        Map map6 = (Map) obj10It;
        Map map7 = MutfakActivity.LABELS;
        map6.getClass();
        // "iptal" wins over "hazir": 2 is cancelled, 1 means hazir is present, 0 covers everything
        // else.
        int state = 0;
        if (ObjectUtils.equal(map6.get("durum"), "iptal")) {
          state = 2;
        } else if (map6.get("hazir") != null) {
          state = 1;
        }
        return state;
      case 11:
        Object obj11It = obj;
        Map map8 = (Map) obj11It;
        Map map9 = MutfakActivity.LABELS;
        map8.getClass();
        Object obj11T = map8.get("zaman");

        // A missing or non-numeric "zaman" counts as 0.
        Number number = obj11T instanceof Number ? (Number) obj11T : null;

        return number != null ? number.longValue() : 0L;
      case 12:
        Object obj12It = obj;
        String str3 = (String) obj12It;
        Map map11 = MutfakActivity.LABELS;
        str3.getClass();
        // Prefixes a newline and six spaces.
        return "\n      ".concat(str3);
      case 13:
        Unit unit = Unit.INSTANCE;
        return unit;
      case 14:
        Object obj14It = obj;
        ((Exception) obj14It).getClass();
        Unit unit26 = Unit.INSTANCE;
        return unit26;
      case 15:
        Object obj15ProcessIt = obj;
        Map map13 = (Map) obj15ProcessIt;
        Map map14 = OzetActivity.CHANNEL_LABELS;
        StringBuilder sbT2 = ExceptionFactory.newBuilder(map13);
        Object obj15T = map13.get("firmaAd");
        // A missing "firmaAd" falls back to a fixed label; "eksik" is truncated to int.
        sbT2.append(obj15T != null ? obj15T : "İşletme");
        StringBuilder sbAppend3 = sbT2.append(": ");
        sbT2.append((int) AppUtils.asNumber(map13.get("eksik")));
        return sbT2.toString();
      case 16:
        Object obj16It = obj;
        Map.Entry entry = (Map.Entry) obj16It;
        Map map15 = OzetActivity.CHANNEL_LABELS;
        entry.getClass();
        Object obj16T = entry.getKey();
        Object obj16T2 = entry.getValue();
        // Builds "<count> <label>", with the label lowercased via AppUtils.LOCALE; a key with no
        // label is used as it is.
        StringBuilder sbAppend4 = new StringBuilder().append((int) AppUtils.asNumber(obj16T2)).append(' ');
        String strValueOf = (String) OzetActivity.CHANNEL_LABELS.get(obj16T);
        StringBuilder sbAppend5 = sbAppend4.append(strValueOf != null ? strValueOf.toLowerCase(AppUtils.LOCALE) : obj16T);
        return sbAppend5.toString();
      case 17:
        Object obj17It = obj;
        String str4 = (String) obj17It;
        Map map16 = OzetActivity.CHANNEL_LABELS;
        str4.getClass();
        // Text starting with a digit gets "raf" in front ("12" gives "raf12"). Other text loses
        // its spaces and is lowercased ("Ana Depo" gives "anadepo"); empty text gives "".
        Character chValueOf = str4.length() == 0 ? null : Character.valueOf(str4.charAt(0));

        return (chValueOf == null || !Character.isDigit(chValueOf.charValue())) ? StringExtKt.replaceOccurrences(str4, " ", "").toLowerCase(AppUtils.LOCALE) : "raf".concat(str4);
      case 18:
        Object obj18It = obj;
        Map.Entry entry2 = (Map.Entry) obj18It;
        entry2.getClass();
        // Cases 18 to 23 are identical: true when the entry's list is empty; a null list throws.
        return Boolean.valueOf(((List) entry2.getValue()).isEmpty());
      case 19:
        Object obj19It = obj;
        Map.Entry entry3 = (Map.Entry) obj19It;
        entry3.getClass();
        return Boolean.valueOf(((List) entry3.getValue()).isEmpty());
      case 20:
        Object obj20It = obj;
        Map.Entry entry4 = (Map.Entry) obj20It;
        entry4.getClass();
        return Boolean.valueOf(((List) entry4.getValue()).isEmpty());
      case 21:
        Object obj21It = obj;
        Map.Entry entry5 = (Map.Entry) obj21It;
        entry5.getClass();
        return Boolean.valueOf(((List) entry5.getValue()).isEmpty());
      case 22:
        Object obj22It = obj;
        Map.Entry entry6 = (Map.Entry) obj22It;
        entry6.getClass();
        return Boolean.valueOf(((List) entry6.getValue()).isEmpty());
      case 23:
        Object obj23It = obj;
        Map.Entry entry7 = (Map.Entry) obj23It;
        entry7.getClass();
        return Boolean.valueOf(((List) entry7.getValue()).isEmpty());
      case 24:
        Object objResult = obj;
        Wrapper wrapper = (Wrapper) objResult;
        wrapper.getClass();
        return wrapper.value;
      case 25:
        Object obj25ProcessIt = obj;
        Wrapper2 wrapper2 = (Wrapper2) obj25ProcessIt;
        wrapper2.getClass();
        return wrapper2.value;
      case 26:
        Object obj26It = obj;
        Number number2 = obj26It instanceof Number ? (Number) obj26It : null;
        String strR27 = null;

        if (number2 != null) {
            double dDoubleValue = number2.doubleValue();
            // Whole numbers drop the decimal part (4.0 gives "4"); others get one decimal place in
            // Formats.LOCALE. Anything that is not a Number gives "?".
            String strValueOf2 = dDoubleValue % 1.0d == 0.0d
                    ? String.valueOf((long) dDoubleValue)
                    : String.format(Formats.LOCALE, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(dDoubleValue)}, 1));

            strR27 = strValueOf2;
        }
        return strR27 != null ? strR27 : "?";
      case 27:
        Object obj27It = obj;
        // A missing "puan" counts as 100.
        return ((JSONObject) obj27It).optInt("puan", 100);
      case 28:
        Object obj28RowKey = obj;

        // optString gives "" when "ad" is missing.
        Object obj28T = ((JSONObject) obj28RowKey).optString("ad");
        return obj28T;
      default:
        Object obj29It = obj;
        String str14 = (String) obj29It;
        int i16 = RegisterActivity.MODE;
        str14.getClass();
        Unit unit2 = Unit.INSTANCE;
        return unit2;
    }
  }

  /**
   * appUtils is ignored; only the type byte is kept.
   */
  public MapValueMapper(AppUtils appUtils, byte b) {
    this.type = b;
  }
}
