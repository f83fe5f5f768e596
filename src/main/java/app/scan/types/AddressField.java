/*
 * Four address kinds, each carrying the lowercase key string held in value.
 */
package app.scan.types;

public enum AddressField {
    ISSUE_PLACE("issue_place"),
    ORIGIN_LOCATION("origin_location"),
    RECENT_LOCATION("recent_location"),
    BIRTH_PLACE("birth_place");

    AddressField(String value) {
        this.value = value;
    }

    public String value;
}
