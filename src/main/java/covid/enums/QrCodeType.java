/*
 * Six QR code types, each carrying a prefix string that ends with an underscore.
 */
package covid.enums;

public enum QrCodeType {
    BHYT("BHYT_"),
    BLUEZONEKBYT("BLUEZONEKBYT_"),
    VHD("VHD_"),
    VHDTKYT("VHDTKYT_"),
    QRBO("QRBO_"),
    QRLOCATION("QRLOCATION_");

    QrCodeType(String prefix) {
        this.prefix = prefix;
    }

    public String prefix;
}
