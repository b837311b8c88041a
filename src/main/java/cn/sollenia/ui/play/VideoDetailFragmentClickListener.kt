/*
 * Routes each click to VideoDetailFragment.onHeaderClick, passing the fragment and the four
 * layouts captured at construction along with the clicked view.
 */
package cn.sollenia.ui.play

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

class VideoDetailFragmentClickListener(
  private val fragment: VideoDetailFragment,
  private val layout: LinearLayout,
  private val layoutMiddle: LinearLayout,
  private val layoutBottom: LinearLayout,
  private val frame: FrameLayout
) : View.OnClickListener {
  override fun onClick(view: View) {
    VideoDetailFragment.onHeaderClick(fragment,layout,layoutMiddle,layoutBottom,frame,view)
  }
}
