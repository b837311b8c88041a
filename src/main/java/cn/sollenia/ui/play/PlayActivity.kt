/*
 * startByPlayScore puts the id in the extras and starts the activity, and onCreate reads it back
 * and requests that video's detail from VodService. On success, a VideoDetailFragment built from
 * the result goes into the play container. A failed request shows its error message as a toast,
 * and the back view closes the screen.
 */
package cn.sollenia.ui.play

import android.os.Bundle
import android.view.View

import cn.sollenia.base.BaseActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.BaseObserver
import cn.sollenia.bean.VodBean
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dramenex.hongma.R

/**
 * Loads one video's detail by id and shows it in a VideoDetailFragment.
 */
class PlayActivity : BaseActivity() {
    companion object {
        private const val VOD_ID = "vodId"

        fun startByPlayScore(vodId: Int) {
            val extras = Bundle()
            extras.putInt(VOD_ID, vodId)
            ActivityUtils.startActivity(extras, PlayActivity::class.java)
        }
    }

    override fun getLayoutResID(): Int = R.layout.activity_play

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        // If the extra is missing, the id defaults to 0 and that id is still requested.
        val vodId = intent.getIntExtra(VOD_ID, 0)
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        RequestManager.execute(this, apiService.getVideoDetail(vodId, 6, null, null), object : BaseObserver<VodBean>() {
            override fun onSuccess(data: VodBean) {
                // The fragment is added only after the response arrives, so the container stays
                // empty while loading and after an error.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_play_container, VideoDetailFragment.newInstance(data, 0, 0))
                    .commit()
            }

            override fun onError(e: ResponseException) {
                ToastUtils.showShort(e.errorMessage)
            }
        })
    }
}
