/*
 * Shows an about screen that fills in the installed app version and wires a back button plus two
 * entries, each opening YinsiActivity with its own "type" extra. getViewBinding must run before
 * initListener, since initListener reads the lateinit binding that getViewBinding sets.
 */
package cn.sollenia.ui.user

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.sollenia.base.BaseActivity
import com.dramenex.hongma.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {

    companion object {
        private const val TAG = "AboutActivity"
    }

    private lateinit var viewBinding: ActivityAboutBinding


    override fun getViewBinding(): ViewBinding {
        viewBinding = ActivityAboutBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initListener() {
        super.initListener()
        viewBinding.textversion.text = this.getVersionName()
        viewBinding.ivBack.setOnClickListener {
            finish()
        }

        // Only the "type" value, "yinsi" here and "xieyi" below, tells the two launches apart.
        viewBinding.yinsizhengce.setOnClickListener {
            val intent = Intent(this,YinsiActivity::class.java)
            val bundle = Bundle()
            bundle.putString("type","yinsi")
            intent.putExtras(bundle)
            startActivity(intent)
        }

        viewBinding.yonghuxieyi.setOnClickListener {
            val intent = Intent(this,YinsiActivity::class.java)
            val bundle = Bundle()
            bundle.putString("type","xieyi")
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    //打开app包获取APP版本号
    private fun getVersionName():String {
        // Looks up this app's own package; a null versionName and a failed lookup both give the
        // same fallback label, so the caller always gets a string.
        return try {
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            packInfo.versionName?:"未知版本"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "未知版本"
        }
    }
}
