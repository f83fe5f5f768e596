/*
 * Captures the full ApiResponse<PassportResultData> type so Gson can deserialize into it.
 */
package com.telviren.idg.sdk.activity;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.PassportResultData;

public class CardResponseToken extends TypeToken<ApiResponse<PassportResultData>> {
}
