package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's calls, made by Retrofit (see ApiClient). Each posts its one body, a parameter
 * map (sent as a form, which SignedApiClient signs and sends to the server's address) or a
 * prepared RequestBody (sent as it is, to the path of the call's name), and gives back the raw
 * answer, which the callers read themselves.
 */
interface ApiService {

    @POST("a")
    fun a(@Body body: Any): Call<ResponseBody>

    @POST("closeGame")
    fun closeGame(@Body body: Any): Call<ResponseBody>

    @POST("fetch")
    fun fetch(@Body body: Any): Call<ResponseBody>

    @POST("fetchCards")
    fun fetchCards(@Body body: Any): Call<ResponseBody>

    @POST("fetchData")
    fun fetchData(@Body body: Any): Call<ResponseBody>

    @POST("fetchGiftLang")
    fun fetchGiftLang(@Body body: Any): Call<ResponseBody>

    @POST("fetchRoom")
    fun fetchRoom(@Body body: Any): Call<ResponseBody>

    @POST("fetchRooms")
    fun fetchRooms(@Body body: Any): Call<ResponseBody>

    @POST("get")
    fun get(@Body body: Any): Call<ResponseBody>

    @POST("getCountryList")
    fun getCountryList(@Body body: Any): Call<ResponseBody>

    @POST("getData")
    fun getData(@Body body: Any): Call<ResponseBody>

    @POST("getRoom")
    fun getRoom(@Body body: Any): Call<ResponseBody>

    @POST("getShareInfo")
    fun getShareInfo(@Body body: Any): Call<ResponseBody>

    @POST("loadMedals")
    fun loadMedals(@Body body: Any): Call<ResponseBody>

    @POST("login")
    fun login(@Body body: Any): Call<ResponseBody>

    @POST("post")
    fun post(@Body body: Any): Call<ResponseBody>

    @POST("postCommonSettings")
    fun postCommonSettings(@Body body: Any): Call<ResponseBody>

    @POST("postForm")
    fun postForm(@Body body: Any): Call<ResponseBody>

    @POST("postParams")
    fun postParams(@Body body: Any): Call<ResponseBody>

    @POST("postRequest")
    fun postRequest(@Body body: Any): Call<ResponseBody>

    @POST("postRoom")
    fun postRoom(@Body body: Any): Call<ResponseBody>

    @POST("postTopicList")
    fun postTopicList(@Body body: Any): Call<ResponseBody>

    @POST("reqGet")
    fun reqGet(@Body body: Any): Call<ResponseBody>

    @POST("request")
    fun request(@Body body: Any): Call<ResponseBody>

    @POST("requestPost")
    fun requestPost(@Body body: Any): Call<ResponseBody>

    @POST("roomReqPost")
    fun roomReqPost(@Body body: Any): Call<ResponseBody>

    @POST("send")
    fun send(@Body body: Any): Call<ResponseBody>

    @POST("sendRequest")
    fun sendRequest(@Body body: Any): Call<ResponseBody>

    @POST("syncAvatars")
    fun syncAvatars(@Body body: Any): Call<ResponseBody>

    @POST("heartbeat")
    fun heartbeat(@Body body: Any): Call<ResponseBody>

    @POST("quitRoomVip")
    fun quitRoomVip(@Body body: Any): Call<ResponseBody>

    @POST("batchUserInfo")
    fun batchUserInfo(@Body body: Any): Call<ResponseBody>

    @POST("syncMedals")
    fun syncMedals(@Body body: Any): Call<ResponseBody>

    @POST("roomPost")
    fun roomPost(@Body body: Any): Call<ResponseBody>

    @POST("syncFamily")
    fun syncFamily(@Body body: Any): Call<ResponseBody>

    @POST("postRoomRequest")
    fun postRoomRequest(@Body body: Any): Call<ResponseBody>

    @POST("getRequest")
    fun getRequest(@Body body: Any): Call<ResponseBody>

    @POST("joinRoom")
    fun joinRoom(@Body body: Any): Call<ResponseBody>

    @POST("loadInviteStatus")
    fun loadInviteStatus(@Body body: Any): Call<ResponseBody>

    @POST("getNobleBirthdayState")
    fun getNobleBirthdayState(@Body body: Any): Call<ResponseBody>

    @POST("getRoomGuiderState")
    fun getRoomGuiderState(@Body body: Any): Call<ResponseBody>

    @POST("syncVehicle")
    fun syncVehicle(@Body body: Any): Call<ResponseBody>

    @POST("getRoomVipInfo")
    fun getRoomVipInfo(@Body body: Any): Call<ResponseBody>

    /** Holds the parameter builders of calls made through HttpClient2 (see PopupDetail.kt). */
    companion object
}
