/*
 * Copies twenty-six view ids from the app's generated R class into constants of this package. Each
 * holds the same value as its R field, so findViewById with one of them returns the view the
 * layout declares under that id.
 */
package app.resource.drawable;

/** Names the app's view id resources under this alias. */
public final class ViewIds {
    /**
     * Each field name matches its R field exactly, and a field here compiles only while a resource
     * with that name exists, so removing a view id from a layout breaks this class.
     */
    public static final int btnUnderstand = com.telviren.innovation.ncovi.R.id.btnUnderstand;
    public static final int imgPause = com.telviren.innovation.ncovi.R.id.imgPause;
    public static final int imgResume = com.telviren.innovation.ncovi.R.id.imgResume;
    public static final int imgVolumn = com.telviren.innovation.ncovi.R.id.imgVolumn;
    public static final int llFrontRearCard = com.telviren.innovation.ncovi.R.id.llFrontRearCard;
    public static final int llSeekBarProgress = com.telviren.innovation.ncovi.R.id.llSeekBarProgress;
    public static final int llTradeMark = com.telviren.innovation.ncovi.R.id.llTradeMark;
    public static final int llTradeMarkStop = com.telviren.innovation.ncovi.R.id.llTradeMarkStop;
    public static final int placeholder = com.telviren.innovation.ncovi.R.id.placeholder;
    public static final int seekbar = com.telviren.innovation.ncovi.R.id.seekbar;
    public static final int seekbarAuto = com.telviren.innovation.ncovi.R.id.seekbarAuto;
    public static final int text = com.telviren.innovation.ncovi.R.id.text;
    public static final int tvError = com.telviren.innovation.ncovi.R.id.tvError;
    /**
     * Underscore names such as tv_blur_face sit beside camel-case ones such as tvError because
     * each field copies the id as the layout spells it; renaming a field here leaves the view id
     * unchanged.
     */
    public static final int tv_blur_face = com.telviren.innovation.ncovi.R.id.tv_blur_face;
    public static final int tv_expire_card = com.telviren.innovation.ncovi.R.id.tv_expire_card;
    public static final int tv_eye_open = com.telviren.innovation.ncovi.R.id.tv_eye_open;
    public static final int tv_front_rear_card = com.telviren.innovation.ncovi.R.id.tv_front_rear_card;
    public static final int tv_liveness_face = com.telviren.innovation.ncovi.R.id.tv_liveness_face;
    public static final int tv_masked_face = com.telviren.innovation.ncovi.R.id.tv_masked_face;
    public static final int tv_mo_nhoe = com.telviren.innovation.ncovi.R.id.tv_mo_nhoe;
    public static final int tv_quality_id_card = com.telviren.innovation.ncovi.R.id.tv_quality_id_card;
    public static final int tv_quality_issue_date = com.telviren.innovation.ncovi.R.id.tv_quality_issue_date;
    public static final int tv_valid_card = com.telviren.innovation.ncovi.R.id.tv_valid_card;
    public static final int tv_valid_card_number = com.telviren.innovation.ncovi.R.id.tv_valid_card_number;
    public static final int txtHelpRotate = com.telviren.innovation.ncovi.R.id.txtHelpRotate;
    public static final int videoView = com.telviren.innovation.ncovi.R.id.videoView;
}
