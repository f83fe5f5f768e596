package app.resource.drawable;

/** Names the app's raw resources under this alias. */
public final class RawIds {
    public static final int voice_start_guide = com.telviren.innovation.ncovi.R.raw.voice_start_guide;
    public static final int voice_start_guide_en = com.telviren.innovation.ncovi.R.raw.voice_start_guide_en;
}
