/*
 * Handles login and registration: each button reads the trimmed username and password fields,
 * rejects blanks with a toast, and sends the request through RequestManager with a LoadingObserver
 * dialog tied to this activity. A successful register call chains into login with the same pair. A
 * successful login shows a toast, posts a LoginBean on the default EventBus for its subscribers,
 * then finishes the screen. Before every request AgainstCheatUtil.showWarn is consulted, and when
 * it returns true no request is sent. Any ResponseException is shown as a toast of its message.
 */
package cn.obtenor.vod.ui.login

import android.view.View
import android.widget.EditText

import cn.sollenia.base.BaseActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.LoadingObserver
import cn.sollenia.bean.LoginBean
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dramenex.hongma.R

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseActivity() {
    companion object {
        fun start() {
            ActivityUtils.startActivity(LoginActivity::class.java)
        }
    }

    /**
     * BaseActivity asks getViewBinding first; since this class does not override it, this layout
     * supplies the content.
     */
    override fun getLayoutResID(): Int = R.layout.activity_login

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_login).setOnClickListener {
            val username = text(R.id.et_username)
            val password = text(R.id.et_password)
            // The check runs on trimmed text, so a field holding only spaces counts as empty.
            if (username.isEmpty() || password.isEmpty()) {
                ToastUtils.showShort("账号和密码不能为空")
                return@setOnClickListener
            }
            login(username, password)
        }
        findViewById<View>(R.id.btn_register).setOnClickListener {
            val username = text(R.id.et_username)
            val password = text(R.id.et_password)
            val repassword = text(R.id.et_repassword)
            // The repeat password is only checked for blank here and is sent on to register
            // unchanged.
            if (username.isEmpty() || password.isEmpty() || repassword.isEmpty()) {
                ToastUtils.showShort("账号、密码和确认密码不能为空")
                return@setOnClickListener
            }
            register(username, password, repassword)
        }
    }

    /**
     * Trims before converting, e.g. "  ab " becomes "ab".
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.trim().toString()

    private fun login(username: String, password: String) {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        // A true result stops the request before any loading dialog appears.
        if (AgainstCheatUtil.showWarn(apiService)) {
            return
        }
        RequestManager.execute(this, apiService.login(username, password), object : LoadingObserver<String>(mActivity) {
            override fun onSuccess(data: String?) {
                ToastUtils.showShort("登录成功")
                EventBus.getDefault().post(LoginBean())
                finish()
            }

            override fun onError(e: ResponseException) {
                ToastUtils.showShort(e.errorMessage)
            }
        })
    }

    /**
     * A successful registration logs in with the same account, so the session cookie is set
     * before LoginBean is posted.
     */
    private fun register(username: String, password: String, repassword: String) {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        if (AgainstCheatUtil.showWarn(apiService)) {
            return
        }
        RequestManager.execute(this, apiService.register(username, password, repassword), object : LoadingObserver<String>(mActivity) {
            override fun onSuccess(data: String?) {
                login(username, password)
            }

            override fun onError(e: ResponseException) {
                ToastUtils.showShort(e.errorMessage)
            }
        })
    }
}
