/*
 * Two language options carrying the codes vi and en.
 */
package app.scan.types;

public enum LanguageTag {
    VIETNAMESE("vi"),
    ENGLISH("en");

    LanguageTag(String value) {
        this.value = value;
    }

    public String value;
}
