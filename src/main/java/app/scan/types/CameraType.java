/*
 * Two camera choices carrying the int codes 1 and 2.
 */
package app.scan.types;

public enum CameraType {
    CAMERA1(1),
    CAMERA2(2);

    CameraType(int value) {
        this.value = value;
    }

    public int value;
}
