/*
 * Shows a configuration screen whose single button fetches one drama from the DJX SDK and then
 * opens DramaDetailActivity to play it. The click starts an asynchronous request through
 * requestDrama. Only a successful, non-empty result reaches the callback. The callback places the
 * drama and entry source on static properties of DramaDetailActivity, adds free and locked episode
 * counts as intent extras, and starts the activity. The companion's constants are string keys;
 * this file itself uses only KEY_DRAMA_FREE_SET and KEY_DRAMA_LOCK_SET, as extra names.
 */
package cn.sollenia.ui.drama

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.dramenex.hongma.R
import android.content.Intent

class DramaDetailConfigActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "DramaDetailConfigActivity"

        //drama页面关键字
        // 全局播放倍速
        const val KEY_GLOBAL_SPEED = "djxsdk_tt_player_global_speed"
        // 是否隐藏顶部信息
        const val KEY_DRAMA_HIDE_TOP_INFO = "key_drama_hide_top_info"
        // 是否隐藏剧集底部信息
        const val KEY_DRAMA_HIDE_BOTTOM_INFO = "key_drama_hide_bottom_info"
        // 是否隐藏点赞按钮
        const val KEY_DRAMA_HIDE_LIKE_BUTTON = "key_drama_hide_like_button"
        // 是否隐藏收藏按钮
        const val KEY_DRAMA_HIDE_FAVOR_BUTTON = "key_drama_hide_favor_button"
        // 是否隐藏更多按钮
        const val KEY_DRAMA_HIDE_MORE = "key_drama_hide_more"
        // 是否隐藏返回按钮
        const val KEY_DRAMA_HIDE_BACK = "key_drama_hide_back"
        // 是否隐藏奖励弹窗
        const val KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog"
        // 是否开启连续解锁
        const val KEY_DRAMA_ENABLE_CONTINUES_UNLOCK = "key_drama_enable_continues_unlock"
        // 是否开启剧集无限制
        const val KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity"
        // 播放时长
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
        // 设置免费集数
        const val KEY_DRAMA_FREE_SET = "key_drama_free_set"
        // 设置锁定集数
        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"
        // 设置广告模式
        const val KEY_DRAMA_AD_MODE = "key_drama_ad_mode"
        // 是否隐藏蜂窝网络的提示
        const val KEY_DRAMA_HIDE_CELLULAR_TOAST = "key_drama_hide_cellular_toast"
        // ICP备案号底部间距
        const val KEY_DRAMA_ICP_BOTTOM_MARGIN = "key_drama_icp_bottom_margin"
        // 修改底部距离
        const val KEY_DRAMA_BOTTOM_OFFSET = "key_drama_bottom_offset"
        // 修改顶部距离
        const val KEY_DRAMA_TOP_OFFSET = "key_drama_top_offset"
        // 插入自定义视图
        const val KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view"
        // 是否插入draw广告控件
        const val KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad"
        // draw广告配置
        const val KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config"
        // 自定义上报内容
        const val KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page"
        // 剧本顶部间距
        const val KEY_DRAMA_SCRIPT_TOP_MARGIN = "key_drama_script_top_margin"
        const val KEY_FROM_GID = "from_gid"    //来源gid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView, because initView looks up the button with
        // findViewById.
        setContentView(R.layout.drama_activity_detail_config)
        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.btn_enter_drama_detail).setOnClickListener {
            // Navigation happens only inside this callback, after the network reply, so a failed
            // or empty request leaves the user on this screen.
            requestDrama(19110L) {
                val intent = Intent(this, DramaDetailActivity::class.java)
                // The drama object goes through static properties rather than the intent, and it
                // is assigned before startActivity so it is already in place when the new activity
                // launches.
                DramaDetailActivity.outerDrama = it
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

                // The free count of 20 and the lock count of 10 are sent as Int extras under the
                // two companion keys.
                intent.putExtra(KEY_DRAMA_FREE_SET, 20)
                intent.putExtra(KEY_DRAMA_LOCK_SET, 10)

                startActivity(intent)
            }
        }
    }

    /**
     * 请求剧集信息
     * @param id 剧集id
     * @param callback 请求成功后回调第一部剧集
     */
    private fun requestDrama(id: Long, callback: (drama: DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(
            listOf(id),
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onError(error: DJXError) {
                    Toast.makeText(this@DramaDetailConfigActivity, "请求失败", Toast.LENGTH_SHORT).show()
                    // On error only a toast and a log line result; the callback is never called.
                    DemoLog.d(TAG, "request failed, code = $error")
                }

                override fun onSuccess(dramas: List<DJXDrama>?, others: DJXOthers?) {
                    Toast.makeText(this@DramaDetailConfigActivity, "请求成功", Toast.LENGTH_SHORT).show()
                    // A null or empty list stops the chain here, so the "success" toast still
                    // appears but callback is not invoked. When several dramas come back, only the
                    // first is used.
                    dramas?.takeIf { it.isNotEmpty() }?.first()?.let {
                        DemoLog.d(TAG, "request success, $it")
                        // Mutates the returned drama in place before handing it on, so the
                        // receiver gets index 1.
                        it.index = 1  //设置剧集索引
                        callback(it)
                    }
                }

            })
    }
}
