/*
 * Click listener for two buttons on a worker card, both acting on the same worker JSON and the
 * same two buttons. Kind 0 opens a list of the two employment types and hands the choice to
 * OptionSelectListener kind 3. Any other kind opens a date picker preset to the worker's
 * sigortaBaslangic, with DispatchCallback kind 5 receiving the result. Both callbacks receive the
 * JSON and both buttons so they can update the card.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.ixnolia.yonetici.CalisanlarActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Click listener for the buttons on a worker card in {@link CalisanlarActivity}.
 */
public final class WorkerClickListener implements View.OnClickListener {
    public final byte kind;
    public final CalisanlarActivity activity;
    public final JSONObject data;
    public final Button button1;
    public final Button button2;

    public WorkerClickListener(CalisanlarActivity activity, JSONObject data, Button button1, Button button2, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                int workersState = CalisanlarActivity.STATE;
                // The stored codes line up with the display labels by position: choice 0 is
                // sigortali and choice 1 is esnaf.
                List types = kotlin.collections.CollectionsKt.listOf(new String[]{"sigortali", "esnaf"});
                new AlertDialog.Builder(activity).setItems((CharSequence[]) new String[]{"Sigortalı", "Esnaf (fatura keser)"}, new OptionSelectListener(data, types, button1, button2, (byte) 3)).show();
                return;
            default:
                int workersState2 = CalisanlarActivity.STATE;
                JSONObject worker = data;
                // optString returns an empty string instead of null when the key is absent, so the
                // check below passes and the picker still opens.
                String startDate = worker.optString("sigortaBaslangic");
                startDate.getClass();
                CalisanlarActivity calisanlarActivity = activity;
                calisanlarActivity.pickDate(new DispatchCallback(worker, button1, button2, (byte) 5), startDate);
                return;
        }
    }
}
