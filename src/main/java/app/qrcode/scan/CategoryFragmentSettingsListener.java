/*
 * Dialog button handler that opens the system location settings screen through the stored
 * fragment.
 */
package app.qrcode.scan;

import android.content.DialogInterface;
import android.content.Intent;

import com.telviren.innovation.covid19vnpt.ui.category.CategoryFragment;

public class CategoryFragmentSettingsListener implements DialogInterface.OnClickListener {
  public final CategoryFragment fragment;

  public CategoryFragmentSettingsListener(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    // Fragment.startActivity needs the fragment to be attached to an activity, or it throws
    // IllegalStateException.
    fragment.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
