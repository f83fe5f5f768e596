/*
 * Click handler that passes the identity-card type value to the selection fragment's listener.
 * Nothing happens if that listener is null.
 */
package app.ekyc.portrait;

import android.view.View;

import app.scan.types.IdDocumentType;

/**
 * OnClick chọn khung chụp CMT.
 */
public class IdentityCardClickListener implements View.OnClickListener {

    public final SelectDocumentFragment presenter;

    public IdentityCardClickListener(SelectDocumentFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.listener != null) {
            presenter.listener.onDocumentSelected(IdDocumentType.IDENTITY_CARD.value);
        }
    }
}
