/*
 * Two platforms, each carrying a lowercase key, app or web.
 */
package covid.enums;

public enum Platform {
    APP("app"),
    WEB("web");

    Platform(String key) {
        this.key = key;
    }

    public String key;
}
