/*
 * Gson type token that keeps the full ApiResponse<IdentityResultData> generic type for
 * deserialization.
 */
package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.IdentityResultData;

public class OcrResponseType extends TypeToken<ApiResponse<IdentityResultData>> {
}
