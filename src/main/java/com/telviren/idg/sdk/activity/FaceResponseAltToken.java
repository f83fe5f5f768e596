/*
 * Gson type token that keeps the generic ApiResponse<IdentityResultData> type available at
 * runtime.
 */
package com.telviren.idg.sdk.activity;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.IdentityResultData;

public class FaceResponseAltToken extends TypeToken<ApiResponse<IdentityResultData>> {

}
