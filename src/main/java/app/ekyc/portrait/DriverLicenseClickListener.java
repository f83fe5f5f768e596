/*
 * Reports the driver licence choice to the owning SelectDocumentFragment's listener as
 * IdDocumentType.DRIVER_LICENSE.value. When the listener is null, the click does nothing.
 */
package app.ekyc.portrait;

import android.view.View;
import app.scan.types.IdDocumentType;

public class DriverLicenseClickListener implements View.OnClickListener {

    public final SelectDocumentFragment owner;

    public DriverLicenseClickListener(SelectDocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onDocumentSelected(IdDocumentType.DRIVER_LICENSE.value);
        }
    }
}
