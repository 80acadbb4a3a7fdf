package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.Callback3;
import unnamed.MachineStore;
import unnamed.MachineTask;
import unnamed.Task;
import unnamed.y10;

/** "Makineler": the firm's machine registry (list, detail, save, delete) kept on the server. */
public final class MakinelerActivity extends AppUtils {
    /** The fields of a machine, as the save dialog asks and the detail shows them. */
    private static final String[][] FIELDS = {{"ad", "Makine adı"}, {"marka", "Marka"}, {"model", "Model"},
            {"seriNo", "Seri no"}, {"konum", "Konum"}, {"not", "Not"}};

    @Override
    public String getRoutePath() {
        return "/panel/makineler";
    }

    @Override
    public String screenTitle() {
        return "Makineler";
    }

    @Override
    public void setupScreen() {
        content().addView(actionButton("Yeni makine", null, v -> edit(null)));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content().addView(list);
        request("makinelerim", new JSONObject(), new y10() {
            @Override
            public Object a(Object result) {
                Object rows = result instanceof Map ? ((Map) result).get("makineler") : null;
                machines = rows instanceof List ? (List) rows : new ArrayList();
                // A reload after a save reads the selected machine's details again.
                if (selectedId != null) {
                    loadDetails(selectedId.longValue());
                }
                return render();
            }
        });
    }

    /** Class-init marker, read into unused locals. */
    public static final int STATE = 0;
    public java.lang.Object details;
    public java.lang.Long selectedId;
    public LinearLayout list;
    public List machines = new ArrayList();
    /** Set by showDetails: the detail dialog opens when the next details arrive. */
    private boolean detailsWanted;

    /** Reads the selected machine's record; the answer replaces details while it is still selected. */
    public <T> T loadDetails(long id) {
        try {
            request("makine_detay", new JSONObject().put("id", id), new y10() {
                @Override
                public Object a(Object result) {
                    if (selectedId == null || selectedId.longValue() != id || !(result instanceof Map)) {
                        return null;
                    }
                    details = ((Map) result).get("makine");
                    render();
                    if (detailsWanted) {
                        detailsWanted = false;
                        showInfoDialog(MakinelerActivity.this, String.valueOf(((Map) details).get("ad")), detailText(), 0);
                    }
                    return null;
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The machines, each a tap that selects it (MachineTask 0); the selected one shows its details. */
    public <T> T render() {
        if (list == null) {
            return null;
        }
        list.removeAllViews();
        if (machines.isEmpty()) {
            list.addView(label(this, "Henüz makine yok.", 13.0f, -9735552, false, 0));
        }
        for (Object item : machines) {
            Map machine = (Map) item;
            long id = (long) toNumber(machine.get("id"));
            boolean selected = selectedId != null && selectedId.longValue() == id;
            LinearLayout card = card(this, selected ? -1120293 : -1, 0);
            card.addView(label(this, machine.get("ad") + (machine.get("marka") != null ? "  " + machine.get("marka") : ""),
                    TEXT_SIZE, TEXT_COLOR, true, 0));
            card.setOnClickListener(new MachineTask(this, id, (byte) 0));
            if (selected) {
                if (details instanceof Map) {
                    card.addView(detailText());
                }
                card.addView(actionButton("Düzenle", null, v -> edit(details instanceof Map ? (Map) details : machine)));
                card.addView(actionButton("Ayrıntı", null, new MachineTask(this, id, (byte) 2)));
                card.addView(actionButton("Sil", -2937041, new MachineTask(this, id, (byte) 1)));
            }
            list.addView(card);
        }
        return null;
    }

    private android.widget.TextView detailText() {
        StringBuilder text = new StringBuilder();
        for (String[] field : FIELDS) {
            Object value = ((Map) details).get(field[0]);
            if (value != null && !"".equals(value) && !"ad".equals(field[0])) {
                text.append(field[1]).append(": ").append(value).append('\n');
            }
        }
        text.append("Kayıt: ").append(((Map) details).get("eklenme"));
        return label(this, text.toString(), 13.0f, -9735552, false, 0);
    }

    /** Opens the detail dialog once the details that loadDetails asked for arrive. */
    public <T> T showDetails() {
        detailsWanted = true;
        return null;
    }

    /** The server store: requests carry the firm, and a failure shows the server's message. */
    public <T> T store() {
        return (T) new RemoteMachines(this);
    }

    /** The save dialog for a new machine (null) or for the given one; ActionTask 26 reports the save. */
    public final void edit(Map machine) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        List<EditText> inputs = new ArrayList<>();
        for (String[] field : FIELDS) {
            EditText input = new EditText(this);
            input.setHint(field[1]);
            Object value = machine != null ? machine.get(field[0]) : null;
            input.setText(value != null ? String.valueOf(value) : "");
            form.addView(input);
            inputs.add(input);
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(machine == null ? "Yeni makine" : "Makineyi düzenle")
                .setView(form).setPositiveButton("Kaydet", null).setNegativeButton("Vazgeç", null).show();
        // The dialog stays open until the server has saved, so a refusal leaves the input in place.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                JSONObject body = new JSONObject();
                if (machine != null) {
                    body.put("id", (long) toNumber(machine.get("id")));
                }
                for (int i = 0; i < FIELDS.length; i++) {
                    body.put(FIELDS[i][0], inputs.get(i).getText().toString().trim());
                }
                if (body.getString("ad").isEmpty()) {
                    Toast.makeText(this, "Makine adı boş olamaz.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Task close = new Task() {
                    @Override
                    public Object run() {
                        dialog.dismiss();
                        return null;
                    }
                };
                request("makine_kaydet", body, new y10() {
                    @Override
                    public Object a(Object result) {
                        return new ActionTask(close, MakinelerActivity.this, (byte) 26).invoke();
                    }
                });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Keeps the machines on the server through the screen's request path. */
    public static final class RemoteMachines extends MachineStore {
        public final MakinelerActivity activity;

        public RemoteMachines(MakinelerActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isRemote() {
            return true;
        }

        @Override
        public void request(String name, JSONObject body, Callback3 callback) {
            activity.request(name, body, callback);
        }
    }
}
