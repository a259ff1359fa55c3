package welratec.flion.models;

/**
 * One spinner entry: an id and its display name. Java so that Kotlin reads both .id and getId().
 */
public class AddDeviceSpinnerItem {
    private final int id;
    private final String name;

    public AddDeviceSpinnerItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
