/*
 * Parses the JSON reply to an add-face request. When its code is the success code, it writes the
 * success message in green to the three add-face result labels; any other outcome calls
 * showAddFaceFail instead.
 */
package app.ekyc.portrait;

import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;
import app.api.model.ApiResponse;

public class ValidationRunnable implements Runnable {

	public final ResultFragment fragment;
	public final String json;

	public ValidationRunnable(ResultFragment fragment, String json) {
		this.fragment = fragment;
		this.json = json;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			ApiResponse response = fragment.gson.fromJson(json, new ValidationResponseTypeToken().getType());
			// the server answers with this code when the request succeeded
			success = response != null && response.code != null && !response.code.isEmpty() && response.code.equals("IDG-00000000");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block also runs after a parse exception, so malformed JSON, a null
			// response or a different code each reach showAddFaceFail exactly once.
			if (!success) fragment.showAddFaceFail();
		}
		// Returning here leaves the success labels untouched after a failure.
		if (!success) return;

		fragment.addFaceResultText.setText(fragment.getResources().getString(StringRes.ekyc_add_face_success));
		fragment.addFaceResultText.setTextColor(fragment.getResources().getColor(ColorRes.md_green_600));
		fragment.passportAddFaceResult.setText(fragment.getResources().getString(StringRes.ekyc_add_face_success));
		fragment.passportAddFaceResult.setTextColor(fragment.getResources().getColor(ColorRes.md_green_600));
		fragment.driverAddFaceResult.setText(fragment.getResources().getString(StringRes.ekyc_add_face_success));
		fragment.driverAddFaceResult.setTextColor(fragment.getResources().getColor(ColorRes.md_green_600));
	}
}
