/*
 * Dialog themed with CastScreenDialogStyle that carries a caller-given dialogHeight value.
 */
package cn.sollenia.ui.play

import android.app.Dialog
import android.content.Context

import com.dramenex.hongma.R

class CastScreenDialog(context: Context, val dialogHeight: Int):
    Dialog(context, R.style.CastScreenDialogStyle) {



}
