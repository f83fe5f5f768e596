/*
 * Two declaration types, each paired with a fixed text key string.
 */
package covid.enums;

public enum DeclarationType {
    CA_NHAN("Group.HealthRecord.Health.detail"),
    DIEM_KIEM_DICH("Group.checkin");

    DeclarationType(String text) {
        this.text = text;
    }

    public String text;
}
