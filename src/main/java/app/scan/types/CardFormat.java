/*
 * Two card formats, CMT carrying 0 and CCCD carrying 1.
 */
package app.scan.types;

public enum CardFormat {
    CMT(0),
    CCCD(1);

    CardFormat(int value) {
        this.value = value;
    }

    public int value;
}
