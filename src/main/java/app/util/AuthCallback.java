package app.util;

/**
 * The two answers of a confirm dialog (RetrofitHelper.showYesCancelDialog, showAcceptNoDialog,
 * showOkCancelDialog): the positive button calls onConfirm, the negative one onCancel.
 */
public interface AuthCallback {
    void onConfirm();

    void onCancel();
}
