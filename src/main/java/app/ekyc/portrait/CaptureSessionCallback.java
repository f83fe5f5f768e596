/*
 * Reacts to state changes of a camera2 capture session for a Camera2Fragment, using that
 * fragment's captureSession, previewRequestBuilder, captureCallback and backgroundHandler fields.
 * Once the session is configured, it stores the session on the fragment and sets continuous
 * autofocus, the JPEG quality and, where flash is supported, auto flash. It then starts the
 * repeating preview request. Closing the session clears the fragment's reference, and a failed
 * configuration shows a toast.
 */
package app.ekyc.portrait;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public class CaptureSessionCallback extends CameraCaptureSession.StateCallback {

	public final Camera2Fragment owner;

	public CaptureSessionCallback(Camera2Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClosed(CameraCaptureSession session) {
		// The reference is cleared only when the closed session is the one still held, so a late
		// close of an earlier session cannot wipe out a newer one.
		if (owner.captureSession != null && owner.captureSession.equals(session)) owner.captureSession = null;
	}


	@Override
	public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
		owner.showToast("Failed");
	}

	@Override
	public void onConfigured(CameraCaptureSession session) {
		// The camera is already closed
		if (owner.cameraDevice == null) return;
		// When the session is ready, we start displaying the preview.
		owner.captureSession = session;
		try {
			// Auto focus should be continuous for camera preview.
			owner.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
			CaptureRequest.Key<Byte> e_JPEG_QUALITY = CaptureRequest.JPEG_QUALITY;
			owner.previewRequestBuilder.set(e_JPEG_QUALITY, Camera2Fragment.JPEG_QUALITY);
			CaptureRequest.Builder setAutoFlash = owner.previewRequestBuilder;
			// Flash is automatically enabled when necessary.
			if (owner.flashSupported) setAutoFlash.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
			// Finally, we start displaying the camera preview.
			owner.previewRequest = owner.previewRequestBuilder.build();
			if (null == owner.captureSession) return;
			CaptureRequest request = owner.previewRequestBuilder.build();
			CameraCaptureSession.CaptureCallback callback = owner.captureCallback;
			// Each repeated preview frame reports to the fragment's captureCallback, which runs on
			// its background handler.
			owner.captureSession.setRepeatingRequest(request, callback, owner.backgroundHandler);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
