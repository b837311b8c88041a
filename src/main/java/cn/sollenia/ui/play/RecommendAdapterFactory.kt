package cn.sollenia.ui.play

import android.view.View
import cn.sollenia.bean.VodBean
import com.chad.library.adapter.base.BaseQuickAdapter

internal object RecommendAdapterFactory : Function0<VideoDetailFragment.RecommendAdapter> {
  override fun invoke(): VideoDetailFragment.RecommendAdapter {
    return VideoDetailFragment.RecommendAdapter()
      .apply {
        setOnItemClickListener(
          object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
              baseQuickAdapter: BaseQuickAdapter<*, *>,
              view: View,
              i: Int
            ) {
              // The cast assumes the adapter holds only VodBean items; any other item type throws
              // ClassCastException.
              val vod = baseQuickAdapter.getItem(i) as VodBean
            }
          })
      }
  }
}
