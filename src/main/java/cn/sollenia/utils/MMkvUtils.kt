package cn.sollenia.utils

import android.content.Context
import android.content.SharedPreferences
import cn.sollenia.App
import cn.sollenia.bean.PlayScoreBean
import cn.sollenia.bean.StartBean
import cn.sollenia.bean.TaskDetailBean
import com.google.gson.Gson

/**
 * Key-value store of the app. It keeps its values in SharedPreferences, because MMKV's native
 * library does not load on the JVM.
 */
class MMkvUtils private constructor() {

    companion object {
        private const val PREFS_NAME = "mmkv"
        private const val QSN_PREFS_NAME = "QsnPrefs"
        private const val KEY_THEME_STYLE = "themeStyle"
        private const val KEY_TASK_DETAIL = "taskDetail"
        private const val KEY_PLAY_SCORE = "playScore"
        private const val KEY_START_BEAN = "startBean"
        private const val KEY_QSN_PASSWORD = "password"

        private val instance by lazy { MMkvUtils() }

        fun Builds(): MMkvUtils = instance
    }

    private val gson = Gson()

    private fun prefs(): SharedPreferences =
        App.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun loadThemeStyle(): String = loadString(KEY_THEME_STYLE, "")

    fun saveThemeStyle(style: String) = saveString(KEY_THEME_STYLE, style)

    fun loadString(key: String, defValue: String): String = prefs().getString(key, defValue) ?: defValue

    fun saveString(key: String, value: String) {
        prefs().edit().putString(key, value).apply()
    }

    fun loadInt(key: String, defValue: Int): Int = prefs().getInt(key, defValue)

    fun saveInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }

    fun saveTaskDetail(taskDetail: TaskDetailBean) = saveString(KEY_TASK_DETAIL, gson.toJson(taskDetail))

    /** defValue is the JSON used when nothing is stored; an empty text gives null. */
    fun loadTaskDetail(defValue: String): TaskDetailBean? =
        fromJson(loadString(KEY_TASK_DETAIL, defValue), TaskDetailBean::class.java)

    fun savePlayScore(playScore: PlayScoreBean) = saveString(KEY_PLAY_SCORE, gson.toJson(playScore))

    fun saveStartBean(startBean: StartBean) = saveString(KEY_START_BEAN, gson.toJson(startBean))

    /** defValue is the JSON used when nothing is stored; an empty text gives null. */
    fun loadStartBean(defValue: String): StartBean? =
        fromJson(loadString(KEY_START_BEAN, defValue), StartBean::class.java)

    /** The teen-mode password, in the same store that Qsn uses. */
    fun loadQingnian(): String? =
        App.getApplication().getSharedPreferences(QSN_PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_QSN_PASSWORD, "")

    fun saveQingnian(password: String) {
        App.getApplication().getSharedPreferences(QSN_PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(KEY_QSN_PASSWORD, password).apply()
    }

    private fun <T> fromJson(json: String, clazz: Class<T>): T? =
        if (json.isEmpty()) null else gson.fromJson(json, clazz)
}
