/*
 * Parses an eKYC check response and turns its warning codes into colored labels on an
 * EkycValidationFragment. The run method first maps the JSON into four ValidationResult values,
 * all starting at NONE. A finally block then writes the ID-quality, issue-date, face and overall
 * labels and bumps the static AppConfig.validationCount, which ValidResultTask also increments.
 * Because the labels are written in finally, this happens even when parsing throws, with every
 * value still NONE. The fragment's views are touched directly, so run must execute on the UI
 * thread while the fragment is attached.
 */
package app.ekyc.portrait;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.AppConfig;
import app.resource.drawable.ColorRes;
import app.resource.drawable.StringRes;
import app.util.CommonUtils;

public class ResultCheckTask2 implements Runnable{

    public final String responseJson;
    public final EkycValidationFragment resultFragment;

    public ResultCheckTask2(EkycValidationFragment fragment, String response){
        this.resultFragment = fragment;
        this.responseJson = response;
    }

    @Override
    public void run() {
        // NONE means the response never reached the warning check, and for NONE the finally block
        // leaves the three detail labels untouched.
        EkycValidationFragment.ValidationResult idQuality = EkycValidationFragment.ValidationResult.NONE;
        EkycValidationFragment.ValidationResult date = EkycValidationFragment.ValidationResult.NONE;
        EkycValidationFragment.ValidationResult faceAngle = EkycValidationFragment.ValidationResult.NONE;
        EkycValidationFragment.ValidationResult faceBlur = EkycValidationFragment.ValidationResult.NONE;
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            String message = jsonObject.getString("message");
            // Only the success code with an object payload fills in results; any other message
            // leaves all four values at NONE, which later shows only the overall error text.
            // getString throws when message is absent, which lands in the catch.
            if (message.equals("IDG-00000000") && jsonObject.has("object") && jsonObject.getJSONObject("object") != null){
                JSONObject object = jsonObject.getJSONObject("object");
                // A present but empty warning array takes the else branch below and counts as a
                // fully clean result.
                if (object.has("warning") && object.getJSONArray("warning") != null && object.getJSONArray("warning").length() > 0){
                    JSONArray jsonArray = object.getJSONArray("warning");

                    ArrayList<String> list = new ArrayList<>();
                    for (int i=0, count = jsonArray.length(); i < count; i++) {
                        // String.valueOf turns each entry, whatever its JSON type, into text, and
                        // entries that CommonUtils.isEmpty rejects are dropped before matching.
                        String str = String.valueOf(jsonArray.get(i));
                        if(!CommonUtils.isEmpty(str)) {
                            list.add(str);
                        }
                    }
                    // Each of the four codes is matched exactly and independently, so one warning
                    // marks only its own value BAD; codes not checked here are ignored.
                    if (list.contains("id_mo_nhoe")){
                        idQuality = EkycValidationFragment.ValidationResult.BAD;
                    } else {
                        idQuality = EkycValidationFragment.ValidationResult.GOOD;
                    }
                    if (list.contains("ngay_cap_mo_nhoe")){
                        date = EkycValidationFragment.ValidationResult.BAD;
                    } else {
                        date = EkycValidationFragment.ValidationResult.GOOD;
                    }
                    if (list.contains("anh_dau_vao_mat_goc")){
                        faceAngle = EkycValidationFragment.ValidationResult.BAD;
                    } else {
                        faceAngle = EkycValidationFragment.ValidationResult.GOOD;
                    }
                    if (list.contains("anh_dau_vao_mo_nhoe")){
                        faceBlur = EkycValidationFragment.ValidationResult.BAD;
                    } else {
                        faceBlur = EkycValidationFragment.ValidationResult.GOOD;
                    }
                } else {
                    idQuality = EkycValidationFragment.ValidationResult.GOOD;
                    date = EkycValidationFragment.ValidationResult.GOOD;
                    faceAngle = EkycValidationFragment.ValidationResult.GOOD;
                    faceBlur = EkycValidationFragment.ValidationResult.GOOD;
                }
            }
        } catch (Exception e){
            // Every throwing call comes before the assignments, so a malformed body is only logged
            // and all four values stay NONE.
            e.printStackTrace();
        } finally {
            if (idQuality == EkycValidationFragment.ValidationResult.GOOD){
                // validationCount grows once per passing label and once more when all four pass. A
                // clean response adds 4, and one with only a blurred face adds 2.
                AppConfig.validationCount++;
                resultFragment.qualityIdCardText.setText(resultFragment.getString(StringRes.rs_quality_good));
                resultFragment.qualityIdCardText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_green_600));
            } else if (idQuality == EkycValidationFragment.ValidationResult.BAD){
                resultFragment.qualityIdCardText.setText(resultFragment.getString(StringRes.rs_quality_mo_nhoe));
                resultFragment.qualityIdCardText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_red_600));
            }
            if (date == EkycValidationFragment.ValidationResult.GOOD){
                AppConfig.validationCount++;
                resultFragment.issueDateText.setText(StringRes.rs_quality_good);
                resultFragment.issueDateText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_green_600));
            } else if (date == EkycValidationFragment.ValidationResult.BAD){
                resultFragment.issueDateText.setText(StringRes.rs_quality_mo_nhoe);
                resultFragment.issueDateText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_red_600));
            }
            // Angle and blur share one label: both must be GOOD for the green "no" text, either
            // BAD gives the red "yes" text, and NONE for both writes nothing.
            if (faceAngle == EkycValidationFragment.ValidationResult.GOOD && faceBlur == EkycValidationFragment.ValidationResult.GOOD){
                AppConfig.validationCount++;
                resultFragment.blurText.setText(StringRes.ekyc_rs_no);
                resultFragment.blurText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_green_600));
            } else if (faceAngle == EkycValidationFragment.ValidationResult.BAD || faceBlur == EkycValidationFragment.ValidationResult.BAD){
                resultFragment.blurText.setText(StringRes.ekyc_rs_yes);
                resultFragment.blurText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_red_600));
            }

            // Example: warnings [anh_dau_vao_mat_goc] leave ID and date GOOD but angle BAD, so the
            // face label turns red and this check fails, showing the red error code. NONE values
            // also fail here, so a failed parse still shows an error.
            if (idQuality == EkycValidationFragment.ValidationResult.GOOD && date == EkycValidationFragment.ValidationResult.GOOD && faceAngle == EkycValidationFragment.ValidationResult.GOOD && faceBlur == EkycValidationFragment.ValidationResult.GOOD){
                AppConfig.validationCount++;
                resultFragment.errorText.setText(resultFragment.getResources().getString(StringRes.str_hop_le));
                resultFragment.errorText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_green_600));
            } else {
                resultFragment.errorText.setText(resultFragment.getResources().getString(StringRes.str_errorCode));
                resultFragment.errorText.setTextColor(resultFragment.getResources().getColor(ColorRes.md_red_600));
            }
        }
    }
}
