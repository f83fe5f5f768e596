/*
 * Two scan modes, STANDARD carrying 1 and ADVANCED carrying 2.
 */
package app.scan.types;

public enum ScanMode {
    STANDARD(1),
    ADVANCED(2);

    ScanMode(int value) {
        this.value = value;
    }

    public int value;
}
