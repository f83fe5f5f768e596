/*
 * Holds seven colour resource ids copied unchanged from com.telviren.innovation.ncovi.R.color;
 * each is an id to resolve through resources rather than a colour value.
 */
package app.resource.drawable;

/** Names the app's colour resources under this alias. */
public final class ColorRes {
    public static final int color_blue = com.telviren.innovation.ncovi.R.color.color_blue;
    public static final int color_red_blur = com.telviren.innovation.ncovi.R.color.color_red_blur;
    /**
     * This field and the next two equal the ColorIds fields of the same names.
     */
    public static final int md_blue = com.telviren.innovation.ncovi.R.color.md_blue;
    public static final int md_green_600 = com.telviren.innovation.ncovi.R.color.md_green_600;
    public static final int md_red_600 = com.telviren.innovation.ncovi.R.color.md_red_600;
    public static final int md_yellow_600 = com.telviren.innovation.ncovi.R.color.md_yellow_600;
    public static final int transparent = com.telviren.innovation.ncovi.R.color.transparent;
}
