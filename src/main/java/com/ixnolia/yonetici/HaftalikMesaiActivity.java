/*
 * Loads the weekly shift plan for one firm and draws an editable start and end time row for one
 * person's days, each row saved on its own. onCreate stores the firm code and person key on the
 * activity and posts "mesai_plani". On success Loaded finds this person's program in the plan,
 * then adds one row per day to the shared `days` container. Each row's "Kaydet" gets its own
 * SaveDay, which posts only that day's two times. Failed turns a failure of either request into a
 * toast, so loading and saving report errors the same way.
 */
package com.ixnolia.yonetici;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ChannelListLoader;
import unnamed.FailureListener;
import unnamed.MainExecutor;
import unnamed.Unit;
import unnamed.y10;

/**
 * One person's weekly shifts (extras "kisi", "ad", "firmaKodu"): a start and end time per day; each day is
 * saved on its own (mesai_gunu_kaydet), and the plan and the courier's program show it.
 */
public final class HaftalikMesaiActivity extends unnamed.ActivityContext {
    public String firmaKodu;
    public String kisi;
    public LinearLayout days;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before the request is sent, because Loaded and SaveDay read them
        // back from the activity when their callbacks run.
        this.firmaKodu = getIntent().getStringExtra("firmaKodu");
        this.kisi = getIntent().getStringExtra("kisi");
        setTitle("Haftalık mesai: " + getIntent().getStringExtra("ad"));
        ScrollView scroll = new ScrollView(this);
        // The only container Loaded fills; rows are appended and nothing here clears it, so the
        // plan is drawn once for each onCreate.
        this.days = new LinearLayout(this);
        this.days.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(this.days);
        setContentView(scroll);
        try {
            // On success Loaded turns the plan into rows; on failure Failed shows the error text.
            // Nothing is drawn until the plan arrives.
            ApiClient.post("mesai_plani", new JSONObject().put("f", this.firmaKodu))
                    .onSuccess(MainExecutor.INSTANCE, new Loaded(this)).addOnFailureListener(MainExecutor.INSTANCE, new Failed(this));
        } catch (JSONException e) {
            // The checked JSONException from building the body is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Class-init marker, read into unused locals. */
    public static final int CLASS_INIT = 0;

    /** Draws a row per day: name, start, end (empty both for a day off) and "Kaydet". */
    public static final class Loaded implements y10 {
        public final HaftalikMesaiActivity activity;

        public Loaded(HaftalikMesaiActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object a(Object result) {
            Map plan = (Map) result;
            Map program = null;
            // program stays null when no person's "key" equals kisi; every row then starts empty.
            // If several people match, the last one wins.
            for (Object person : AppUtils.asList(plan.get("kisiler"))) {
                if (this.activity.kisi.equals(((Map) person).get("key"))) {
                    program = (Map) ((Map) person).get("program");
                }
            }
            // "gunler" sets the row order, and each day name is also the key into the program. For
            // example, a program {"Pazartesi": {"bas": "09:00", "bit": "17:00"}} fills that row
            // with 09:00 and 17:00.
            for (Object day : (List) plan.get("gunler")) {
                // A day with no entry in the program (a day off) gets null hours, so both boxes
                // stay empty and only their hints show.
                Map hours = program != null ? (Map) program.get(day) : null;
                LinearLayout row = new LinearLayout(this.activity);
                TextView name = new TextView(this.activity);
                name.setText((String) day);
                EditText start = new EditText(this.activity);
                start.setHint("09:00");
                start.setText(hours != null ? String.valueOf(hours.get("bas")) : "");
                EditText end = new EditText(this.activity);
                end.setHint("17:00");
                end.setText(hours != null ? String.valueOf(hours.get("bit")) : "");
                Button save = new Button(this.activity);
                save.setText("Kaydet");
                // Each SaveDay keeps its own row's two fields, so a tap sends that row's text as
                // it stands at the moment of the tap.
                save.setOnClickListener(new SaveDay(this.activity, (String) day, start, end));
                // Width 0 with weight 1 splits the row evenly between name, start and end. The
                // button is added without weight and keeps its natural width.
                row.addView(name, new LinearLayout.LayoutParams(0, -2, 1.0F));
                row.addView(start, new LinearLayout.LayoutParams(0, -2, 1.0F));
                row.addView(end, new LinearLayout.LayoutParams(0, -2, 1.0F));
                row.addView(save);
                this.activity.days.addView(row);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class SaveDay implements android.view.View.OnClickListener {
        public final HaftalikMesaiActivity activity;
        public final String day;
        public final EditText start;
        public final EditText end;

        public SaveDay(HaftalikMesaiActivity activity, String day, EditText start, EditText end) {
            this.activity = activity;
            this.day = day;
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(android.view.View view) {
            try {
                // The times are trimmed and sent as typed, with no format check here. Sending both
                // empty matches how Loaded shows a day off.
                JSONObject body = new JSONObject().put("f", this.activity.firmaKodu).put("kisi", this.activity.kisi)
                        .put("gun", this.day).put("bas", this.start.getText().toString().trim())
                        .put("bit", this.end.getText().toString().trim());
                // The reply is empty (null): ChannelListLoader 23 only tells that the day was saved.
                ApiClient.post("mesai_gunu_kaydet", body).onSuccess(MainExecutor.INSTANCE, new ChannelListLoader(this.activity, this.day, (byte) 23))
                        .addOnFailureListener(MainExecutor.INSTANCE, new Failed(this.activity));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The server's refusal as a message. */
    public static final class Failed implements FailureListener {
        public final HaftalikMesaiActivity activity;

        public Failed(HaftalikMesaiActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Exception error) {
            // The same listener serves the plan load and every day's save, so the message does not
            // say which request failed.
            Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
