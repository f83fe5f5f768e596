/*
 * Runnable that shows the error-code string in red in the validation fragment's card-number field.
 * It does this only while the field is empty, so text already there is kept unchanged.
 */
package app.ekyc.portrait;

import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;
import app.util.CommonUtils;

/**
 * Hiển thị mã lỗi khi ô kết quả còn trống.
 */
public class ErrorCodeUpdater implements Runnable {

    public final EkycValidationFragment owner;

    public ErrorCodeUpdater(EkycValidationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (CommonUtils.isNullOrEmpty(owner.validCardNumberText.getText().toString())) {
            owner.validCardNumberText.setText(owner.getResources().getString(StringRes.str_errorCode));
            owner.validCardNumberText.setTextColor(owner.getResources().getColor(ColorRes.md_red_600));
        }
    }
}
