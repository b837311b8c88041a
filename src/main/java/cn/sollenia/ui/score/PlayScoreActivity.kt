/*
 * Each time the screen resumes, onResume asks the drama SDK for the watch history and replaces the
 * grid's data with the result. A tap passes only the drama's id to requestDrama, which fetches the
 * full drama and, when one comes back, fills DramaDetailActivity's static fields and starts it.
 */
package cn.sollenia.ui.score

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sollenia.base.BaseActivity
import cn.sollenia.ui.drama.DramaDetailActivity
import cn.sollenia.ui.specialtopic.DramaListAdapter

import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.dramenex.hongma.R

/**
 * The full drama watch history; a tap opens the drama's detail screen.
 */
class PlayScoreActivity : BaseActivity() {
    companion object {
        private const val TAG = "PlayScoreActivity"
    }

    /**
     * The detail screen gets the drama fetched fresh by requestDrama, not the list item that was
     * tapped.
     */
    private val adapter = DramaListAdapter(arrayListOf()) { drama ->
        requestDrama(drama.id) {
            // The detail screen reads these static fields, so they are set before it starts.
            DramaDetailActivity.outerDrama = it
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            startActivity(Intent(this, DramaDetailActivity::class.java))
        }
    }

    override fun getLayoutResID(): Int = R.layout.activity_play_score

    override fun initView() {
        super.initView()
        val rvPlayScore = findViewById<RecyclerView>(R.id.rv_play_score)
        rvPlayScore.layoutManager = GridLayoutManager(this, 3)
        rvPlayScore.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // If the SDK has not started, no request is made and the grid keeps its earlier data,
        // which is empty on first show.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().getDramaHistory(1, 100, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onError(error: DJXError) {
                    DemoLog.e(TAG, "getDramaHistory error = $error")
                }

                override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                    // A null list clears the grid rather than keeping old items.
                    adapter.resetData(dataList ?: emptyList())
                }
            })
        }
    }

    private fun requestDrama(id: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(listOf(id), object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                // Only the first returned drama is used. An empty or null result does nothing, and
                // an error only writes a log line.
                dataList?.firstOrNull()?.let(callback)
            }

            override fun onError(error: DJXError) {
                DemoLog.d(TAG, "request failed, code = $error")
            }
        })
    }
}
