/*
 * Retrofit contract for one reverse-geocoding GET: the API version, key, layer id and coordinates
 * all travel as query parameters, and the reply is read as Data inside a BaseResponseResult.
 */
package com.telviren.innovation.covid19vnpt.retrofit;

import com.telviren.innovation.covid19vnpt.model.response.BaseResponseResult;
import com.telviren.innovation.covid19vnpt.model.response.location.Data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMapsServices {

    @GET("/api/reverse")
    Call<BaseResponseResult<Data>> getReverseGeocoding(@Query("api-version") String apiVersion, @Query("apikey") String apikey, @Query("layers") String idLayer, @Query("point.lat") String latitude, @Query("point.lon") String longitude);
}
