/*
 * Puts four Retrofit POST endpoints behind suspend functions. Each public method builds a Gson
 * JsonObject body, and the login calls add device fields through deviceDetails. The body is sent
 * through a Retrofit service that service() rebuilds on every call. Results come back as raw
 * retrofit Response objects, so callers check the status code and the body themselves, and network
 * failures surface as exceptions from the suspend call.
 */
package app.repository

import app.util.SensephonePreferences
import com.google.gson.JsonObject
import fenbevia.co.`in`.sensephone.model.login.LoginResponse
import fenbevia.co.`in`.sensephone.model.login.MobileNumberCheckResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import javax.inject.Inject

/**
 * The login calls of the login screen: the mobile number check before the SMS code, and the
 * logins by mobile number, user ID and link token. Each call goes to the server address stored
 * in "sss" at the time of the call, so a self-hosted address set before login applies.
 */
class LoginDataRepo @Inject constructor(private val preferences: SensephonePreferences) {

    /**
     * The paths are relative, so they resolve under the stored base URL. Retrofit requires that
     * URL to end in "/", which service() ensures.
     */
    interface LoginService {
        @POST("phone/checkMobileNumber")
        suspend fun checkMobileNumber(@Body body: JsonObject): Response<MobileNumberCheckResponse>

        @POST("phone/mobileLogin")
        suspend fun mobileLogin(@Body body: JsonObject): Response<LoginResponse>

        @POST("phone/loginv2")
        suspend fun login(@Body body: JsonObject): Response<LoginResponse>

        @POST("phone/loginv3")
        suspend fun loginWithWhatsapp(@Body body: JsonObject): Response<LoginResponse>
    }

    private fun service(): LoginService =
        Retrofit.Builder()
            .baseUrl(preferences.getString("sss", null)!!.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LoginService::class.java)

    /**
     * Mutates and returns the caller's body, adding the same five device fields to every login
     * request.
     */
    private fun deviceDetails(
        body: JsonObject,
        version: Float,
        buildVersion: Int,
        manufacturer: String?,
        modelNumber: String?,
        tz: String?
    ): JsonObject {
        body.addProperty("version", version)
        body.addProperty("buildVersion", buildVersion)
        body.addProperty("manufacturer", manufacturer)
        body.addProperty("modelNumber", modelNumber)
        body.addProperty("tz", tz)
        return body
    }

    /**
     * The only call without device details, since it runs before any login.
     */
    suspend fun checkValidMobileNumber(
        mobileNumber: String,
        countryCode: String
    ): Response<MobileNumberCheckResponse> {
        val body = JsonObject()
        body.addProperty("mobileNumber", mobileNumber)
        body.addProperty("countryCode", countryCode)
        return service().checkMobileNumber(body)
    }

    /**
     * Builds the body from the country code and mobile number, then adds the device fields.
     */
    suspend fun loginWithMobileNumber(
        countryCode: String,
        mobileNumber: String,
        version: Float,
        buildVersion: Int,
        manufacturer: String?,
        modelNumber: String?,
        tz: String?
    ): Response<LoginResponse> {
        val body = JsonObject()
        body.addProperty("countryCode", countryCode)
        body.addProperty("mobileNumber", mobileNumber)
        return service().mobileLogin(deviceDetails(body, version, buildVersion, manufacturer, modelNumber, tz))
    }

    /**
     * userId is nullable, so "username" is added even when no value was given.
     */
    suspend fun loginWithUserId(
        userId: String?,
        version: Float,
        imei: String?,
        buildVersion: Int,
        manufacturer: String?,
        modelNumber: String?,
        tz: String?
    ): Response<LoginResponse> {
        val body = JsonObject()
        body.addProperty("username", userId)
        // Like the older login screen, imei is left out when it could not be read.
        if (imei != null) {
            body.addProperty("imei", imei)
        }
        return service().login(deviceDetails(body, version, buildVersion, manufacturer, modelNumber, tz))
    }

    /**
     * The link token is the only credential sent, and the request goes to phone/loginv3.
     */
    suspend fun loginWithWhatsapp(
        token: String,
        version: Float,
        buildVersion: Int,
        manufacturer: String?,
        modelNumber: String?,
        tz: String?
    ): Response<LoginResponse> {
        val body = JsonObject()
        body.addProperty("token", token)
        return service().loginWithWhatsapp(deviceDetails(body, version, buildVersion, manufacturer, modelNumber, tz))
    }
}
