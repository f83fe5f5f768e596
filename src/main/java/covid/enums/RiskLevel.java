/*
 * Two risk levels, each carrying an integer code, 0 or 1.
 */
package covid.enums;

public enum RiskLevel {
    SAFE(0),
    RISK(1);

    RiskLevel(int code) {
        this.code = code;
    }

    public int code;
}
