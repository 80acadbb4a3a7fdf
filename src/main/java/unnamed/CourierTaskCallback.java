/*
 * Implements the two courier actions of the courier detail screen, chosen by which constructor
 * built the object. Kind 0 clears the courier's entry, its queue entry and four application fields
 * in a single multi-path update, then shows a toast and closes the screen. Kind 1 scans a snapshot
 * for an entry whose phone digits match the courier, is on the way and is not finished. If one is
 * found it shows a warning and stops. Otherwise it writes the courier as idle at the centre and
 * attaches success and failure listeners to that write.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.KuryeDetayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CourierTaskCallback
implements Callback3 {
    /**
     * Set to 0 or 1 by the two constructors, which differ only in the order of their arguments;
     * onResult switches on it.
     */
    public final byte kind;
    public final KuryeDetayActivity activity;
    public final Api api;

    /**
     * Api-first argument order builds the removal variant (kind 0).
     */
    public CourierTaskCallback(Api api, KuryeDetayActivity activity) {
        this.kind = 0;
        this.api = api;
        this.activity = activity;
    }

    /**
     * Activity-first argument order builds the reset-to-idle variant (kind 1), which needs a
     * DataSnapshot as the argument to onResult.
     */
    public CourierTaskCallback(KuryeDetayActivity activity, Api api) {
        this.kind = 1;
        this.activity = activity;
        this.api = api;
    }

    @Override
    public final Object onResult(Object object) {
        try {
            Api api = this.api;
            KuryeDetayActivity kuryeDetayActivity = this.activity;
            switch (kind) {
                case 0: {
                    String courierPath = new StringBuilder("firmalar/").append(kuryeDetayActivity.firmaKodu)
                            .append("/kuryeler/").append(kuryeDetayActivity.kuryeTel).toString();
                    // Each path is paired with a null value, and all six pairs go into one map so
                    // they are sent together in a single update.
                    Pair courier = new Pair(courierPath, null);
                    String queuePath = new StringBuilder("firmalar/").append(kuryeDetayActivity.firmaKodu)
                            .append("/sira/").append(kuryeDetayActivity.kuryeTel).toString();
                    Pair queue = new Pair(queuePath, null);
                    String firmaKoduPath = ExceptionFactory.buildPath(new StringBuilder("basvurular/"),
                            kuryeDetayActivity.kuryeTel, "/firmaKodu");
                    Pair firmaKodu = new Pair(firmaKoduPath, null);
                    String firmaAdiPath = ExceptionFactory.buildPath(new StringBuilder("basvurular/"),
                            kuryeDetayActivity.kuryeTel, "/firmaAdi");
                    Pair firmaAdi = new Pair(firmaAdiPath, null);
                    String anaFirmaTuruPath = ExceptionFactory.buildPath(new StringBuilder("basvurular/"),
                            kuryeDetayActivity.kuryeTel, "/anaFirmaTuru");
                    Pair anaFirmaTuru = new Pair(anaFirmaTuruPath, null);
                    Pair[] removals = new Pair[6];
                    removals[0] = courier;
                    removals[1] = queue;
                    removals[2] = firmaKodu;
                    removals[3] = firmaAdi;
                    removals[4] = anaFirmaTuru;
                    String yanFirmalarPath = ExceptionFactory.buildPath(new StringBuilder("basvurular/"),
                            kuryeDetayActivity.kuryeTel, "/yanFirmalar");
                    removals[5] = new Pair(yanFirmalarPath, null);
                    // The update goes to RemoteDb.INSTANCE rather than the api field. The toast
                    // and finish run right after the call without waiting for any result.
                    RemoteDb.INSTANCE.update(MapsKt.mapOf(removals));
                    Toast.makeText(kuryeDetayActivity, "Kurye i\u015ften \u00e7\u0131kar\u0131ld\u0131", Toast.LENGTH_SHORT).show();
                    kuryeDetayActivity.finish();
                    return Unit.INSTANCE;
                }
                default: {
                    DataSnapshot snapshot = (DataSnapshot) object;
                    Unit done = Unit.INSTANCE;
                    String tel = kuryeDetayActivity.kuryeTel;
                    // Keeps only the digits so differently formatted numbers compare equal, e.g.
                    // "+90 555-12" becomes "9055512".
                    StringBuilder digitsBuilder = new StringBuilder();
                    int length = tel.length();
                    for (int i = 0; i < length; i++) {
                        char ch = tel.charAt(i);
                        if (Character.isDigit(ch)) {
                            digitsBuilder.append(ch);
                        }
                    }
                    String digits = digitsBuilder.toString();
                    ArrayList children = snapshot.getChildren();
                    if (!children.isEmpty()) {
                        int size = children.size();
                        int i = 0;
                        while (i < size) {
                            Object item = children.get(i);
                            i++;
                            DataSnapshot child = (DataSnapshot) item;
                            // A child with no kuryeTel gets null digits, which never equals the
                            // non-null digits string, so that child is skipped.
                            String childTel = (String) child.child("kuryeTel").getValue(String.class);
                            String childDigits;
                            if (childTel != null) {
                                StringBuilder childBuilder = new StringBuilder();
                                int childLength = childTel.length();
                                for (int j = 0; j < childLength; j++) {
                                    char ch = childTel.charAt(j);
                                    if (Character.isDigit(ch)) {
                                        childBuilder.append(ch);
                                    }
                                }
                                childDigits = childBuilder.toString();
                            } else {
                                childDigits = null;
                            }
                            // refuse while the courier still carries an undelivered package
                            if (Intrinsics.areEqual(childDigits, digits)) {
                                Class<Boolean> flagType = boolean.class;
                                Object onTheWay = child.child("yolaCikti").getValue(flagType);
                                Boolean yes = Boolean.TRUE;
                                // Blocks only when yolaCikti is true, teslimEdildi and iptalEdildi
                                // are not true, and durum is neither "teslimEdildi" nor
                                // "geriAlindi". Missing flags read as null, so they count as not
                                // true. Example: yolaCikti true, teslimEdildi absent and durum
                                // absent gives a block.
                                if (Intrinsics.areEqual(onTheWay, yes)
                                        && !Intrinsics.areEqual(child.child("teslimEdildi").getValue(flagType), yes)
                                        && !Intrinsics.areEqual(child.child("iptalEdildi").getValue(flagType), yes)
                                        && !CollectionUtils.contains((Iterable) CollectionsKt.listOf(new String[]{"teslimEdildi", "geriAlindi"}),
                                        child.child("durum").getValue(String.class))) {
                                    Toast.makeText(kuryeDetayActivity,
                                            "Kuryenin \u00fczerinde teslim edilmemi\u015f paket var. \u00d6nce paketi teslim yap\u0131n.",
                                            Toast.LENGTH_LONG).show();
                                    // The first blocking child ends the method, so nothing is
                                    // written.
                                    return done;
                                }
                            }
                        }
                    }
                    // One timestamp serves both the queue entry's zaman field and durumZamani, so
                    // the two match exactly.
                    long now = System.currentTimeMillis();
                    // ownCourier chooses the "kuryeler" or the "yanKuryeler" branch. The queue
                    // path below is always under "sira", whichever branch is chosen.
                    String courierPath = new StringBuilder("firmalar/").append(kuryeDetayActivity.firmaKodu).append('/')
                            .append(kuryeDetayActivity.ownCourier ? "kuryeler" : "yanKuryeler").append('/')
                            .append(kuryeDetayActivity.kuryeTel).toString();
                    String queuePath = new StringBuilder("firmalar/").append(kuryeDetayActivity.firmaKodu)
                            .append("/sira/").append(kuryeDetayActivity.kuryeTel).toString();
                    // Five writes in one update: the queue entry is replaced by a map holding only
                    // zaman, durum becomes "bosta", durumZamani becomes now, konum is set to null
                    // and zorlaMerkezde becomes true.
                    Pair[] updates = new Pair[5];
                    Map queueEntry = Collections.singletonMap("zaman", now);
                    updates[0] = new Pair(queuePath, queueEntry);
                    updates[1] = new Pair(courierPath.concat("/durum"), "bosta");
                    updates[2] = new Pair(courierPath.concat("/durumZamani"), Long.valueOf(now));
                    updates[3] = new Pair(courierPath.concat("/konum"), null);
                    updates[4] = new Pair(courierPath.concat("/zorlaMerkezde"), Boolean.TRUE);
                    // The success listener is given MainExecutor explicitly. The failure listener
                    // gets no executor, so it runs on the task's default executor.
                    ApiTask task = api.update(MapsKt.mapOf(updates));
                    CourierDetailAction action = new CourierDetailAction(kuryeDetayActivity, (byte) 2);
                    SuccessAdapter onSuccess = new SuccessAdapter(action, (byte) 29);
                    task.addOnSuccessListener(MainExecutor.INSTANCE, onSuccess);
                    task.addOnFailureListener(new CourierDetailListener(kuryeDetayActivity, (byte) 14));
                    return done;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from either branch leave unwrapped through the helper below.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
