/*
 * Shows a fixed-width, centered notice in which the first web address, found by plain text search,
 * becomes a tappable link. The binding is inflated and set as content at construction. onCreate
 * then sizes the window to 300dp and blocks cancelling. It builds the span and puts it on the
 * notice text with a link movement method, so taps reach the span.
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
import com.dramenex.hongma.databinding.DialogNoticeTipBinding

class NoticeDialog(context: Context, val msg: String) :
    Dialog(context, R.style.DefaultDialogStyle) {

    /**
     * Declared before the init block, so it is already inflated when setContentView runs.
     */
    private val viewBinding = DialogNoticeTipBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(viewBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.attributes?.apply {
            width = ConvertUtils.dp2px(300f)
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val start = msg.indexOf("www")
        val end = msg.indexOf("com", start) + 3
        val styledText = SpannableString(msg)
        // Only an address with both "www" and a later "com" is linked; other text stays plain.
        if (start >= 0 && end >= start + 3) styledText.setSpan(object: ClickableSpan() {
            override fun onClick(widget: View) {
                // Slices the same range again on each tap and opens it through
                // UrlUtils.converKeywordLoadOrSearch in an ACTION_VIEW intent.
                val s = this@NoticeDialog.msg.substring(start, end)
                Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.converKeywordLoadOrSearch(s))).let {
                    ActivityUtils.startActivity(it)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isAntiAlias = true
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        viewBinding.tvNotice.apply {
            movementMethod = LinkMovementMethod.getInstance()
            append(msg)
            text = styledText
        }

        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }

    }
}
