/*
 * Subscribes to seven sections under "firmalar/<firma>", each with its own holder and
 * SectionCallback kind. Every listener shares one LoadContext, which also holds onResult, so it
 * sees all sections together. The returned ActionTask3 carries the load state, the main-thread
 * handler, that context and the list of node/listener pairs. fillCourierRow turns one courier
 * node, plus the counters collected from the sections, into one CourierRow keyed by the courier
 * id. extractDigits and isOnlineStatus normalise raw strings.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** Kurye Takibi verisini firma düğümlerinden dinler ve kurye satırlarını kurar. */
public abstract class CourierBoard {

    /** Kapanmış paket statüleri. */
    public static final List<String> finalStatuses = ListFactories.listOf(new String[]{"iptalEdildi", "kuryeBirakti", "geriAlindi"});

    /**
     * Firmanın kurye düğümlerine dinleyici kurar; her düğüm kendi tutucusuna yazılır ve
     * ortak geri çağrı üzerinden dağıtılır.
     */
    public static ActionTask3 loadCourierBoard(
            final String firma,
            final BoardListener onResult) {
        // 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms. That is above the int range, and starting
        // with 90L keeps the whole product in long arithmetic.
        final long doksanGun = 90L * 24 * 60L * 60L * 1000L;
        final ArrayList yol = PathSegments.of("firmalar");
        // The full path is the single segment "firmalar" appended to an empty list.
        final ArrayList tamYol = CollectionUtils.plus(EmptyList.INSTANCE, yol);
        final Api api = new Api(tamYol, null).child(firma);
        // One main-looper Handler is shared by every listener and by the returned task.
        final Handler handler = new Handler(Looper.getMainLooper());
        LoadState state = new LoadState();
        final DialogHolder kuryeler = new DialogHolder();
        final DialogHolder yanKuryeler = new DialogHolder();
        final DialogHolder sira = new DialogHolder();
        final DialogHolder canliPaketler = new DialogHolder();
        final DialogHolder havuz = new DialogHolder();
        final DialogHolder gecmisPaketler = new DialogHolder();
        final DialogHolder tahsilatlar = new DialogHolder();
        // A single context holds every holder and onResult, so it can observe all sections
        // together.
        final LoadContext hepsiGeldi = new LoadContext(state, sira, canliPaketler, gecmisPaketler, kuryeler, yanKuryeler, onResult, havuz, tahsilatlar);

        // One node/listener pair per subscription is collected here and handed to the returned
        // task.
        ArrayList listenerlar = new ArrayList<>();
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("kuryeler"), new SectionCallback(kuryeler, (byte) 3));
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("yanKuryeler"), new SectionCallback(yanKuryeler, (byte) 4));
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("sira"), new SectionCallback(sira, (byte) 5));
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("canliTeslimatlar"), new SectionCallback(canliPaketler, (byte) 6));
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("havuz"), new SectionCallback(havuz, (byte) 7));
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("tahsilatKayitlari"), new SectionCallback(tahsilatlar, (byte) 8));
        // Paket geçmişi yalnız son 90 günden okunur.
        subscribeSection(listenerlar, handler, hepsiGeldi,
                api.child("paketGecmisi")
                        .withParam("alinmaZamani", "alan")
                        .withParam((double) (System.currentTimeMillis() - doksanGun), "bas"),
                new SectionCallback(gecmisPaketler, (byte) 9));

        return new ActionTask3(
                state, handler, hepsiGeldi, listenerlar, (byte) 15);
    }

    /** Düğümün dinleyicisini kurar ve düğüm/dinleyici çiftini listeye ekler. */
    public static final void subscribeSection(
            ArrayList listenerlar,
            Handler ana,
            LoadContext callback,
            Api ref,
            SnapshotHandler sonDurum) {
        // The listener is attached first, then the pair is recorded.
        SectionListener dinleyici = new SectionListener(sonDurum, ana, callback);
        ref.addListener(dinleyici);
        listenerlar.add(new vs0(ref, dinleyici));
    }

    /**
     * Kurye düğümünden sıralama satırını kurar; anahtarı yalnız rakamlardan oluşmayan
     * kuryeler atlanır.
     */
    public static final void fillCourierRow(
            long mzLimit,
            HashMap<String, ExtraStats> statlar,
            List<String> replay,
            LinkedHashMap<String, CourierRow> satirlar,
            HashMap<String, Integer> kargo,
            HashMap<String, Integer> siparis,
            HashMap<String, Integer> islenmis,
            long now,
            DataSnapshot k,
            boolean yanKurye) {
        // Only all-digit keys get a row. "123" yields id "123", while "k12" is dropped by the loop
        // below even though extractDigits returns "12".
        String id = extractDigits(k.getKey());
        if (id.length() == 0) { return; }
        String ad = k.getKey();
        if (ad == null) ad = "";
        for (int i = 0; i < ad.length(); i++) {
            char c2 = ad.charAt(i);
            if (!Character.isDigit(c2)) return;
        }
        ArrayList<DataSnapshot> gecmis = k.child("mesaiGecmisi").children();
        boolean mesaide;
        Long basMin = null;
        Long bitMax = null;
        Long planMax = null;
        boolean acik = false;
        // basMin collects the earliest counted start, bitMax the latest end of closed shifts, and
        // planMax the latest planned end of open shifts (those without an end). acik is set if any
        // counted shift is open. Entries without a start are ignored. With mzLimit 1000, a shift
        // from 900 to 950 is skipped, but 900 to 1100 and an open 900 are both counted.
        for (DataSnapshot parcaSnap : gecmis) {
            Long bas = (Long) parcaSnap.child("baslangic").getValue(long.class);
            if (bas == null) continue;
            long bas2 = bas;
            Long bit = (Long) parcaSnap.child("bitis").getValue(long.class);
            // Sınırdan önce başlayıp bitmiş mesailer sayılmaz.
            if (bas2 < mzLimit && bit != null && bit < mzLimit) continue;
            if (basMin == null || bas2 < basMin) basMin = bas;
            if (bit != null) {
                if (bitMax == null || bit > bitMax) {
                    bitMax = bit;
                }
            } else {
                Long plan = (Long) parcaSnap.child("planliBitis").getValue(long.class);
                if (plan != null && (planMax == null || plan > planMax)) {
                    planMax = plan;
                }
                acik = true;
            }
        }
        if (yanKurye) {
            List tumGecmis = k.child("mesaiGecmisi").children();
            // For side couriers, only the last history entry matters. An empty history, or a
            // finished last entry, means not on shift.
            DataSnapshot son = (DataSnapshot) (tumGecmis.isEmpty() ? null : tumGecmis.get(tumGecmis.size() - 1));
            mesaide = son != null && !son.isFinished();
        } else {
            // An explicit mesaideMi value wins over the location-based guess.
            Boolean mdv = (Boolean) k.child("mesaideMi").getValue(boolean.class);
            if (mdv != null) {
                mesaide = mdv;
            } else {
                // Son konum 10 dakikadan yeniyse mesaide sayılır.
                Long son = (Long) k.child("konum").child("zaman").getValue(long.class);
                // The comparison is strict. A gap of 599,999 ms counts as on shift; 600,000 does
                // not.
                mesaide = son != null && now - son < 10L * 60L * 1000L;
            }
        }

        ExtraStats extra = statlar.get(id);
        int siraIndex = replay.indexOf(id);
        // The rank is the 1-based position in the queue list: index 0 gives rank 1, and an absent
        // id gives null.
        Integer rutbe = siraIndex >= 0 ? Integer.valueOf(siraIndex + 1) : null;
        Integer c4;
        // Missing counters and stats default to 0. The end-time slot receives planMax while any
        // shift is open, otherwise bitMax. c4 is reused for each map lookup.
        satirlar.put(id, new CourierRow(mesaide, rutbe,
                (c4 = kargo.get(id)) != null ? c4.intValue() : 0,
                extra != null ? extra.first : 0,
                extra != null ? extra.second : 0,
                extra != null ? extra.third : 0,
                extra != null ? extra.fourth : 0,
                basMin, acik ? planMax : bitMax, acik,
                (c4 = siparis.get(id)) != null ? c4.intValue() : 0,
                (c4 = islenmis.get(id)) != null ? c4.intValue() : 0));
    }

    /** Yalnız rakamları bırakır; null için boş metin döner. */
    public static String extractDigits(String ad) {
        if (ad != null) {
            StringBuilder kesme = new StringBuilder();
            int length = ad.length();
            for (int idx = 0; idx < length; idx++) {
                char c = ad.charAt(idx);
                // Character.isDigit also accepts non-ASCII digits. For example, "a1b2" gives "12".
                if (Character.isDigit(c)) {
                    kesme.append(c);
                }
            }
            return kesme.toString();
        }
        return "";
    }

    /** Boş olmayan ve "online" ile başlamayan durum kaydı. */
    public static boolean isOnlineStatus(String durumRaw) {
        Object cast2;
        if (durumRaw != null) {
            CharSequence charSequence = durumRaw;
            // The value is trimmed before the checks. "  offline " becomes "offline" and returns
            // true, while null or blank text returns false.
            cast2 = TextHelpers.trim(charSequence).toString();
        } else {
            cast2 = null;
        }
        if (cast2 == null) {
            cast2 = "";
        }
        return ((CharSequence) cast2).length() > 0 && !StringExtKt.startsWithOptional((String) cast2, "online", true);
    }
}
