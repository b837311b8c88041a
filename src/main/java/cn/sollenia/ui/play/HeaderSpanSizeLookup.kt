/*
 * Gives every position in a GridLayoutManager a span of three.
 */
package cn.sollenia.ui.play

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return 3
  }
}
