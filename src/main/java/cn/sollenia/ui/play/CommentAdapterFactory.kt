/*
 * Builds a fresh CommentAdapter on each call, with setHeaderAndEmpty switched on.
 */
package cn.sollenia.ui.play

internal object CommentAdapterFactory : Function0<VideoDetailFragment.CommentAdapter> {
  override fun invoke(): VideoDetailFragment.CommentAdapter =
    VideoDetailFragment.CommentAdapter().apply { setHeaderAndEmpty(true) }
}
