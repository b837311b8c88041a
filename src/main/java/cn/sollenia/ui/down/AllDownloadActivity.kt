package cn.sollenia.ui.down

import android.view.View

import cn.sollenia.base.BaseActivity
import com.dramenex.hongma.R

/**
 * The download list. Nothing is downloaded in this app, so it only shows the empty view.
 */
class AllDownloadActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_all_download

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
    }
}
