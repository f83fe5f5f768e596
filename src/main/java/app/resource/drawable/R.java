package app.resource.drawable;

/** Names the app's raw model resource under this alias. */
public final class R {
    public static final int face = com.telviren.innovation.ncovi.R.raw.face;
}
