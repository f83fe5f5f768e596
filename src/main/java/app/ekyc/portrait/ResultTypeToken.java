package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;
import org.kyc.id.sdk.model.ApiResponse;
import org.kyc.id.sdk.model.ResponseStatus;

/**
 * The subclass keeps the generic type ApiResponse<ResponseStatus> at runtime so Gson can build the
 * nested data.
 */
public class ResultTypeToken extends TypeToken<ApiResponse<ResponseStatus>> {
}
