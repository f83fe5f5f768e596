/*
 * Gson type token that keeps the full ApiResponse<PassportResultData> generic type, for parsing
 * replies.
 */
package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.PassportResultData;

public class IdentityResponseType extends TypeToken<ApiResponse<PassportResultData>> {
}
