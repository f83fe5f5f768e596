/*
 * Two languages, each carrying a two-letter code, vi or en.
 */
package covid.enums;

public enum Language {
    VIETNAM("vi"),
    ENGLISH("en");

    Language(String code) {
        this.code = code;
    }

    public String code;
}
