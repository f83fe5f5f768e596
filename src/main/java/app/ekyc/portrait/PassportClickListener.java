/*
 * Click handler that passes the passport type value to the selection fragment's listener. Nothing
 * happens if that listener is null.
 */
package app.ekyc.portrait;

import android.view.View;

import app.scan.types.IdDocumentType;

/**
 * OnClick chọn khung chụp hộ chiếu.
 */
public class PassportClickListener implements View.OnClickListener {

    public final SelectDocumentFragment presenter;

    public PassportClickListener(SelectDocumentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.listener != null) {
            presenter.listener.onDocumentSelected(IdDocumentType.PASSPORT.value);
        }
    }
}
