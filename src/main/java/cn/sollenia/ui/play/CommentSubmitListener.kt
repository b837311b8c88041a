/*
 * Hands text submitted from a CommentDialog to the fragment's commitComment method.
 */
package cn.sollenia.ui.play

class CommentSubmitListener(private val fragment: VideoDetailFragment) : CommentDialog.OnCommentSubmitClickListener {
  override fun onCommentSubmit(comment: String) {
    fragment.commitComment(comment)
  }
}
