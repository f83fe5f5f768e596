/*
 * Copies five string resource ids from the app's generated R class into constants, so code in this
 * package can refer to those strings without importing that class.
 */
package app.resource.drawable;

/** Names the app's string resources under this alias. */
public final class StringIds {
    public static final int ekyc_rs_no = com.telviren.innovation.ncovi.R.string.ekyc_rs_no;
    public static final int ekyc_rs_yes = com.telviren.innovation.ncovi.R.string.ekyc_rs_yes;
    public static final int roate_face_3d = com.telviren.innovation.ncovi.R.string.roate_face_3d;
    public static final int rotate_face = com.telviren.innovation.ncovi.R.string.rotate_face;
    public static final int str_understand = com.telviren.innovation.ncovi.R.string.str_understand;
}
