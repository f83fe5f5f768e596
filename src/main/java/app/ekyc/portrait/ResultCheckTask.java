/*
 * Turns a face-check JSON response into the results for liveness, eye and blur. Gson parses the
 * body with ResultTypeToken, and each step fills local flags and texts. Any exception swaps the
 * texts for the cannot-connect message. The finally block colours and fills the owner's three
 * views, so they are updated on every path, failed ones included.
 */
package app.ekyc.portrait;

import idg.api.client.IdgApiClient;
import app.config.AppConfig;
import org.kyc.id.sdk.R;
import app.api.model.ApiResponse;
import app.api.model.ResponseStatus;

/**
 * Parses a check response and writes it into three result views. validationCount gains one per
 * passed check, so at most 3 per run.
 */
public class ResultCheckTask implements Runnable {
    public final EkycValidationFragment owner;

    /**
     * Raw response body parsed in run().
     */
    public final String json;

    /**
     * When true, the liveness row stays red and is not counted, even if the status is "success".
     */
    public final boolean isRetry;

    public ResultCheckTask(EkycValidationFragment owner, String json, boolean isRetry) {
        this.owner = owner;
        this.json = json;
        this.isRetry = isRetry;
    }

    public void run() {
        ApiResponse<ResponseStatus> apiResponse;
        boolean isEyeOpen = false;
        boolean isProcess = false;
        boolean isBluer = false;
        boolean isSharp = false;
        String txtEye = "";
        String txtBluer = "";
        String apiOtherError = "";
        try {
            // The type token supplies the generic type, so data is parsed as ResponseStatus.
            apiResponse = (ApiResponse)this.owner.gson.fromJson(this.json, (new ResultTypeToken()).getType());
            if (apiResponse != null) {
                // "IDG-00000000" is the code of a handled request
                if (apiResponse.code != null && apiResponse.code.equals("IDG-00000000")) {
                    try {
                        apiOtherError = ((ResponseStatus)apiResponse.data).message;
                        String status = ((ResponseStatus)apiResponse.data).status;
                        // Only the exact status "success" counts as a processed liveness check.
                        isProcess = status != null && status.equals("success");
                        if (((ResponseStatus)apiResponse.data).eyeStatus != null) {
                            // "yes" marks the eyes open. "no" sets the closed text but not the
                            // flag. Any other value leaves the text empty and the row red.
                            if (((ResponseStatus)apiResponse.data).eyeStatus.equals("yes")) {
                                isEyeOpen = true;
                                txtEye = this.owner.getString(R.string.text_eye_open);
                            } else if (((ResponseStatus)apiResponse.data).eyeStatus.equals("no")) {
                                txtEye = this.owner.getString(R.string.text_eye_close);
                            }
                        }
                        if (((ResponseStatus)apiResponse.data).blurStatus != null) {
                            // "yes" sets isBluer and "no" sets isSharp. Any other value sets
                            // neither, and the finally block still shows the row red.
                            if (((ResponseStatus)apiResponse.data).blurStatus.equals("yes")) {
                                isBluer = true;
                                txtBluer = this.owner.getString(R.string.text_eye_open);
                            } else if (((ResponseStatus)apiResponse.data).blurStatus.equals("no")) {
                                isSharp = true;
                                txtBluer = this.owner.getString(R.string.text_eye_close);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        apiOtherError = this.owner.getResources().getString(R.string.cannot_connect_server);
                        txtEye = this.owner.getResources().getString(R.string.cannot_connect_server);
                        txtBluer = this.owner.getResources().getString(R.string.cannot_connect_server);
                    }
                } else if (apiResponse.code != null) {
                    try {
                        apiOtherError = ((ResponseStatus)apiResponse.data).message;
                        txtEye = ((ResponseStatus)apiResponse.data).message;
                        txtBluer = ((ResponseStatus)apiResponse.data).message;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        apiOtherError = IdgApiClient.getApiErrorMessage(this.owner.getCaptureActivity(), apiResponse.code);
                        txtBluer = apiOtherError;
                        txtEye = apiOtherError;
                    }
                }
            } else {
                // A null parse result, such as from JSON null, sets only apiOtherError, so the eye
                // and blur texts stay empty.
                apiOtherError = this.owner.getResources().getString(R.string.cannot_connect_server);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            apiOtherError = this.owner.getResources().getString(R.string.cannot_connect_server);
            txtEye = apiOtherError;
            txtBluer = apiOtherError;
        } finally {
            // On a first try with status "success", eyeStatus "yes" and blurStatus "no", the count
            // rises by 3. With "success", "no" and "yes", it rises by 1.
            if (isProcess && !this.isRetry) {
                this.owner.livenessFaceText.setTextColor(this.owner.getResources().getColor(R.color.md_green_600));
                AppConfig.validationCount++;
                this.owner.livenessFaceText.setText(R.string.str_hop_le);
            } else {
                this.owner.livenessFaceText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
                this.owner.livenessFaceText.setText(this.owner.getResources().getString(R.string.str_errorCode));
            }
            if (isEyeOpen) {
                this.owner.eyeOpenText.setTextColor(this.owner.getResources().getColor(R.color.md_green_600));
                AppConfig.validationCount++;
            } else {
                this.owner.eyeOpenText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            }
            // Blur is inverted: only "no" is shown green and counted. Any other outcome, including
            // every failure path, turns it red.
            if (isBluer || !isSharp) {
                this.owner.blurFaceText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            } else {
                this.owner.blurFaceText.setTextColor(this.owner.getResources().getColor(R.color.md_green_600));
                AppConfig.validationCount++;
            }
            this.owner.eyeOpenText.setText(txtEye);
            this.owner.blurFaceText.setText(txtBluer);
        }
    }
}
