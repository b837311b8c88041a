/*
 * Lets the user edit their nickname. The finish button trims the input, rejects empty text with a
 * toast, and otherwise sends it through VodService.changeNickname after the
 * AgainstCheatUtil.showWarn check. On success it shows a toast, posts LoginBean on EventBus and
 * closes. The back button closes without sending anything.
 */
package cn.obtenor.vod.ui.account

import androidx.viewbinding.ViewBinding

import cn.sollenia.base.BaseActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.LoadingObserver
import cn.sollenia.bean.LoginBean
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ToastUtils
import com.dramenex.hongma.databinding.ActivityChangeNicknameBinding

import org.greenrobot.eventbus.EventBus

class ChangeNicknameActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityChangeNicknameBinding

    override fun getViewBinding(): ViewBinding {
        viewBinding = ActivityChangeNicknameBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initListener() {
        super.initListener()
        viewBinding.rlBack.setOnClickListener {
            finish()
        }
        viewBinding.tvFinish.setOnClickListener {
            changeNickname()
        }
    }

    private fun changeNickname() {
        // The text is trimmed before conversion, so "  Tom " is sent as "Tom" and input of only
        // spaces counts as empty.
        val nickname = viewBinding.etNickname.text.trim().toString()
        if (nickname.isEmpty()) {
            ToastUtils.showShort("不能为空")
            return
        }

        val apiService = Retrofit2Utils.createByGson(VodService::class.java)//创建接口服务
        if (AgainstCheatUtil.showWarn(apiService)){
            return
        }
        RequestManager.execute(this, apiService.changeNickname(nickname), object : LoadingObserver<String>(mActivity) {
            override fun onSuccess(data: String) {
                ToastUtils.showShort("修改成功")
                EventBus.getDefault().post(LoginBean())
                finish()
            }

            override fun onError(e: ResponseException) {
            }
        })
    }
}
