/*
 * Holds nine layout resource ids copied unchanged from com.telviren.innovation.ncovi.R.layout: one
 * activity layout, one dialog layout and seven fragment layouts.
 */
package app.resource.drawable;

/** Names the app's layout resources under this alias. */
public final class LayoutRes {
    /**
     * Each value matches the generated class exactly, so swapping this alias for the original id
     * changes nothing.
     */
    public static final int activity_vnpt_identity = com.telviren.innovation.ncovi.R.layout.activity_vnpt_identity;
    public static final int dialog_loading = com.telviren.innovation.ncovi.R.layout.dialog_loading;
    /**
     * These seven fragment_ekyc ids, together with LayoutIds.fragment_ekyc_validation, name ekyc
     * fragment layouts that are split across two alias classes.
     */
    public static final int fragment_ekyc_camera = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_camera;
    public static final int fragment_ekyc_front = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_front;
    public static final int fragment_ekyc_main_result = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_main_result;
    public static final int fragment_ekyc_portrait_basic = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_portrait_basic;
    public static final int fragment_ekyc_rear = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_rear;
    public static final int fragment_ekyc_result = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_result;
    public static final int fragment_ekyc_select = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_select;
}
