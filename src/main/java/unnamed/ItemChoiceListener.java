package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixnolia.yonetici.PerformansActivity;

import java.util.List;

/**
 * Merged item listener: kind 4 is the courier's weekly note ("Bu haftanın notu", +5..-5, 0 deletes);
 * the picked index is the index of its score in the score list.
 */
public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public ItemChoiceListener(List scores, String stars, String uid, PerformansActivity activity, DurationHolder ring, TextView part, byte kind) {
        this.first = scores;
        this.second = stars;
        this.third = uid;
        this.fourth = activity;
        this.fifth = ring;
        this.sixth = part;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 4: saves the picked note for this week (0 deletes it); the label shows it once stored.
        List scores = (List) this.first;
        String firmaKodu = (String) this.second;
        String tel = (String) this.third;
        PerformansActivity activity = (PerformansActivity) this.fourth;
        DurationHolder ring = (DurationHolder) this.fifth;
        TextView part = (TextView) this.sixth;
        int score = ((Number) scores.get(which)).intValue();
        try {
            ApiTask task = ApiClient.post("kurye_hafta_notu_yaz", new org.json.JSONObject().put("f", firmaKodu).put("tel", tel).put("not", score));
            task.onSuccessOn(MainExecutor.executor, new NoteSaved(activity, ring, part, score));
            task.onFailure(new NoteSaved(activity, ring, part, score));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The save's answer: the holder and label take the new note, or a failure is shown. */
    public static final class NoteSaved implements ResultCallback, FailureListener {
        public final PerformansActivity activity;
        public final DurationHolder ring;
        public final TextView part;
        public final int score;

        public NoteSaved(PerformansActivity activity, DurationHolder ring, TextView part, int score) {
            this.activity = activity;
            this.ring = ring;
            this.part = part;
            this.score = score;
        }

        @Override
        public void onResult(Object result) {
            ring.value = score;
            PerformanceViews.bindWeekNote(part, ring);
        }

        @Override
        public void onFailure(Exception error) {
            if (!activity.isFinishing()) {
                android.widget.Toast.makeText(activity, error.getMessage() != null ? error.getMessage() : "Bağlantı hatası", android.widget.Toast.LENGTH_LONG).show();
            }
        }
    }
}
