/*
 * Four ID document kinds with codes 1 to 4; getValue returns the same public value field.
 */
package app.scan.types;

public enum IdDocumentType {
    IDENTITY_CARD(1),
    PASSPORT(2),
    MILITARY_CARD(3),
    DRIVER_LICENSE(4);

    IdDocumentType(int value) {
        this.value = value;
    }

    public int value;

    public int getValue() {
        return value;
    }
}
