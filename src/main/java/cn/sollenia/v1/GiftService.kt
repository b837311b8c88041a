/*
 * Retrofit declarations of the endpoints named by ApiV1 constants. Each returns an RxJava
 * Observable of the server's BaseResult wrapper. Only chooseTask and taskCommit post form fields;
 * the rest are GETs without parameters.
 */
package cn.sollenia.v1

import cn.sollenia.ApiV1
import cn.sollenia.bean.BaseResult
import cn.sollenia.bean.GiftListBean
import cn.sollenia.bean.TaskCommitBean
import cn.sollenia.bean.TaskDetailBean
import cn.sollenia.bean.TodayCompletedBean
import cn.sollenia.bean.UserDetailBean
import cn.sollenia.bean.UserSignHistoryBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GiftService {
    @GET(ApiV1.TASK_LIST)
    fun getTaskList(): Observable<BaseResult<GiftListBean>>

    /**
     * Posts the chosen id as the form field "id". The reply carries the same detail type as
     * getUserTask.
     */
    @FormUrlEncoded
    @POST(ApiV1.CHOOSE_TASK)
    fun chooseTask(@Field("id") id: String): Observable<BaseResult<TaskDetailBean>>

    @GET(ApiV1.USER_TASK)
    fun getUserTask(): Observable<BaseResult<TaskDetailBean>>

    /**
     * Here the data inside BaseResult is a list.
     */
    @GET(ApiV1.USER_SIGN_HISTORY)
    fun getUserSignHistory(): Observable<BaseResult<List<UserSignHistoryBean>>>

    @GET(ApiV1.USER_DETAIL)
    fun getUserDetail(): Observable<BaseResult<UserDetailBean>>

    /**
     * type "1": a reward ad was watched; "2": a drama was watched.
     */
    @FormUrlEncoded
    @POST(ApiV1.TASK_COMMIT)
    fun taskCommit(@Field("type") type: String): Observable<BaseResult<TaskCommitBean>>

    @GET(ApiV1.TODAY_COMPLETED)
    fun getTodayCompleted(): Observable<BaseResult<TodayCompletedBean>>
}
