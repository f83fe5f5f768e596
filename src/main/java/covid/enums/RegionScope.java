/*
 * Two region scopes, each carrying a human-readable label string.
 */
package covid.enums;

public enum RegionScope {
    VIETNAM("Việt Nam"),
    WORLD("Thế giới");

    RegionScope(String label) {
        this.label = label;
    }

    public String label;
}
