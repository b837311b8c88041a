/*
 * Declares the Retrofit HTTP interface for the video catalogue, comments, rankings, file downloads
 * and user account calls. Most calls return RxJava Observables that emit the decoded response
 * body, while the two download calls return a raw Call<ResponseBody>. Catalogue and ranking
 * requests go under the icciu_api.php path, and comment posting, sign, upload and account requests
 * go under api.php. Each path starts with a slash, so Retrofit resolves it against the host root
 * of the configured base URL.
 */
package cn.sollenia.v1

import cn.sollenia.bean.BaseResult
import cn.sollenia.bean.ChangeAvatorBean
import cn.sollenia.bean.CommentBean
import cn.sollenia.bean.GetScoreBean
import cn.sollenia.bean.OpenRegister
import cn.sollenia.bean.Page
import cn.sollenia.bean.PageResult
import cn.sollenia.bean.RankBean
import cn.sollenia.bean.UserInfoBean
import cn.sollenia.bean.VodBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VodService {
    /**
     * Lists videos of one type, optionally narrowed by class; Retrofit leaves out any query
     * parameter whose value is null, so a null category, apiKey or keyTime is simply not sent.
     */
    @GET("/icciu_api.php/v1.vod")
    fun getVodList(
        @Query("type") tid: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("class") category: String?,
        @Query("apikey") apiKey: String?,
        @Query("keytime") keyTime: String?
    ): Observable<PageResult<VodBean>>


    /**
     * Overload on the same endpoint that searches by the wd keyword instead of type and class;
     * Kotlin picks it by argument count and types.
     */
    @GET("/icciu_api.php/v1.vod")
    fun getVodList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("wd") keyWord: String?,
        @Query("apikey") apiKey: String?,
        @Query("keytime") keyTime: String?
    ): Observable<PageResult<VodBean>>


    /**
     * Same endpoint as getVodList, but the result is decoded as BaseResult wrapping a Page rather
     * than as PageResult.
     */
    @GET("/icciu_api.php/v1.vod")
    fun getSameTypeList(
        @Query("type") type: Int,
        @Query("class") category: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("apikey") apiKey: String?,
        @Query("keytime") keyTime: String?
    ): Observable<BaseResult<Page<VodBean>>>

    /**
     * Filters the list endpoint by an actor name, which is non-null and so always sent.
     */
    @GET("/icciu_api.php/v1.vod")
    fun getSameActorList(
        @Query("type") type: Int,
        @Query("actor") actor: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("apikey") apiKey: String?,
        @Query("keytime") keyTime: String?
    ): Observable<BaseResult<Page<VodBean>>>

    /**
     * rel_limit goes alongside vod_id in the detail request.
     */
    @GET("/icciu_api.php/v1.vod/detail")
    fun getVideoDetail(
        @Query("vod_id") vid: Int,
        @Query("rel_limit") limit: Int,
        @Query("apikey") apiKey: String?,
        @Query("keytime") keyTime: String?
    ): Observable<BaseResult<VodBean>>

    /**
     * Unlike the catalogue calls, this takes no apikey or keytime.
     */
    @GET("/icciu_api.php/v1.comment")
    fun getCommentList(
        @Query("vod_id") vid: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResult<Page<CommentBean>>>

    /**
     * Sent as a form-encoded body, so both fields travel in the POST body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/api.php/v1.comment")
    fun comment(
        @Field("vod_id") vid: Int,
        @Field("comment_content") content: String
    ): Observable<BaseResult<String>>

    @POST("/api.php/v1.sign")
    fun sign(): Observable<BaseResult<GetScoreBean>>


    /**
     * Every parameter is a String here, so callers must format numbers themselves.
     */
    @GET("/icciu_api.php/v1.vod/vodphb")
    fun getRankList(
        @Query("order_by") order_by: String,
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Observable<BaseResult<RankBean>>


    @GET
    fun downloadProFile(
        @Url url: String
    ): Call<ResponseBody>

    @GET
    @Streaming
    fun downloadAPP(
        @Url url: String
    ): Call<ResponseBody>


    /**
     * The single multipart part carries the file; its form name comes from how the caller builds
     * the Part.
     */
    @Multipart
    @POST("/api.php/v1.upload/user")
    fun changeAvator(
        @Part file: MultipartBody.Part
    ): Observable<BaseResult<ChangeAvatorBean>>


    @DELETE("/api.php/v1.auth/logout")
    fun logout(): Observable<BaseResult<String>>

    @DELETE("/api.php/v1.auth/logoutUser")
    fun logoutUser(@Query("user_id") user_id: Int): Observable<BaseResult<String>>


    /**
     * The email argument is sent as "to"; ac defaults to "phone" when the caller omits it.
     */
    @GET("/api.php/v1.auth/registerSms")
    fun sendVerifyCode(
        @Query("to") email: String,
        @Query("ac") action: String = "phone"
    ): Observable<BaseResult<String>>


    @GET("/api.php/v1.user/detail")
    fun userInfo(): Observable<BaseResult<UserInfoBean>>

    /**
     * The new nickname goes in a form field to the user endpoint.
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user")
    fun changeNickname(@Field("user_nick_name") user_nick_name: String): Observable<BaseResult<String>>


    @FormUrlEncoded
    @POST("/api.php/v1.auth/login")
    fun login(
        @Field("user_name") username: String,
        @Field("user_pwd") password: String
    ): Observable<BaseResult<String>>

    @FormUrlEncoded
    @POST("/api.php/v1.auth/register")
    fun register(
        @Field("user_name") username: String,
        @Field("user_pwd") password: String,
        @Field("user_pwd2") repassword: String
    ): Observable<BaseResult<String>>


    @GET("/api.php/v1.user/phoneReg")
    fun openRegister(): Observable<BaseResult<OpenRegister>>


    /**
     * Posts to the same register endpoint as register, but with to, code and ac fields instead of
     * user_name and user_pwd2.
     */
    @FormUrlEncoded
    @POST("/api.php/v1.auth/register")
    fun registerByCode(
        @Field("to") phone: String,
        @Field("user_pwd") password: String,
        @Field("code") verify_code: String,
        @Field("ac") ac: String?="phone"
    ): Observable<BaseResult<String>>



}
