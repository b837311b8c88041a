package cn.sollenia.utils

import cn.sollenia.ApiConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds api services on the current ApiConfig.MOGAI_BASE_URL. All services share one client,
 * whose cookie jar keeps the login session beside the stored user (UserUtils), so it outlives
 * the process until UserUtils.logout().
 */
object Retrofit2Utils {

    private val cookieJar = object : CookieJar {
        /** Each cookie is stored as its domain, a space and its Set-Cookie form. */
        private fun stored() = UserUtils.prefs().getStringSet(UserUtils.KEY_COOKIES, emptySet())!!
            .mapNotNull { Cookie.parse("http://${it.substringBefore(' ')}/".toHttpUrl(), it.substringAfter(' ')) }

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val kept = stored().filterNot { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
            UserUtils.prefs().edit().putStringSet(UserUtils.KEY_COOKIES, (kept + cookies).map { "${it.domain} $it" }.toSet()).apply()
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val now = System.currentTimeMillis()
            return stored().filter { it.expiresAt >= now && it.matches(url) }
        }
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().cookieJar(cookieJar).build()
    }

    fun <T> createByGson(clazz: Class<T>): T {
        var baseUrl = ApiConfig.MOGAI_BASE_URL
        if (!baseUrl.endsWith("/")) baseUrl += "/"
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }
}
