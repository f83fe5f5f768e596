/*
 * Dialog button handler that cancels its own dialog. The fragment passed to the constructor is
 * ignored.
 */
package app.qrcode.scan;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.category.CategoryFragment;

public class CategoryFragmentCancelListener implements DialogInterface.OnClickListener {

  /**
   * The fragment argument is neither stored nor used.
   */
  public CategoryFragmentCancelListener(CategoryFragment categoryFragment) {
  }

  @Override public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
