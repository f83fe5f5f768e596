/*
 * Four times of day, each carrying an integer code from 1 to 4.
 */
package covid.enums;

public enum TimeOfDay {
    SANG(1),
    CHIEU(2),
    TOI(3),
    DEM(4);

    TimeOfDay(int code) {
        this.code = code;
    }

    public int code;

}
