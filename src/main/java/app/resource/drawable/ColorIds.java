/*
 * Holds four colour resource ids copied unchanged from the generated R.color class of
 * com.telviren.innovation.ncovi.
 */
package app.resource.drawable;

/** Names the app's colour resources under this alias. */
public final class ColorIds {
    /**
     * These are resource ids, not colour values, so resolve them through resources.
     */
    public static final int md_blue = com.telviren.innovation.ncovi.R.color.md_blue;
    public static final int md_green_600 = com.telviren.innovation.ncovi.R.color.md_green_600;
    public static final int md_red_600 = com.telviren.innovation.ncovi.R.color.md_red_600;
    public static final int md_white = com.telviren.innovation.ncovi.R.color.md_white;
}
