package cn.sollenia.ui.play

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dramenex.hongma.R

/**
 * A comment input box. Sending non-empty text hands it to the listener and closes the dialog.
 */
class CommentDialog(activity: Activity, title: String) : Dialog(activity) {
    private var listener: OnCommentSubmitClickListener? = null

    init {
        setContentView(R.layout.dialog_comment)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<View>(R.id.btn_send).setOnClickListener {
            val text = findViewById<EditText>(R.id.et_comment).text.trim().toString()
            if (text.isEmpty()) {
                ToastUtils.showShort("内容不能为空")
                return@setOnClickListener
            }
            listener?.sendComment(text)
            listener?.onCommentSubmit(text)
            dismiss()
        }
    }

    fun setOnCommentSubmitClickListener(listener: OnCommentSubmitClickListener) {
        this.listener = listener
    }

    /**
     * Every method has an empty default, so an implementer overrides only the ones it uses.
     */
    interface OnCommentSubmitClickListener {
        fun onCommentSubmit(comment: String) {}

        fun sendComment(msg: String) {}

        fun replayComment(msg: String, commentId: String, pid: String) {}
    }
}
