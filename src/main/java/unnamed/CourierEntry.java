package unnamed;

/** A courier row of KuryeDetayActivity: id, name, phone and type ("ana" for a main courier). */
public final class CourierEntry {
    public final String id;
    public final String name;
    public final String phone;
    public final String type;

    public CourierEntry(String id, String name, String phone, String type) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.type = type;
    }
}
