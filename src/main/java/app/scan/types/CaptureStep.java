/*
 * Capture steps in order, carrying -1, 0, 2, 4 and 6.
 */
package app.scan.types;

public enum CaptureStep {
    INIT(-1),
    FRONT(0),
    REAR(2),
    PORTRAIT(4),
    RESULT(6);

    CaptureStep(int value) {
        this.value = value;
    }

    public int value;
}
