/*
 * Handles a legacy Camera still capture by copying the controller's full and cropped bitmaps and
 * recycling the originals. The copies go to the handler for the current capture step: the face
 * detector for FRONT, the liveness checker for REAR, and for PORTRAIT the card reader or the
 * result store, depending on the scan mode. The preview restarts only after one of these branches
 * runs.
 */
package app.ekyc.portrait;

import android.graphics.Bitmap;
import android.hardware.Camera;
import app.config.AppConfig;
import app.scan.types.CaptureStep;
import app.scan.types.ScanMode;
import app.util.CommonUtils;

public class PictureTakenCallback implements Camera.PictureCallback {

	public final Camera1Fragment controller;

	public PictureTakenCallback(Camera1Fragment controller) {this.controller = controller;}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Bitmap bitmap = controller.fullBitmap.copy(Bitmap.Config.ARGB_8888, false);
		Bitmap buffer = controller.croppedBitmap.copy(Bitmap.Config.ARGB_8888, false);
		// The originals are recycled as soon as the copies exist, so the controller must fill
		// fullBitmap and croppedBitmap again before the next capture.
		if(!CommonUtils.isRecycled(controller.fullBitmap)) controller.fullBitmap.recycle();
		if(!CommonUtils.isRecycled(controller.croppedBitmap)) controller.croppedBitmap.recycle();
		if (controller.getCaptureActivity() == null) return;
		if (BaseFragment.initialState == CaptureStep.FRONT.value) {
			controller.getCaptureActivity().faceDetector.onImagesCaptured(bitmap, buffer);
		} else if (BaseFragment.initialState == CaptureStep.REAR.value) {
			controller.getCaptureActivity().livenessChecker.setCapturedImages(bitmap, buffer);
		} else if (BaseFragment.initialState == CaptureStep.PORTRAIT.value) {
			if (AppConfig.captureMode == ScanMode.STANDARD.value) {
				controller.getCaptureActivity().cardReader.onPortraitCaptured(buffer);
				PortraitFragment cardReader = controller.getCaptureActivity().cardReader;
				if (!CommonUtils.isRecycled(bitmap)) {
					// In the portrait steps the cropped copy goes to the handler. The full copy is
					// copied once more into a field, and the intermediate copy is then recycled.
					cardReader.cropBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
					bitmap.recycle();
				}
			} else if (AppConfig.captureMode == ScanMode.ADVANCED.value) {
				controller.getCaptureActivity().resultStore.setCapturedBitmap(buffer);
				PortraitAdvanFragment resultStore = controller.getCaptureActivity().resultStore;
				if (!CommonUtils.isRecycled(bitmap)) {
					resultStore.portraitBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
					bitmap.recycle();
				}
			} else {
				// An unknown scan mode or capture step returns before startPreview, so the preview
				// stays stopped after the shot.
				return;
			}
		} else {
			return;
		}
		controller.camera.startPreview();
	}
}
