/*
 * Two auth actions, each carrying an integer value, 1 or 2.
 */
package covid.enums;

public enum AuthAction {
    REGISTER(1),
    LOGIN(2);

    AuthAction(int value) {
        this.value = value;
    }

    public int value;
}
