/*
 * Declares the staff backend's HTTP calls: login and logout, device reset with OTP check, settings
 * and compliance lookups, attendance requests, directions, dashboard and history queries, and
 * multipart file and photo uploads. The login, logout, reset and self-host calls sit under /phone,
 * and all the others sit under /protectedPhone. Several endpoints are declared twice with the same
 * path and parameters, once as an Observable and once as a blocking Response, so a caller can pick
 * the form that suits its thread. Request bodies are Gson JsonObject values, so the caller builds
 * their fields.
 */
package fenbevia.co.in.sensephone.services;

import java.util.List;

import com.google.gson.JsonObject;

import rx.Observable;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.AppAndLocationSettingStatus;
import fenbevia.co.in.sensephone.model.AttendanceOverrideResponse;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.FacialRecognition;
import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.Settings;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.VerifyOTPResponse;
import fenbevia.co.in.sensephone.model.login.LoginResponse;

/**
 * Retrofit interface for the staff backend. Methods that return Observable deliver their result
 * asynchronously. Methods that return Response block the calling thread until the server answers,
 * and the caller reads the raw response itself.
 */
public interface SenseStaffServicesAPI {

    @POST("/phone/logout")
    Observable<Void> logout();

    /**
     * Blocking call that sends deviceType as a query value; the caller parses the raw Response.
     */
    @GET("/protectedPhone/checkRequiredVersion")
    Response getMinimumAndroidVersionSync(@Query("deviceType") String deviceType);

    @GET("/protectedPhone/complianceSettings")
    Observable<AppAndLocationSettingStatus> getAppSettingData();

    /**
     * loginv2 and loginv3 below take the same JsonObject body and return LoginResponse; only the
     * path differs.
     */
    @POST("/phone/loginv2")
    Observable<LoginResponse> login(@Body JsonObject userDetails);

    @POST("/phone/loginv3")
    Observable<LoginResponse> loginWithWhatsapp(@Body JsonObject userDetails);

    @GET("/protectedPhone/getSettings")
    Observable<Settings> getSettings();

    /**
     * Same path as getSettings, but it blocks and returns the raw Response instead of a parsed
     * Settings.
     */
    @GET("/protectedPhone/getSettings")
    Response getSettingsSync();

    @POST("/protectedPhone/saveAttendanceRequest")
    Observable<AttendanceOverrideResponse> overrideReq(@Body JsonObject overrideReqStr);

    /**
     * Same request under a second server path. Both take a JsonObject body, so only the
     * path tells the two formats apart.
     */
    @POST("/protectedPhone/saveAttendanceRequestV2")
    Observable<AttendanceOverrideResponse> overrideReqV2(@Body JsonObject overrideReqStr);

    /**
     * The device reset and its OTP check both take a JsonObject built by the caller and sit under
     * /phone, not /protectedPhone.
     */
    @POST("/phone/resetDevicev2")
    Observable<ResetDeviceResponse> resetDeviceReq(@Body JsonObject overrideReqStr);

    @POST("/phone/verifyResetDeviceOTPv2")
    Observable<VerifyOTPResponse> verifyOTP(@Body JsonObject overrideReqStr);

    /**
     * The coordinates go as four separate double query values, not as one combined latlng string.
     */
    @GET("/protectedPhone/directionsLookup2")
    Observable<DirectionsResponse> directionsLookup2(@Query("srcLat") double srcLat, @Query("srcLon") double srcLon, @Query("destLat") double destLat, @Query("destLon") double destLon);

    /**
     * pid goes as a header; the file, timestamp, description, path, coordinates and tid go as
     * separate parts. uploadPhotoSync posts the same parts to the same path but blocks.
     */
    @Multipart
    @POST("/protectedPhone/photov2")
    Observable<Void> uploadPhoto(@Header("pid") String pid, @Part("photo") TypedFile file, @Part("ts") long ts, @Part("description") String description, @Part("photoPath") String photoPath, @Part("lat") double lat, @Part("lon") double lon, @Part("tid") String tid);

