/*
 * Shows a two-column grid of gifts fetched from GiftService and lets the user pick one as a
 * sign-in task. initData attaches the lazily built adapter and requests the list, and the response
 * replaces the adapter's rows. Tapping a row opens a GiftPopup with that gift's details, and
 * confirming calls chooseGift with the gift id. A successful choice is saved through MMkvUtils and
 * confirmed with a toast, while failures are only logged.
 */
package cn.sollenia.ui.gift

import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import cn.sollenia.ApiConfig
import cn.sollenia.base.BaseActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.BaseObserver
import cn.sollenia.bean.GiftListBean
import cn.sollenia.bean.TaskDetailBean
import cn.sollenia.ui.widget.GiftPopup
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.v1.GiftService
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.ActivityGiftBinding

class GiftActivity : BaseActivity() {

    companion object {
        private const val TAG = "GiftActivity"
    }

    /**
     * Assigned in getViewBinding, so that call must come before initData or initListener reads it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityGiftBinding

    override fun getViewBinding(): ViewBinding {
        viewBinding = ActivityGiftBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Built on first access in initData, so the click listener is attached once before any rows
     * exist.
     */
    private val giftAdapter: GiftAdapter by lazy {

        GiftAdapter().also {

            it.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as GiftListBean.GiftDetail
                val mActivity = this@GiftActivity
                // The popup image URL joins the base URL and reward_img with a slash, e.g.
                // reward_img "a.png" becomes MOGAI_BASE_URL + "/a.png", the same form the row
                // image uses.
                val taskPopup = XPopup.Builder(mActivity)
                    .asCustom(GiftPopup(
                        mActivity,
                        item.sign_day,
                        ApiConfig.MOGAI_BASE_URL + "/" + item.reward_img,
                        item.reward_name,
                        item.reward_desc
                    ).apply {
                        setOnPopupActionListener(
                            object : GiftPopup.OnPopupActionListener {
                                override fun onConfirmClick() {
                                    // The gift id is sent as a string; the popup itself does not
                                    // send any request.
                                    chooseGift(item.id.toString())
                                }

                                override fun onOtherGiftsClick() {
                                }
                            }
                        )
                    })
                taskPopup.show()
            }
        }

    }


    override fun initData() {
        super.initData()
        viewBinding.rvGiftList.adapter = giftAdapter
        // Two columns, so for example five gifts fill three rows with a single cell in the last.
        val mGridLayoutManager = GridLayoutManager(this, 2)
        viewBinding.rvGiftList.layoutManager = mGridLayoutManager
        getTaskList()

    }


    private fun getTaskList() {
        val api = Retrofit2Utils.createByGson(GiftService::class.java)
        // When showWarn returns true the request is skipped, and the list stays as it was (empty
        // on first load).
        if (AgainstCheatUtil.showWarn(api)) return

        RequestManager.execute(this, api.getTaskList(), object : BaseObserver<GiftListBean>() {
            override fun onSuccess(data: GiftListBean) {
                Log.i(TAG, data.toString())
                // setNewData replaces the whole list rather than appending, so reloading does not
                // duplicate rows.
                giftAdapter.setNewData(data.list)
            }

            override fun onError(e: ResponseException) {
                // Errors are only logged, and only when the exception carries a message; nothing
                // is shown to the user.
                e.errorMessage?.let { Log.i(TAG, it) }
            }
        })

    }


    override fun initListener() {
        super.initListener()
        viewBinding.ivBack.setOnClickListener { finish() }
    }

    internal class GiftAdapter :
        BaseQuickAdapter<GiftListBean.GiftDetail, BaseViewHolder>(R.layout.item_gift) {
        /**
         * A null item skips binding, so none of the row's views are set.
         */
        override fun convert(helper: BaseViewHolder, item: GiftListBean.GiftDetail?) {

            item?.let {
                helper.setText(R.id.giftName, item.reward_name)
                helper.setText(R.id.giftNameDesc, item.reward_desc)
                val ivImg: ImageView = helper.getView(R.id.ivImg)
                Glide.with(helper.itemView.context)
                    .load(ApiConfig.MOGAI_BASE_URL + "/" + item.reward_img)
                    .into(ivImg)
            }

        }
    }

    internal fun chooseGift(id: String) {
        val api = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(api)) return

        RequestManager.execute(this, api.chooseTask(id), object : BaseObserver<TaskDetailBean>() {
            override fun onSuccess(data: TaskDetailBean) {
                Log.i(TAG, data.toString())
                // The chosen task detail is stored locally through MMkvUtils so that code outside
                // this screen can read it.
                MMkvUtils.Builds().saveTaskDetail(data)
                // Shown only after a successful response; a failed choice gives no on-screen
                // feedback.
                ToastUtils.showLong("奖品签到任务领取成功，去完成任务吧")
            }

            override fun onError(e: ResponseException) {
                e.errorMessage?.let { Log.i(TAG, it) }
            }
        })
    }

}
