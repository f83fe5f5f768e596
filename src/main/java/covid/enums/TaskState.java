/*
 * Three task states, each carrying an integer code from 0 to 2.
 */
package covid.enums;

public enum TaskState {
    NONE(0),
    DONE(1),
    ERROR(2);

    TaskState(int code) {
        this.code = code;
    }

    public int code;
}
