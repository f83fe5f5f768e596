/*
 * Declares the Retrofit contract for the main backend. Each method maps one endpoint to a Call
 * that sends nothing until execute() or enqueue() runs, and a Call runs only once, so a retry
 * needs clone(). POST bodies are the parameter objects, serialized by whatever converter the
 * Retrofit instance was built with. Replies come back in one of three forms: the
 * BaseResponseNcoviObject wrapper, the list wrapper BaseResponseNCoviListObject, or a dedicated
 * response class.
 */
package com.telviren.innovation.covid19vnpt.retrofit;

import com.google.gson.JsonObject;
import com.telviren.innovation.covid19vnpt.model.param.BaoHiemXaHoiParam;
import com.telviren.innovation.covid19vnpt.model.param.CancelBluetoothParam;
import com.telviren.innovation.covid19vnpt.model.param.CancelCheckerParam;
import com.telviren.innovation.covid19vnpt.model.param.EmergencyParam;
import com.telviren.innovation.covid19vnpt.model.param.FollowHealthParam;
import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.model.param.KhaiBaoTiepXucParam;
import com.telviren.innovation.covid19vnpt.model.param.LoginParam;
import com.telviren.innovation.covid19vnpt.model.param.OTPParam;
import com.telviren.innovation.covid19vnpt.model.param.ProfileInfoParam;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.param.QuarantineParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterBluetoothParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterInfoQuarantineParam;
import com.telviren.innovation.covid19vnpt.model.param.ReportInfoParam;
import com.telviren.innovation.covid19vnpt.model.param.ResendOTPParam;
import com.telviren.innovation.covid19vnpt.model.param.RiskFactorParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinDichBenhParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinKhaiBaoKiemDichParam;
import com.telviren.innovation.covid19vnpt.model.param.TrackingParam;
import com.telviren.innovation.covid19vnpt.model.param.TrackingQuarantineParam;
import com.telviren.innovation.covid19vnpt.model.param.UpdateInformationParam;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseNCoviListObject;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseNcoviObject;
import com.telviren.innovation.covid19vnpt.model.response.CheckQuarantineResponse;
import com.telviren.innovation.covid19vnpt.model.response.GetQRCodeResponse;
import com.telviren.innovation.covid19vnpt.model.response.ListQRCodeResponse;
import com.telviren.innovation.covid19vnpt.model.response.TroGiupResponse;
import com.telviren.innovation.covid19vnpt.model.response.UserResponse;
import com.telviren.innovation.covid19vnpt.model.response.UserStatusHealthy;
import com.telviren.innovation.covid19vnpt.model.response.location.LocationDichObject;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.model.response.thongtin.ThongTinNhiemBenh;
import com.telviren.innovation.covid19vnpt.model.response.update.ForceUpdateObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface INcoviServices {

    /**
     * Every path starts with "/", so Retrofit resolves it from the host root and drops any path
     * segment in the base URL. The raw BaseResponseNcoviObject has no type argument, so these
     * calls yield the wrapper with no typed payload.
     */
    @POST("/login")
    Call<BaseResponseNcoviObject> postLogin(@Body LoginParam loginParam);

    @POST("/login/otp")
    Call<BaseResponseNcoviObject> postOTP(@Body OTPParam otpParam);

    @POST("/login/otp/resend")
    Call<BaseResponseNcoviObject> postResendTP(@Body ResendOTPParam param);

    /**
     * The wrapper is given a type argument here, so the payload deserializes as UserResponse.
     */
    @POST("/get_profile_info")
    Call<BaseResponseNcoviObject<UserResponse>> postProfileInfo(@Body ProfileInfoParam profileParam);

    @POST("/user-tracking")
    Call<BaseResponseNcoviObject> postTracking(@Body TrackingParam param);

    @POST("/users/capnhatthongtin")
    Call<BaseResponseNcoviObject> postCapNhatThongTin(@Body UpdateInformationParam param);

    @POST("/users/phananhthongtin")
    Call<BaseResponseNcoviObject> postPhanAnhThongTin(@Body ReportInfoParam param);

    /**
     * Takes no arguments, and its reply is mapped straight to UserStatusHealthy, outside the
     * common wrapper.
     */
    @GET("/user_status")
    Call<UserStatusHealthy> checkStatusHealthy();

    /**
     * The body is a free-form Gson JsonObject rather than a typed parameter class, so it carries
     * whatever fields the caller put into it.
     */
    @POST("/services/bluetooth")
    Call<BaseResponseNcoviObject> postBluetoothData(@Body JsonObject param);

    /**
     * Versioned /v2 paths sit beside unversioned ones; this register endpoint pairs with the /v2
     * bluetooth cancel endpoint further down.
     */
    @POST("/v2/services/bluetooth/register")
    Call<BaseResponseNcoviObject> postRegisterBluetooth(@Body RegisterBluetoothParam param);

    @POST("/user/trogiupkhancap")
    Call<TroGiupResponse> postEmergency(@Body EmergencyParam param);

    @GET("/qr_users")
    Call<ListQRCodeResponse> getListUserQRCode();

    /**
     * Returns the dedicated GetQRCodeResponse rather than the common wrapper.
     */
    @POST("/v2/services/qr-code")
    Call<GetQRCodeResponse> postQRCodeAndAuthentication(@Body GetQRCodeParam param);

    /**
     * The wrapper is typed here, so the payload comes back as a QRCodeScannerResultObject.
     */
    @POST("/users/info_v2")
    Call<BaseResponseNcoviObject<QRCodeScannerResultObject>> postStatusFromQRCode(@Body QRCodeCheckParam qrCodeCheckRequest);

    @POST("/users/khaibaoyte")
    Call<BaseResponseNcoviObject> postThongTinCaNhan(@Body ThongTinCaNhanParam param);

    @POST("/users/yeutonguyco")
    Call<BaseResponseNcoviObject> postYeuToNguyCo(@Body RiskFactorParam param);

    @POST("/users/theodoisuckhoe")
    Call<BaseResponseNcoviObject> postTheoDoiSucKhoe(@Body FollowHealthParam param);

    /**
     * A GET with no body or query whose list wrapper holds LocationDichObject elements.
     */
    @GET("/map_patient_api")
    Call<BaseResponseNCoviListObject<LocationDichObject>> getCanhBaoVungDich();


    @POST("/users/khaibaotiepxuc")
    Call<BaseResponseNcoviObject> postKhaiBaoTiepXuc(@Body KhaiBaoTiepXucParam param);

    /**
     * Returns the list wrapper of ForceUpdateObject entries, each with type, force_update and
     * lastest_version_code.
     */
    @GET("/checkmobileversion")
    Call<BaseResponseNCoviListObject<ForceUpdateObject>> getThongTinPhienBan();

    /**
     * The only POST here that answers with the list wrapper, here holding ThongTinNhiemBenh
     * elements.
     */
    @POST("/thongtindichbenh")
    Call<BaseResponseNCoviListObject<ThongTinNhiemBenh>> postThongTinDichBenh(@Body ThongTinDichBenhParam thongTinDichBenhParam);

    /**
     * Answers with the dedicated CheckQuarantineResponse rather than the common wrapper.
     */
    @POST("/services/check_quarantine")
    Call<CheckQuarantineResponse> postCheckQuarantine(@Body QuarantineParam param);

    @POST("/verify_bhxh")
    Call<BaseResponseNcoviObject> postThongTinBHXH(@Body BaoHiemXaHoiParam param);

    @POST("/services/register_info_quarantine")
    Call<BaseResponseNcoviObject> postRegisterInfoQuarantine(@Body RegisterInfoQuarantineParam param);

    @POST("/services/tracking_quarantine")
    Call<BaseResponseNcoviObject> postTrackingQuarantine(@Body TrackingQuarantineParam param);

    /**
     * Register and cancel for the checker both live under /v2/services/checker, mirroring the
     * bluetooth pair.
     */
    @POST("/v2/services/checker/register")
    Call<BaseResponseNcoviObject> postRegisterChecker(@Body RegisterCheckerParam param);

    @POST("/v2/services/bluetooth/cancel")
    Call<BaseResponseNcoviObject> postCancelBluetooth(@Body CancelBluetoothParam param);

    @POST("/v2/services/checker/cancel")
    Call<BaseResponseNcoviObject> postCancelChecker(@Body CancelCheckerParam param);

    /**
     * Also under the /v2 checker path, and like most submission endpoints it returns the untyped
     * wrapper.
     */
    @POST("/v2/services/checker/thongtinkhaibao")
    Call<BaseResponseNcoviObject> postThongTinKhaiBao(@Body ThongTinKhaiBaoKiemDichParam param);


}
