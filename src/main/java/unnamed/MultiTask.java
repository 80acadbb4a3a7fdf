/*
 * One class stands in for several callback types: kind chooses the behaviour and payload holds the
 * object each branch casts to. apply searches text for the earliest position where any of a list
 * of delimiter strings occurs from a start index, and returns that position with the delimiter's
 * length. The other methods forward to the payload: completing an intent, setting a pending
 * result, cancelling a future, clearing dropped-event rows in one SQLite transaction, scheduling
 * stored work, reading a picked photo for upload, or handing a value to a handler. A kind paired
 * with the wrong payload fails with ClassCastException at the cast.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ScheduledFuture;

/**
 * One class serves several callback interfaces. kind picks the branch in cancel, run and accept.
 * apply ignores kind and casts payload directly; onResult does too except for kind 8.
 */
public final class MultiTask implements BiFunction, GuardedAction, java.util.function.Consumer, ResultCallback, SuccessListener {
    /**
     * Fixed at construction, and it must match payload's type for whichever branch will run, since
     * each branch casts payload without checking.
     */
    public final byte kind;
    public final Object payload;

    public MultiTask(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // The payload is the delimiter list, obj is the text and obj2 the boxed start index; the
        // result is Pair2(index, delimiter length), or null when nothing matches.
        List delimiters = (List) this.payload;
        CharSequence text = (CharSequence) obj;
        int startIndex = (Integer) obj2;
        Collection collection = (Collection) delimiters;
        Pair2 match;
        search: {
            // A lone delimiter is found with a single indexOf call instead of the
            // position-by-position scan below.
            if (collection.size() == 1) {
                Iterable iterable = (Iterable) collection;
                Object single;
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    int size = list.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        CompletionCallback.fail("List has more than one element.");
                        return null;
                    }
                    single = list.get(0);
                } else {
                    Iterator iterator = iterable.iterator();
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection is empty.");
                    }
                    single = iterator.next();
                    if (iterator.hasNext()) {
                        CompletionCallback.fail("Collection has more than one element.");
                        return null;
                    }
                }
                String delimiter = (String) single;
                // A negative index means the delimiter does not occur from startIndex on, which
                // becomes a null result.
                int index = StringsKt.indexOf(text, delimiter, startIndex, false, 4);
                if (index >= 0) {
                    match = new Pair2(Integer.valueOf(index), delimiter);
                } else {
                    match = null;
                }
            } else {
                // try every position of the range and take the first delimiter matching there
                Progression range = new Range(startIndex = startIndex < 0 ? 0 : startIndex, text.length(), 1);
                // Strings are compared through String.regionMatches and other sequences through
                // StringsKt.regionMatches with false as its flag; the two loops are otherwise
                // identical.
                boolean isString = text instanceof String;
                int step = range.step;
                int last = range.last;
                if (isString) {
                    // A negative start has been clamped to 0, and a start beyond the range end
                    // skips the loop and gives null; an empty delimiter list also ends in null,
                    // because no position finds a match.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            String found = null;
                            for (Object candidate : collection) {
                                String delimiter = (String) candidate;
                                // At each position the delimiters are tried in list order and the
                                // first match wins, not the longest: with ["ab", "a"] and text
                                // "xab" from 0, position 0 matches neither and position 1 matches
                                // "ab", giving (1, 2).
                                if (delimiter.regionMatches(0, (String) text, startIndex, delimiter.length())) {
                                    found = delimiter;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair2(Integer.valueOf(startIndex), found);
                                break search;
                            }
                            // The scan stops once the range's last position has been tried, so the
                            // index never steps past it.
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                    }
                    match = null;
                } else {
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            String found = null;
                            for (Object candidate : collection) {
                                String delimiter = (String) candidate;
                                if (StringsKt.regionMatches(delimiter, 0, text, startIndex, delimiter.length(), false)) {
                                    found = delimiter;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair2(Integer.valueOf(startIndex), found);
                                break search;
                            }
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                    }
                    match = null;
                }
            }
        }
        if (match == null) {
            return null;
        }
        // Only the delimiter's length is returned, not the delimiter text.
        return new Pair2(match.first, Integer.valueOf(((String) match.second).length()));
    }

    @Override
    public void onSuccess(ApiTask task) {
        switch (this.kind) {
            case 3:
                // Kind 3 completes the intent, kind 5 sets the pending result's source to null,
                // and any other kind cancels the future with false, so a task that is already
                // running is not interrupted.
                WakefulIntentHelper.complete((Intent) this.payload);
                break;
            case 5:
                ((PendingResult) this.payload).source.setResult(null);
                break;
            default:
                ((ScheduledFuture) this.payload).cancel(false);
                break;
        }
    }

    @Override
    public Object run() {
        switch (this.kind) {
            case 1:
                EventStore store = ((MetricsUploader) this.payload).eventStore;
                SQLiteDatabase db = store.getDatabase();
                // The delete and the timestamp update share one transaction; endTransaction in
                // finally commits only if setTransactionSuccessful was reached, so a failure in
                // either statement undoes both.
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock's current reading is concatenated straight into the SQL text.
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            default:
                WorkInitializer initializer = (WorkInitializer) this.payload;
                // The store returns the key providers from inside its transaction, and each is
                // passed to the scheduler with the same arguments 1 and false.
                for (KeyProvider context : (Iterable<KeyProvider>) initializer.store.inTransaction(new CompletionCallback((byte) 17))) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                return null;
        }
    }

    @Override
    public void onResult(Object obj) {
        // Kind 8 passes the result on to its payload unchanged; every other kind treats payload as
        // the products screen and the result as the picked image Uri.
        if (this.kind == 8) {
            // PatronActivity's push token goes to its function (ContextTask kind 2).
            ((y10) this.payload).a(obj);
            return;
        }
        UrunlerActivity urunlerActivity = (UrunlerActivity) this.payload;
        Uri uri = (Uri) obj;
        Map product = urunlerActivity.pendingPhotoProduct;
        if (product != null) {
            // The pending product is cleared before anything else, so a later result with no new
            // pick does nothing; a null Uri also stops here, with no message.
            urunlerActivity.pendingPhotoProduct = null;
            if (uri != null) {
                long productId = (long) AppUtils.toInt(product.get("id"));
                Object readResult;
                try {
                    InputStream stream = urunlerActivity.getContentResolver().openInputStream(uri);
                    if (stream == null) {
                        readResult = null;
                    } else {
                        Object bytes;
                        try {
                            // If reading fails, closeAfterFailure closes the stream and the error
                            // is rethrown into the outer catch, which turns it into a Failure; a
                            // null stream and a Failure both end up as null bytes.
                            bytes = StreamBytes.read(stream);
                        } catch (Throwable e) {
                            ResourceCloser.closeAfterFailure(stream, e);
                            throw e;
                        }
                        stream.close();
                        readResult = bytes;
                    }
                } catch (Throwable e) {
                    readResult = new Failure(e);
                }
                byte[] imageBytes = (byte[]) (readResult instanceof Failure ? null : readResult);
                if (imageBytes == null) {
                    // An unreadable image shows a long toast and no upload starts.
                    Toast.makeText(urunlerActivity, "Fotoğraf okunamadı.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The product id is recorded and the uploading state shown before the background
                // work starts; that work gets the bytes, the storage root, the id and the
                // product's current "gorsel" value, with UrunlerCallback in mode 7 passed
                // alongside.
                urunlerActivity.uploadingProductId = productId;
                urunlerActivity.showUploading();
                Handler handler = ImageLoader.mainHandler;
                String root = urunlerActivity.storageRoot();
                String imageName = AppUtils.toText(product.get("gorsel"));
                ImageLoader.runAsync(new UrunlerCallback(urunlerActivity, (byte) 7), new CancelClickListener(imageBytes, root, productId, imageName, (byte) 4));
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 4 sends the value to the auto-status handler; any other kind delivers it to a
        // ResultSink.
        switch (this.kind) {
            case 4:
                int i = WhatsAppActivity.requestCode;
                ((AutoStatusCallback) this.payload).handle(obj);
                return;
            default:
                ((ResultSink) this.payload).deliver(obj);
                return;
        }
    }
}
