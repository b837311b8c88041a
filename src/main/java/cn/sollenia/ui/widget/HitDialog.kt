/*
 * Builds its content once in init. The setters fill in the texts and return the dialog so that
 * calls can chain, and each click goes to whichever listener is set when it happens.
 */
package cn.sollenia.ui.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.dramenex.hongma.R

/**
 * A title, a message and cancel/ok buttons. Both buttons go to the listener, whose defaults just
 * close the dialog.
 */
class HitDialog(context: Context) : Dialog(context) {
    private var listener = OnHitDialogClickListener()

    init {
        setContentView(R.layout.dialog_hit)
        // The lambdas read the listener field at click time, so a listener set after init still
        // receives the clicks.
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { listener.onOkClick(this) }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { listener.onCancelClick(this) }
    }

    fun setTitle(title: String): HitDialog {
        findViewById<TextView>(R.id.tv_title).text = title
        return this
    }

    fun setMessage(message: String): HitDialog {
        findViewById<TextView>(R.id.tv_message).text = message
        return this
    }

    fun setOnHitDialogClickListener(listener: OnHitDialogClickListener): HitDialog {
        this.listener = listener
        return this
    }

    /**
     * An override that skips dismiss leaves the dialog open.
     */
    open class OnHitDialogClickListener {
        open fun onOkClick(dialog: HitDialog) {
            dialog.dismiss()
        }

        open fun onCancelClick(dialog: HitDialog) {
            dialog.dismiss()
        }
    }
}
