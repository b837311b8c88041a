/*
 * Manages the account screen: it shows the avatar from stored user info and sets the Qingnian
 * switch from the password saved through MMkvUtils. Clicks open dialogs that lead to network
 * calls. Each call builds a VodService with Retrofit2Utils, stops if AgainstCheatUtil.showWarn
 * returns true, and then runs through RequestManager with a LoadingObserver. Changing the avatar
 * goes from the album picker to onActivityResult and then to a multipart upload. Logout and
 * account deletion both clear UserUtils, post LogoutBean on EventBus and finish. The stored
 * password, not the switch, holds the Qingnian state, so the dialogs reset the switch to match it.
 */
package cn.obtenor.vod.ui.account

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import cn.sollenia.ApiConfig
import cn.sollenia.base.BaseActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.ui.widget.HitDialog
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.dramenex.hongma.databinding.ActivityAccountSettingBinding

import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.LoadingObserver
import cn.sollenia.bean.ChangeAvatorBean
import cn.sollenia.bean.LoginBean
import cn.sollenia.bean.LogoutBean

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

@Suppress("UNREACHABLE_CODE")
class AccountSettingActivity : BaseActivity(){
    /**
     * This is lateinit and is only assigned in getViewBinding, so reading it before that method
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var  viewBinding: ActivityAccountSettingBinding
    override fun getViewBinding(): ViewBinding {
        viewBinding=ActivityAccountSettingBinding.inflate(layoutInflater)
        return  viewBinding
    }

    override fun initView() {
        super.initView()
        val userInfo = UserUtils.getUserInfo()
        val userPortrait = userInfo?.user_portrait
        // A null user info or an empty portrait hides the avatar. Otherwise the relative path is
        // joined to ApiConfig.MOGAI_BASE_URL with a slash, so portrait "a/b.png" loads base +
        // "/a/b.png", cropped to a circle.
        if (userPortrait.isNullOrEmpty()) {
            viewBinding.ivAvatar.visibility = View.GONE
        }else {
            viewBinding.ivAvatar.visibility = View.VISIBLE
            Glide.with(mActivity)
                .load(ApiConfig.MOGAI_BASE_URL + "/" + userPortrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(viewBinding.ivAvatar)
        }
        // Any non-empty stored password means the mode is on, so the switch starts checked. This
        // change is made in code, not by a press.
        if(!TextUtils.isEmpty(MMkvUtils.Builds().loadQingnian())){
            viewBinding.switchButton1.isChecked=true
        }


    }

    override fun initListener() {
        super.initListener()
        viewBinding.rlBack.setOnClickListener {
            finish()
        }
        viewBinding.tvChangeAvator.setOnClickListener {
            initOpenAlbumHitDialog()
        }
        viewBinding.tvChangeNickname.setOnClickListener {
            ActivityUtils.startActivity(ChangeNicknameActivity::class.java)
        }
        viewBinding.tvLogout.setOnClickListener {
            logout()
        }
        viewBinding.zhuxiao.setOnClickListener { initHitDialog() }
        // This only shows a toast and saves nothing, so the switch state is not kept anywhere.
        viewBinding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                Toast.makeText(this, "定向推送开启", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "定向推送关闭", Toast.LENGTH_SHORT).show()
            }
        }
        viewBinding.switchButton1.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed){
                if (TextUtils.isEmpty(MMkvUtils.Builds().loadQingnian())) {
                    showAddQingnian()
                }else{
                    if(isChecked){
                        showOnQingnian()
                    }else{
                        showOffQingnian()
                    }
                }
            }
        }
    }
    private fun showOnQingnian(){

    }
    private fun showOffQingnian(){
        XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .autoOpenSoftInput (true)
            .asInputConfirm("关闭青少年模式", "请输入青少年模式密码", "请输入密码") { s->
                val builds = MMkvUtils.Builds()
                // As in Qsn: only the exact stored password switches the mode off, by emptying it.
                if (s == builds.loadQingnian()) {
                    builds.saveQingnian("")
                    Toast.makeText(this, "青少年模式已关闭", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "密码错误，请重新输入", Toast.LENGTH_SHORT).show()
                    // The password is still stored, so the switch is put back to checked to match
                    // it.
                    viewBinding.switchButton1.isChecked = true
                }
            }
            .show()
    }
    private fun showAddQingnian(){
        XPopup.Builder(this)
            .hasStatusBarShadow(false)
            .autoOpenSoftInput (true)
            .asInputConfirm("设置青少年模式", "青少年模式需要设置独立密码", "请输入密码") { s->
                val builds = MMkvUtils.Builds()
                // The entered text is stored as the mode password exactly as typed; empty text
                // leaves the mode off.
                builds.saveQingnian(s)
                // The switch is set to match what was saved: typing "1234" checks it, and
                // confirming empty text unchecks it.
                viewBinding.switchButton1.isChecked = !TextUtils.isEmpty(s)
            }
            .show()
    }
    /**
     * The picker opens only after the user confirms. Cancel adds nothing beyond the base listener.
     */
    private fun initOpenAlbumHitDialog() {
        HitDialog(this)
            .setTitle("温馨提示")
            .setMessage("修改头像需要访问您的存储权限")
            .setOnHitDialogClickListener(object : HitDialog.OnHitDialogClickListener() {
                override fun onOkClick(dialog: HitDialog) {
                    super.onOkClick(dialog)
                    openAlbum()
                }

                override fun onCancelClick(dialog: HitDialog) {
                    super.onCancelClick(dialog)
                }
            })
            .show()
    }
    /**
     * Account deletion in logoutUser runs only when OK is pressed in this confirmation.
     */
    private fun initHitDialog() {
        HitDialog(this)
            .setTitle("温馨提示")
            .setMessage("确认要注销账号吗")
            .setOnHitDialogClickListener(object : HitDialog.OnHitDialogClickListener() {
                override fun onOkClick(dialog: HitDialog) {
                    super.onOkClick(dialog)
                    logoutUser() // 调用注销账号的方法
                }

                override fun onCancelClick(dialog: HitDialog) {
                    super.onCancelClick(dialog)
                }
            })
            .show()
    }



