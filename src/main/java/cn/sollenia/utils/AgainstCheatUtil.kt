package cn.sollenia.utils

import com.blankj.utilcode.util.ToastUtils

/**
 * Checked before a request goes out: a device that sends its traffic through an HTTP proxy may be
 * capturing or rewriting it, so the request is refused with a warning.
 */
object AgainstCheatUtil {

    /** Returns true (and warns) when the request must not be sent. */
    fun showWarn(service: Any): Boolean {
        val proxyHost = System.getProperty("http.proxyHost")
        if (proxyHost.isNullOrEmpty()) return false
        ToastUtils.showShort("检测到网络代理，请关闭后重试")
        return true
    }
}
