/*
 * Builds a fresh CommentAdapter1 on each call, with setHeaderAndEmpty switched on.
 */
package cn.sollenia.ui.play

internal object CommentAdapter1Factory : Function0<VideoDetailFragment.CommentAdapter1> {
  override fun invoke(): VideoDetailFragment.CommentAdapter1 =
    VideoDetailFragment.CommentAdapter1().apply { setHeaderAndEmpty(true) }
}