    /**
     * Only a successful CHOOSE_REQUEST from openAlbum is handled. The first selected item is
     * uploaded, using cutPath when cropping succeeded and path otherwise. A cancelled pick or an
     * empty list does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.size>=1) {
                    val localMedia = selectList[0]

                    if(localMedia.isCut){
                        //是否裁剪成功
                        uploadImage(localMedia.cutPath)
                    }else{
                        uploadImage(localMedia.path)
                    }
                }
            }
        }
    }

    /**
     * This starts single-image selection with 1:1 circular cropping and no compression. The result
     * comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private fun openAlbum() {
        PictureSelector.create(mActivity)
            .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .maxSelectNum(1)   //最大选择张数
            .minSelectNum(1)   //最小选择张数
            .imageSpanCount(4)   //列表每行显示张数
            .selectionMode(PictureConfig.SINGLE)   //单选
            .previewImage(true)  //是否可预览图片
            .isCamera(false)   //是否显示拍照按钮
            .isZoomAnim(true)  //图片列表点击 缩放效果
            .enableCrop(true)  //是否裁剪
            .compress(false)  //是否压缩
            .synOrAsy(true)  //同步true或异步false 压缩
            .glideOverride(160, 160)  //highH 压缩大小，单位：像素
            .withAspectRatio(1, 1)   //比例1 : 1
            .hideBottomControls(false)
            .isGif(false)  //是否显示gif
            .freeStyleCropEnabled(true)   //裁剪框是否可拖拽
            .circleDimmedLayer(true)    //是否圆形裁剪
            .showCropFrame(true)   //是否显示裁剪矩形边框
            .showCropGrid(false)   //是否显示裁剪矩形网格
            .openClickSound(false)  //是否开启点击声音 布尔值
            .previewEggs(false)   //预览图片时 是否增强左右滑动图片体验
            .minimumCompressSize(100) //压缩图片大小kb
            .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
    }

    /**
     * The server logout comes first. Local user info is cleared only in onSuccess, so a failed
     * request leaves the stored login in place.
     */
    private fun logout() {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)//创建接口服务
        // When showWarn returns true, the action ends before any request is sent. The same guard
        // comes before every request in this class.
        if (AgainstCheatUtil.showWarn(apiService)){
            return
        }
        RequestManager.execute( this, apiService.logout(),
            object : LoadingObserver<String>( this) {
                // 观察者
                public  override fun onSuccess(data: String) {

                    UserUtils.logout() // 清除用户信息
                    EventBus.getDefault().post(LogoutBean()) // 发布退出登录的EventBus
                    finish() // 关闭当前界面
                }

                public override fun onError(e: ResponseException) {
                }
            })

    }
    private fun logoutUser() {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)//创建接口服务
        if (AgainstCheatUtil.showWarn(apiService)){
            return
        }
        val userInfo = UserUtils.getUserInfo()
        // When user info or user_id is null, observable is null, and that null is what
        // RequestManager.execute receives.
        val observable = userInfo?.user_id?.let {
            apiService.logoutUser(it)
            // 调用注销账号接口
        }

        // On success this runs the same cleanup as logout, plus a toast.
        RequestManager.execute(this, observable, object : LoadingObserver<String>(this) {
            override fun onSuccess(data: String) {
                ToastUtils.showShort("注销成功") // Toast提示
                UserUtils.logout() // 清除用户信息
                EventBus.getDefault().post(LogoutBean()) // 发布退出登录的EventBus
                finish() // 关闭当前界面
            }

            override fun onError(e: ResponseException) {
            }
        })
    }


    private fun uploadImage(imagePath: String) {
        val file = File(imagePath)
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)//创建接口服务

        if (AgainstCheatUtil.showWarn(apiService)){
            return
        }
        RequestManager.execute(this, apiService.changeAvator(body),
            object : LoadingObserver<ChangeAvatorBean>(this) {
                // 观察者
                public  override fun onSuccess(data: ChangeAvatorBean) {
                    ToastUtils.showShort("修改成功")
                    EventBus.getDefault().post(LoginBean())
                    // After the upload succeeds, the avatar is shown from the local file rather
                    // than from a server path. It is made visible here because initView hides it
                    // when no portrait was stored.
                    viewBinding.ivAvatar.visibility = View.VISIBLE
                    Glide.with(mActivity)
                        .load(file)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(viewBinding.ivAvatar);
                }

                public override fun onError(e: ResponseException) {

                }
            })
    }

}