    /**
     * The filename goes in a header, not a part, and the file part uses 7bit transfer encoding;
     * uploadDynamicPhotoSync posts the same request but blocks.
     */
    @Multipart
    @POST("/protectedPhone/formFileDataUpload")
    Observable<Void> uploadDynamicPhoto(@Header("filename") String filename, @Part(value = "inputFile", encoding = "7bit") TypedFile inputFile);

    @Multipart
    @POST("/protectedPhone/formFileDataUpload")
    Response uploadDynamicPhotoSync(@Header("filename") String filename, @Part(value = "inputFile", encoding = "7bit") TypedFile inputFile);

    /**
     * Same header and part layout as the form-file upload, sent to the expense path;
     * uploadExpenseFileSync is the blocking form.
     */
    @Multipart
    @POST("/protectedPhone/expenseFileDataUpload")
    Observable<Void> uploadExpenseFile(@Header("filename") String filename, @Part(value = "inputFile", encoding = "7bit") TypedFile inputFile);

    @Multipart
    @POST("/protectedPhone/expenseFileDataUpload")
    Response uploadExpenseFileSync(@Header("filename") String filename, @Part(value = "inputFile", encoding = "7bit") TypedFile inputFile);

    /**
     * Blocking upload of one file as the debugFile part, with no headers.
     */
    @Multipart
    @POST("/protectedPhone/appLog")
    Response uploadAppDebugLog(@Part("debugFile") TypedFile file);

    /**
     * Blocking; the asset name and entity type go as headers, and the file goes as the asset part
     * with 7bit encoding.
     */
    @Multipart
    @POST("/protectedPhone/assetUpload")
    Response uploadAssetUploadSync(@Header("assetname") String filename, @Header("entitytype") String entitytype, @Part(value = "asset", encoding = "7bit") TypedFile inputFile);

    /**
     * Fetches the meeting history for one clientID as a list of Task.
     */
    @GET("/protectedPhone/getMeetingHistory")
    Observable<List<Task>> getClientHistory(@Query("clientID") String clientID);

    /**
     * The client id goes in the clid header and the photo path in the ppath part;
     * uploadClientPhotoToCloudSync sends the same request but blocks.
     */
    @Multipart
    @POST("/protectedPhone/clientPhoto")
    Observable<Void> uploadClientPhotoToCloud(@Header("clid") String clientID, @Part("photo") TypedFile file, @Part("ppath") String photoPath);

    @Multipart
    @POST("/protectedPhone/assetPhoto")
    Observable<Void> uploadAssetPhoto(@Header("aid") String assetID, @Part("photo") TypedFile file, @Part("ppath") String photoPath);

    /**
     * ev is sent as an int header, and this upload has only the blocking form.
     */
    @Multipart
    @POST("/protectedPhone/settingsEvidence")
    Response uploadSettingsPhotoToCloudSync(@Header("ev") int evidence, @Part("photo") TypedFile file, @Part("ppath") String photoPath);

    /**
     * sd and ed are sent as long query values; the reply is a list of EmpDailySummary.
     */
    @GET("/protectedPhone/empDashboardData")
    Observable<List<EmpDailySummary>> getEmpDashboardData(@Query("sd") long sd, @Query("ed") long ed);

    @Multipart
    @POST("/protectedPhone/clientPhoto")
    Response uploadClientPhotoToCloudSync(@Header("clid") String clientID, @Part("photo") TypedFile file, @Part("ppath") String photoPath);

    @Multipart
    @POST("/protectedPhone/photov2")
    Response uploadPhotoSync(@Header("pid") String pid, @Part("photo") TypedFile file, @Part("ts") long ts, @Part("description") String description, @Part("photoPath") String photoPath, @Part("lat") double lat, @Part("lon") double lon, @Part("tid") String tid);

    /**
     * Unlike the other photo uploads, which return Void or a raw Response, this one returns a
     * parsed FacialRecognition result.
     */
    @Multipart
    @POST("/protectedPhone/facialRecognition")
    Observable<FacialRecognition> uploadFacialRecognitionPhoto(@Header("pid") String pid, @Part("photo") TypedFile file);

    /**
     * Blocking lookup by self-host id; the caller reads the raw Response.
     */
    @GET("/phone/selfhost")
    Response getSelfHost(@Query("selfHostID") String SelfHostID);
}
