/*
 * Seven health statuses, each carrying an integer code from 0 to 6.
 */
package covid.enums;

public enum HealthStatus {
    NONE(0),
    KHOE(1),
    KHONGKHOE(2),
    YEUTONGUYCO(3),
    F1(4),
    F0(5),
    OTHER(6);

    HealthStatus(int code) {
        this.code = code;
    }

    public int code;
}
