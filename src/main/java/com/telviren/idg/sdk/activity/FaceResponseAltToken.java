package com.telviren.idg.sdk.activity;

import com.google.gson.reflect.TypeToken;

import lib.modules.identity.sdk.model.ApiResponse;
import lib.modules.identity.sdk.model.IdentityResultData;

public class FaceResponseAltToken extends TypeToken<ApiResponse<IdentityResultData>> {

}
