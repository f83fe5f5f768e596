/*
 * Gson type token that keeps the full ApiResponse<IdentityResultData> generic type, for parsing
 * replies.
 */
package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.IdentityResultData;

public class PortraitResponseType extends TypeToken<ApiResponse<IdentityResultData>> {
}
