/*
 * Activity whose getViewBinding hides the status bar, inflates the cast-screen binding, keeps it
 * in a field and returns it.
 */
package cn.sollenia.ui.play

import androidx.viewbinding.ViewBinding

import cn.sollenia.base.BaseActivity

import com.blankj.utilcode.util.BarUtils
import com.dramenex.hongma.databinding.ActivityCastScreenBinding

class CastScreenActivity : BaseActivity() {
    /**
     * Set only when getViewBinding runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityCastScreenBinding

    override fun getViewBinding(): ViewBinding {
        BarUtils.setStatusBarVisibility(this, false)
        viewBinding= ActivityCastScreenBinding.inflate(layoutInflater)
        return viewBinding
    }


}
