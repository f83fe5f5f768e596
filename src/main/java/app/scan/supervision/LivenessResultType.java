/*
 * Captures BaseResultResponse<LivenessResult> as a TypeToken subclass, so Gson can read the nested
 * generic type that erasure would otherwise lose. Its constructor ignores the fragment.
 */
package app.scan.supervision;

import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.model.response.ekyc.BaseResultResponse;
import com.telviren.innovation.covid19vnpt.model.response.ekyc.LivenessResult;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyKhuonMatFragment;

public class LivenessResultType extends TypeToken<BaseResultResponse<LivenessResult>> {

    public LivenessResultType(DangKyKhuonMatFragment fragment) {
    }
}
