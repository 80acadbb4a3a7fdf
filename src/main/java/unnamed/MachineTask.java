/*
 * Runs one of three actions for a single machine id on MakinelerActivity: toggling its selection
 * (kind 0), deleting it (kind 1), or loading and showing its details (any other kind). Deletion
 * branches on the activity's MachineStore. For local data it flags the matching record in the
 * stored JSON, saves it and runs MachineRefreshTask kind 3 directly. For remote data it sends
 * makine_sil and hands that task to the request callback. Checked exceptions from the store or the
 * JSON calls leave run() unwrapped through rethrow.
 */
package unnamed;

import com.ixnolia.yonetici.MakinelerActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Machine actions in {@link MakinelerActivity}; {@code kind} selects the action.
 */
public final class MachineTask implements Task {
    public final byte kind;
    public final MakinelerActivity activity;
    public final long machineId;

    public MachineTask(MakinelerActivity activity, long machineId, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.machineId = machineId;
    }

    @Override
    public final Object run() {
        try {
            switch (kind) {
                case 0:
                    long id = machineId;
                    MakinelerActivity makinelerActivity = activity;
                    Long current = makinelerActivity.selectedId;
                    // Tapping the machine that is already selected clears the selection. Tapping
                    // another machine selects it, empties the old details so they are not drawn
                    // under the new machine, renders, and then loads its details.
                    if (current != null && current.longValue() == id) {
                        makinelerActivity.selectedId = null;
                        makinelerActivity.render();
                    } else {
                        makinelerActivity.selectedId = Long.valueOf(id);
                        makinelerActivity.details = EmptyList.INSTANCE;
                        makinelerActivity.render();
                        makinelerActivity.loadDetails(id);
                    }
                    return kotlin.Unit.INSTANCE;
                case 1:
                    int machinesState = MakinelerActivity.STATE;
                    MakinelerActivity makinelerActivity2 = activity;
                    MachineStore store = makinelerActivity2.store();
                    long id2 = machineId;
                    MachineRefreshTask refreshTask = new MachineRefreshTask(makinelerActivity2, (byte) 3);
                    store.getClass();
                    if (!store.isRemote()) {
                        // Local data: mark the machine as deleted and save
                        JSONObject data = store.load();
                        JSONArray machines = data.getJSONArray("makineler");
                        machines.getClass();
                        ArrayList machineList = MachineStore.toList(machines);
                        Object found = null;
                        int size = machineList.size();
                        int index = 0;
                        // Linear search that stops at the first record whose id matches. optLong
                        // yields 0 for a missing id, so an id of 0 would match a record that has
                        // no id.
                        while (index < size) {
                            Object candidate = machineList.get(index);
                            index++;
                            if (((JSONObject) candidate).optLong("id") == id2) {
                                found = candidate;
                                break;
                            }
                        }
                        JSONObject machine = (JSONObject) found;
                        // When no record matches, the data is left as it was, but it is still
                        // saved and the refresh still runs.
                        if (machine != null) {
                            machine.put("silindi", true);
                        }
                        store.save(data);
                        refreshTask.run();
                        return kotlin.Unit.INSTANCE;
                    }
                    JSONObject deleteParams = new JSONObject().put("id", id2);
                    deleteParams.getClass();
                    // For remote data the server performs the deletion, and TaskResultCallback
                    // kind 20 wraps the refresh task.
                    store.request("makine_sil", deleteParams, new TaskResultCallback(refreshTask, (byte) 20));
                    return kotlin.Unit.INSTANCE;
                default:
                    int machinesState2 = MakinelerActivity.STATE;
                    MakinelerActivity makinelerActivity3 = activity;
                    // The load is started first and the details are shown right after that call
                    // returns.
                    makinelerActivity3.loadDetails(machineId);
                    makinelerActivity3.showDetails();
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape run() without being wrapped.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
