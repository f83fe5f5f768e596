/*
 * Gson TypeToken subclass that captures the generic type ApiResponse<FaceData> for parsing; the
 * fragment argument is unused.
 */
package app.scan.supervision;

import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyKhuonMatFragment;

import app.api.model.ApiResponse;
import app.api.model.FaceData;

public class FaceRegisterResultType extends TypeToken<ApiResponse<FaceData>> {

    public FaceRegisterResultType(DangKyKhuonMatFragment fragment) {
    }
}
