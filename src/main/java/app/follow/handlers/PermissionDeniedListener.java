/*
 * Dialog button handler that only shows the permission_denied toast, using the fragment's activity
 * as context; the dialog and the clicked button index are ignored.
 */
package app.follow.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.ui.follow.MainFollowFragment;
import com.telviren.innovation.ncovi.R;

public class PermissionDeniedListener implements DialogInterface.OnClickListener {
    public final MainFollowFragment fragment;

    public PermissionDeniedListener(MainFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(fragment.getActivity(), R.string.permission_denied,
                Toast.LENGTH_SHORT).show();
    }
}
