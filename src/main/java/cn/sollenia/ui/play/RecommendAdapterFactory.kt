/*
 * Builds a new RecommendAdapter on each call and attaches an item click listener to it before
 * returning it.
 */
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
              adapter: BaseQuickAdapter<*, *>,
              view: View,
              position: Int
            ) {
              // An item at this position that is not a VodBean makes this cast throw
              // ClassCastException.
              val vod = adapter.getItem(position) as VodBean
            }
          })
      }
  }
}
