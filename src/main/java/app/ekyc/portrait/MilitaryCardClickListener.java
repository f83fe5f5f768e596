/*
 * Sends the military card document type to the owning SelectDocumentFragment's listener on any
 * click; when that listener is null the click does nothing.
 */
package app.ekyc.portrait;

import android.view.View;

import app.scan.types.IdDocumentType;

public class MilitaryCardClickListener implements View.OnClickListener {
    public final SelectDocumentFragment owner;

    public MilitaryCardClickListener(SelectDocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) owner.listener.onDocumentSelected(IdDocumentType.MILITARY_CARD.value);
    }
}
