package cn.sollenia.v1

import cn.sollenia.bean.AdConfigObj
import cn.sollenia.bean.BaseResult
import cn.sollenia.bean.StartBean

import io.reactivex.Observable

import retrofit2.http.GET

interface StartService {
    /**
     * A standalone script that answers a bare JSON array, not a BaseResult.
     */
    @GET("/99app/guangg.php")
    fun getAdConfig(): Observable<List<AdConfigObj>>

    @GET("/icciu_api.php/v1.main/startup")
    fun getStart(): Observable<BaseResult<StartBean>>
}
