/*
 * Merges one proposed day into a courier's stored shift plan and saves the whole plan again.
 * invoke receives the plan that was read, builds the day from the suggestion fields held in
 * second, and writes the plan to the courier's mesaiProgrami path. A SaveCallback (kind 1)
 * carrying the activity, third and the fields runs after the save.
 */
package unnamed;

/**
 * Receives a courier's current shift schedule for a mesai_programi suggestion and applies it.
 */
public class LoadTableCallback implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    /** Kind 0. */
    public LoadTableCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = (byte) 0;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                // The proposed day replaces that day in the courier's current plan, which is
                // written back whole.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                java.util.Map fields = (java.util.Map) this.second;
                // A reply that is not a map starts the plan from an empty map; the plan is a new
                // map, so changes to it leave the reply unchanged.
                java.util.LinkedHashMap plan = new java.util.LinkedHashMap(result instanceof java.util.Map ? (java.util.Map) result : EmptyMapHolder.INSTANCE);
                java.util.LinkedHashMap day = new java.util.LinkedHashMap();
                // A day off keeps only izin=true with no start or end; for example, gun 3 with
                // izin true becomes the entry "3" -> {izin: true}.
                if (Checks.same(fields.get("izin"), Boolean.TRUE)) {
                    day.put("izin", Boolean.TRUE);
                } else {
                    day.put("baslangic", fields.get("baslangic"));
                    day.put("bitis", fields.get("bitis"));
                }
                plan.put(String.valueOf(fields.get("gun")), day);
                activity.savePaths(java.util.Collections.singletonMap("firmalar/" + activity.firmaKod() + "/kuryeler/" + fields.get("tel")
                        + "/mesaiProgrami", plan), new SaveCallback(activity, this.third, fields, (byte) 1));
                return NoValue.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
