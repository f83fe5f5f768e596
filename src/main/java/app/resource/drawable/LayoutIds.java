package app.resource.drawable;

/** Names the app's layout resources under this alias. */
public final class LayoutIds {
    public static final int fragment_ekyc_validation = com.telviren.innovation.ncovi.R.layout.fragment_ekyc_validation;
    public static final int fragment_help_3d = com.telviren.innovation.ncovi.R.layout.fragment_help_3d;
}
