/*
 * Lens directions, FRONT carrying 0 and BACK carrying 1.
 */
package app.scan.types;

public enum LensFacing {
    FRONT(0),
    BACK(1);

    LensFacing(int value) {
        this.value = value;
    }

    public int value;
}
