/*
 * Two capture-angle options; TWO_ANGLES carries 1 and THREE_ANGLES carries 2.
 */
package app.scan.types;

public enum CaptureAngles {
    TWO_ANGLES(1),
    THREE_ANGLES(2);

    CaptureAngles(int value) {
        this.value = value;
    }

    public int value;
}
