/*
 * Declares the Retrofit HTTP endpoints for user, session, trip and location calls. Retrofit builds
 * the implementation, and each method returns a Call that sends nothing until the caller executes
 * or enqueues it. Every endpoint sends a JSON Content-Type. Most calls take User-Agent, Host and
 * Authorization values as arguments on each call, so no headers are held in shared state. Replies
 * come back as raw ResponseBody text, except trip creation, summary and detail, which a converter
 * maps into model types.
 */
package com.valnetia.sdk.api;

import com.valnetia.sdk.models.createtrip.CreateTrip;
import com.valnetia.sdk.models.gettrip.GetTrip;
import com.valnetia.sdk.models.tripsummary.TripSummary;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Package-private, so only code in this package can obtain an implementation through Retrofit.
 */
interface ApiService {

    /**
     * Logout needs an Authorization value, and the JSON must already be encoded into the
     * RequestBody.
     */
    @POST("/v3/user/logout/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> logout(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * Unlike logout, token refresh sends no Authorization header; only User-Agent, Host and the
     * body go out.
     */
    @POST("/v3/user/token/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> refreshToken(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Body RequestBody body);


    /**
     * The Retrofit converter serializes the map into the JSON body and decodes the reply into
     * CreateTrip; the parameter named header is the request body.
     */
    @POST("/v3/trips/v2/create/")
    @Headers({"Content-Type: application/json"})
    Call<CreateTrip> createTrip(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body HashMap<String, Object> header);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the slash-prefixed paths resolve from the host root.
     */
    @POST("v3/trips/v2/sync/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> syncTrip(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * The parameter named body is the request URL, resolved against the base URL, so the caller
     * builds the full status path and query itself.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> checkTripStatus(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Url String body);

    /**
     * Sends no Host header, so the URL alone sets the target; an absolute URL passed here replaces
     * the base URL entirely.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> getByUrl(
            @Header("User-Agent") String userAgent,
            @Header("Authorization") String authorization,
            @Url String url);

    /**
     * Uses the same URL-as-argument form as checkTripStatus, but the reply is converted into
     * TripSummary.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<TripSummary> getTripSummary(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Url String body);


    /**
     * Trip detail is fetched the same way, with the reply converted into GetTrip.
     */
    @GET
    @Headers({"Content-Type: application/json"})
    Call<GetTrip> getTripDetail(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Url String body);

    /**
     * The order of the two annotations does not matter; this posts a prebuilt JSON body to the
     * location update path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v3/location/update/")
    Call<ResponseBody> updateLocation(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    /**
     * Device details go in the query string, and Retrofit leaves out any query parameter whose
     * value is null; the value sent as brand is the parameter named build.
     */
    @GET("/v3/user/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> fetchUser(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Header("Device-Uuid") String deviceId,
            @Query("user_id") String userId,
            @Query("brand") String build,
            @Query("model") String model,
            @Query("os_version") String version,
            @Query("sdk_version") String sdkVersion);

    /**
     * Same GET path and query as fetchUser plus a Device-Token header, so both calls reach the
     * same endpoint.
     */
    @GET("/v3/user/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> registerUser(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Header("Device-Uuid") String deviceId,
            @Header("Device-Token") String deviceToken,
            @Query("user_id") String userId,
            @Query("brand") String build,
            @Query("model") String model,
            @Query("os_version") String version,
            @Query("sdk_version") String sdkVersion);

    /**
     * Sends the campaign log id as a query value on a GET, with no body.
     */
    @GET("/v3/user/ctr/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> recordCampaignClick(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Query("campaign_log_id") String campaignLogId);

    /**
     * saveUser and updateUser post to the same path with identical parameters, so they differ only
     * in the body the caller builds.
     */
    @POST("/v3/user/")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> saveUser(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST("/v3/user/")
    Call<ResponseBody> updateUser(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body RequestBody body);


    /**
     * Posts to the trips path, which is a different endpoint from the v2 create path used by
     * createTrip.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v3/trips/")
    Call<ResponseBody> startTrip(
            @Header("User-Agent") String userAgent,
            @Header("Host") String host,
            @Header("Authorization") String authorization,
            @Body RequestBody body);
}
