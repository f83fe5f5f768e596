package app.resource.drawable;

/** Names the app's drawable resources under this alias. */
public final class DrawableRes {
    public static final int ic_correct = com.telviren.innovation.ncovi.R.drawable.ic_correct;
    public static final int ic_not_correct = com.telviren.innovation.ncovi.R.drawable.ic_not_correct;
}
