/*
 * Shows a fixed-width, centered notice in which a '$'-marked stretch of the message becomes a
 * tappable link. In onCreate it sizes the window and blocks cancelling. It then either strips the
 * markers and spans the marked range, or shows the message unchanged when there are fewer than two
 * markers.
 */
package cn.sollenia.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import cn.sollenia.utils.UrlUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.DialogNoticeTip2Binding

class NoticeDialog2(context: Context, val msg: String) :
    Dialog(context, R.style.DefaultDialogStyle) {

    private val viewBinding = DialogNoticeTip2Binding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.attributes?.apply {
            width = ConvertUtils.dp2px(300f)
            gravity = Gravity.CENTER
        }
        // Back presses and outside taps are ignored, so tvClose is the only way to close the
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // The text between the first and the last '$' becomes a clickable link; a lone '$' stays
        // plain text
        if (msg.count { it == '$' } > 1) {
            val start = msg.indexOfFirst {
                it == '$'
            }
            // end is already shifted for the removed first marker: "ab$xyz$c" gives start 2 and
            // end 6-1=5, and in the stripped "abxyzc" the range 2..5 is "xyz".
            val end = msg.indexOfLast {
                it == '$'
            } - 1
            // This local copy with every '$' removed shadows the property, so the span and onClick
            // both work on the stripped text.
            val msg = msg.replace("$", "")

            if (start < 0 || end < 0) {
                return
            }
            val styledText = SpannableString(msg)
            styledText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens the marked text through UrlUtils.converKeywordLoadOrSearch with an
                        // ACTION_VIEW intent.
                        val s = msg.substring(start, end)
                        Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.converKeywordLoadOrSearch(s))).let {
                            ActivityUtils.startActivity(it)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isAntiAlias = true
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )


            viewBinding.tvNotice.apply {
                movementMethod = LinkMovementMethod.getInstance()
                append(msg)
                text = styledText
            }

        } else {
            viewBinding.tvNotice.text = msg
        }
        viewBinding.tvClose.setOnClickListener {
            dismiss()
        }

    }
}
