/*
 * Holds fixed permission tables for staff roles and decides whether one option key is permitted.
 * The static block builds per-role option lists and Boolean defaults, a page list and a short role
 * list, then collects the keys of restricted options into protectedKeys. isAllowed reads only
 * protectedKeys and an override map from the caller, so it relies on the static block having run,
 * which class initialization ensures.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FeatureAccess {
    /**
     * For each of the roles kasa, garson, mutfak and kurye, pairs option keys with Boolean
     * defaults in the same order as that role's options in roleItems; kasa and garson share
     * options but differ in defaults, for example sSatis is true for kasa and false for garson.
     */
    public static final Map roleSettings;
    /**
     * Maps each role name to its list of PermissionOption entries; kasa and garson both point at
     * the same cashierItems list.
     */
    public static final Map roleItems;
    /**
     * Menu pages, each a PageOption with an id such as siparisler and a label.
     */
    public static final List menuItems;
    /**
     * Names only mutfak and kurye, two of the four roles present in roleItems.
     */
    public static final List roleNames;
    /**
     * Built once in the static block and read by isAllowed; because it is a set, a key found in
     * several roles appears once.
     */
    public static final Set protectedKeys;

    static {
        // Every entry here has restricted set to false, so none of these keys reach protectedKeys
        // even though two roles use the list.
        List cashierItems = kotlin.collections.CollectionsKt.listOf(new PermissionOption[]{new PermissionOption("sSiparisGir", "Sipariş girme (masaya / havuza / gel-al)", false), new PermissionOption("sSatis", "Kasa satışı (Nakit / Kart)", false), new PermissionOption("sOdeme", "Ödeme al", false), new PermissionOption("sIndirim", "İndirim", false), new PermissionOption("", "", false), new PermissionOption("", "Sipariş silme / iptal", false), new PermissionOption("sCekmece", "Para çekmecesi aç", false), new PermissionOption("", "", false)});
        roleSettings = sh0.c(new vs0[]{new vs0("kasa", sh0.c(new vs0[]{new vs0("sSiparisGir", Boolean.TRUE), new vs0("sSatis", Boolean.TRUE), new vs0("sOdeme", Boolean.TRUE), new vs0("sIndirim", Boolean.TRUE), new vs0("", Boolean.FALSE), new vs0("", Boolean.FALSE), new vs0("sCekmece", Boolean.TRUE), new vs0("", Boolean.TRUE)})), new vs0("garson", sh0.c(new vs0[]{new vs0("sSiparisGir", Boolean.TRUE), new vs0("sSatis", Boolean.FALSE), new vs0("sOdeme", Boolean.FALSE), new vs0("sIndirim", Boolean.FALSE), new vs0("", Boolean.FALSE), new vs0("", Boolean.FALSE), new vs0("sCekmece", Boolean.FALSE), new vs0("", Boolean.TRUE)})), new vs0("mutfak", sh0.c(new vs0[]{new vs0("geriSayim", Boolean.TRUE), new vs0("kalem", Boolean.TRUE), new vs0("hazir", Boolean.TRUE), new vs0("geriAl", Boolean.TRUE), new vs0("kaldir", Boolean.TRUE), new vs0("hazirKart", Boolean.TRUE), new vs0("", Boolean.TRUE), new vs0("iptal", Boolean.TRUE), new vs0("", Boolean.TRUE), new vs0("ozet", Boolean.TRUE), new vs0("istasyonSec", Boolean.FALSE), new vs0("kaynak", Boolean.TRUE), new vs0("not", Boolean.TRUE), new vs0("sayac", Boolean.TRUE), new vs0("saat", Boolean.TRUE), new vs0("", Boolean.TRUE), new vs0("", Boolean.FALSE)})), new vs0("kurye", sh0.c(new vs0[]{new vs0("", Boolean.TRUE), new vs0("kOneri", Boolean.TRUE), new vs0("kOtomatik", Boolean.FALSE), new vs0("kHarita", Boolean.TRUE), new vs0("kHazir", Boolean.TRUE), new vs0("kRezerve", Boolean.FALSE), new vs0("kDagitim", Boolean.TRUE), new vs0("kAtamaKaldir", Boolean.TRUE), new vs0("kOrtak", Boolean.FALSE), new vs0("kIlan", Boolean.FALSE), new vs0("", Boolean.FALSE), new vs0("kTutar", Boolean.TRUE), new vs0("", Boolean.FALSE)}))});
        roleItems = sh0.c(new vs0[]{new vs0("kasa", cashierItems), new vs0("garson", cashierItems), new vs0("mutfak", kotlin.collections.CollectionsKt.listOf(new PermissionOption[]{new PermissionOption("geriSayim", "Geri sayım renkleri", false), new PermissionOption("kalem", "Kalem işaretleme", false), new PermissionOption("hazir", "", false), new PermissionOption("geriAl", "Geri al", false), new PermissionOption("kaldir", "Hazır kartı kaldırma", false), new PermissionOption("hazirKart", "Hazır kartları göster", false), new PermissionOption("", "", false), new PermissionOption("iptal", "İptal kartı", false), new PermissionOption("", "Mutfak fişi", false), new PermissionOption("ozet", "Hazırlanacaklar listesi", false), new PermissionOption("istasyonSec", "İstasyon seçimi", false), new PermissionOption("kaynak", "", false), new PermissionOption("not", "Sipariş notu", false), new PermissionOption("sayac", "", false), new PermissionOption("saat", "Saat", false), new PermissionOption("", "", false), new PermissionOption("", "", true)})), new vs0("kurye", kotlin.collections.CollectionsKt.listOf(new PermissionOption[]{new PermissionOption("", "Kurye ata", false), new PermissionOption("kOneri", "Öneri", false), new PermissionOption("kOtomatik", "Otomatik atama düğmesi", false), new PermissionOption("kHarita", "Harita düğmeleri", false), new PermissionOption("kHazir", "", false), new PermissionOption("kRezerve", "Rezerveye al", false), new PermissionOption("kDagitim", "", false), new PermissionOption("kAtamaKaldir", "Atamayı kaldır", false), new PermissionOption("kOrtak", "", false), new PermissionOption("kIlan", "", false), new PermissionOption("", "Paket silme", false), new PermissionOption("kTutar", "Tutar ve ödeme", false), new PermissionOption("", "", false)}))});
        menuItems = kotlin.collections.CollectionsKt.listOf(new PageOption[]{new PageOption("siparisler", "Siparişler", ""), new PageOption("masalar", "Masalar", ""), new PageOption("mutfak", "Mutfak", ""), new PageOption("paketler", "", ""), new PageOption("dagitim", "", ""), new PageOption("kuryeler", "Kuryeler", ""), new PageOption("harita", "Harita", ""), new PageOption("rezerve", "Rezerve", ""), new PageOption("gecmis", "", ""), new PageOption("mesai-plani", "Mesai planı", ""), new PageOption("stok", "Stok", ""), new PageOption("urunler", "", ""), new PageOption("performans", "Performans", "")});
        roleNames = kotlin.collections.CollectionsKt.listOf(new String[]{"mutfak", "kurye"});
        // Keys of restricted options, which stay off unless granted explicitly
        ArrayList arrayList = tl.i((Iterable) roleItems.values());
        // Keeps, in list order, only the options from all roles whose restricted flag is true.
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((PermissionOption) obj).restricted) {
                arrayList2.add(obj);
            }
        }
        // Projects the kept options to their keys, and toSet then drops duplicates.
        ArrayList arrayList3 = new ArrayList(tl.h(arrayList2));
        for (Object obj2 : arrayList2) {
            arrayList3.add(((PermissionOption) obj2).key);
        }
        protectedKeys = kotlin.collections.CollectionsKt.toSet(arrayList3);
    }

    /**
     * Ordinary keys default to allowed and are refused only when overrides maps the key to
     * Boolean.FALSE, so a null map or a missing entry gives true. Protected keys default to
     * refused and need an override equal to Boolean.TRUE. For example sSatis with null gives true,
     * with {sSatis=false} gives false; a protected key with no entry gives false.
     */
    public static final boolean isAllowed(String str, Map overrides) {
        // Throws NullPointerException for a null key before any lookup.
        str.getClass();
        if (!protectedKeys.contains(str)) {
            // The check uses equality with Boolean.FALSE, so a non-Boolean value such as the
            // string false does not refuse the key.
            return overrides == null || !kotlin.jvm.internal.Intrinsics.areEqual(overrides.get(str), Boolean.FALSE);
        }
        if (overrides != null) {
            // Only a value equal to Boolean.TRUE grants the key; any other value leaves it
            // refused.
            return kotlin.jvm.internal.Intrinsics.areEqual(overrides.get(str), Boolean.TRUE);
        }
        return false;
    }
}
