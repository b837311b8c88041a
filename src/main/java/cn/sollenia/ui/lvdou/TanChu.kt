/*
 * Fullscreen activity with a transparent status bar that offers theme-picking dialogs. onCreate
 * sets up the window, inflates the menu layout and only then calls init to look up its button.
 * showList stores the chosen theme index through MMkvUtils and follows with a HitDialog asking for
 * a restart, while the single- and multi-choice dialogs only toast the tapped entry. Each dialog
 * is kept in a field so its own listeners can dismiss it, and showList and showSingleAlertDialog
 * share alertDialog2.
 */
package cn.sollenia.ui.lvdou

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cn.sollenia.ui.widget.HitDialog
import cn.sollenia.utils.MMkvUtils

import com.blankj.utilcode.util.ToastUtils
import com.dramenex.hongma.R

@Suppress("SameParameterValue", "UNUSED_PARAMETER")
class TanChu : AppCompatActivity() {

    /**
     * Held so a dialog's listeners can dismiss it; each is assigned before show(), so it is set by
     * the time a click arrives.
     */
    private var alertDialog2: AlertDialog? = null
    private var alertDialog1: AlertDialog? = null
    private var alertDialog3: AlertDialog? = null

    private var button1: Button? = null
    private var button2: Button? = null
    private var button3: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏全屏隐藏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.itme_menu)
        //状态栏下面不留出位置，布局直接在状态栏下面铺满，并设置状态栏透明
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = getColor(R.color.transparent)

        init()
    }

    /**
     * Looks up only button1, so it must run after setContentView, or findViewById returns null.
     */
    fun init() {
        button1 = findViewById(R.id.button1)
    }

    /**
     * Shows a three-entry theme list in the spread_dialog style; tapping an entry saves the theme,
     * then confirms with a HitDialog.
     */
    fun showList(view: View?) {
        val ss: Array<String> = arrayOf("雅之白", "梦之蓝", "幻夜黑")
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.spread_dialog)
        builder.setTitle("主题")
        builder.setItems(
            ss,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                if (i == 1) {
                    MMkvUtils.Builds().saveThemeStyle("1")
                } else if (i == 2) {
                    MMkvUtils.Builds().saveThemeStyle("2")
                } else {
                    MMkvUtils.Builds().saveThemeStyle("0")
                }
                // Closes the list before the confirmation appears; nothing here reapplies the
                // theme, which is why the message asks for a restart.
                alertDialog2!!.dismiss()
                HitDialog(this)
                    .setTitle("提示")
                    .setMessage("主题切换成功，在APP重启后生效")
                    .setOnHitDialogClickListener(object : HitDialog.OnHitDialogClickListener() {
                        override fun onCancelClick(dialog: HitDialog) {
                            super.onCancelClick(dialog)
                        }

                        // Confirming only shows a toast asking for a manual restart; no restart is
                        // triggered here.
                        override fun onOkClick(dialog: HitDialog) {
                            super.onOkClick(dialog)
                            ToastUtils.showShort("请手动重启APP")
                        }
                    }).show()


            })
        alertDialog2 = builder.create()
        alertDialog2!!.show()
    }

    //单选
    fun showSingleAlertDialog(view: View?) {
        // One-entry list with position 0 pre-checked; tapping a row toasts its label.
        val items: Array<String?> = arrayOf("暂无")
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("经典主题")
        builder.setSingleChoiceItems(
            items,
            0,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                Toast.makeText(
                    this,
                    items[i],
                    Toast.LENGTH_SHORT
                ).show()
            })
        // alertDialog2 is reassigned to this dialog below before show(), so both buttons close
        // this dialog rather than an earlier theme list.
        builder.setPositiveButton("确定",
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                alertDialog2!!.dismiss()
            })
        builder.setNegativeButton("取消",
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                alertDialog2!!.dismiss()
            })
        alertDialog2 = builder.create()
        alertDialog2!!.show()
    }

    fun showMutilAlertDialog(view: View?) {
        val items: Array<String?> = arrayOf("暂无")
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("卡通主题")
        // Null checked states start every row unchecked; the listener gets b = true when a row
        // becomes checked and false when it is cleared, and toasts accordingly.
        builder.setMultiChoiceItems(
            items,
            null,
            object : DialogInterface.OnMultiChoiceClickListener {
                override fun onClick(dialogInterface: DialogInterface?, i: Int, b: Boolean) {
                    if (b) {
                        Toast.makeText(this@TanChu, "选择" + items[i], Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            this@TanChu,
                            "取消选择" + items[i],
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        // Both buttons close the dialog held in alertDialog3, which is assigned just before
        // show().
        builder.setPositiveButton("确定",
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                alertDialog3!!.dismiss()
            })
        builder.setNegativeButton("取消",
            DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                alertDialog3!!.dismiss()
            })
        alertDialog3 = builder.create()
        alertDialog3!!.show()
    }


}
