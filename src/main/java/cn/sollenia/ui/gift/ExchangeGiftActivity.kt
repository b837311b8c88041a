/*
 * Lists gifts in a two-column grid and lets the user pick one. initData attaches the lazily built
 * adapter and loads the list with GiftService.getTaskList. Tapping an item opens a GiftPopup with
 * that gift's day, image, name and description. Confirming the popup calls chooseTask with the
 * gift id and stores the returned TaskDetailBean through MMkvUtils. viewBinding is assigned only
 * in getViewBinding, so initData and initListener depend on that call having run first.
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.ActivityExchangeGiftBinding

class ExchangeGiftActivity : BaseActivity() {

    companion object {
        private const val TAG = "GiftActivity"
    }

    /**
     * Set only by getViewBinding; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityExchangeGiftBinding

    /**
     * Built on first access, in initData, and the item click listener is attached at that time.
     */
    private val giftAdapter by lazy {
        GiftAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val giftDetail = adapter.getItem(position) as GiftListBean.GiftDetail
                XPopup.Builder(this@ExchangeGiftActivity)
                    .asCustom(
                        GiftPopup(
                            this@ExchangeGiftActivity,
                            giftDetail.sign_day,
                            ApiConfig.MOGAI_BASE_URL + "/" + giftDetail.reward_img,
                            giftDetail.reward_name,
                            giftDetail.reward_desc
                        ).apply {
                            setOnPopupActionListener(object : GiftPopup.OnPopupActionListener {

                                override fun onConfirmClick() {
                                    // The numeric id is sent as a string to chooseTask.
                                    chooseGift(giftDetail.id.toString())
                                }

                                override fun onOtherGiftsClick() {
                                }
                            })
                        }
                    ).show()
            }
        }
    }


    override fun getViewBinding(): ViewBinding {
        viewBinding = ActivityExchangeGiftBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initData() {
        super.initData()
        viewBinding.rvGiftList.adapter = giftAdapter
        // A span count of 2 places the gifts two per row.
        viewBinding.rvGiftList.layoutManager = GridLayoutManager(this, 2)

        getTaskList()
    }

    private fun getTaskList() {
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        // If showWarn returns true, no request is sent and the grid stays empty.
        if (AgainstCheatUtil.showWarn(service)) return
        RequestManager.execute(this, service.getTaskList(), object : BaseObserver<GiftListBean>() {
            override fun onSuccess(data: GiftListBean) {
                Log.i(TAG, data.toString())
                // setNewData replaces the adapter's whole list with the server's list.
                giftAdapter.setNewData(data.list)
            }

            // Failures are only logged, and only when errorMessage is non-null; the screen shows
            // nothing to the user.
            override fun onError(e: ResponseException) {
                e.errorMessage?.let {
                    Log.i(TAG, it)
                }
            }
        })
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivBack.setOnClickListener { finish() }
    }

    private fun chooseGift(id: String) {
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(service)) return
        RequestManager.execute(
            this,
            service.chooseTask(id),
            object : BaseObserver<TaskDetailBean>() {
                override fun onSuccess(data: TaskDetailBean) {
                    Log.i(TAG, data.toString())
                    // The chosen task detail is persisted here; this screen does not change its
                    // own UI after a successful choice.
                    MMkvUtils.Builds().saveTaskDetail(data)
                }

                override fun onError(e: ResponseException) {
                    e.errorMessage?.let {
                        Log.i(TAG, it)
                    }
                }
            })
    }

    private class GiftAdapter :
        BaseQuickAdapter<GiftListBean.GiftDetail, BaseViewHolder>(R.layout.item_gift) {

        override fun convert(helper: BaseViewHolder, item: GiftListBean.GiftDetail?) {
            // A null item leaves the row's views unchanged.
            item?.let {
                helper.setText(R.id.giftName, it.reward_name)
                helper.setText(R.id.giftNameDesc, it.reward_desc)
                Glide.with(helper.itemView.context)
                    .load(ApiConfig.MOGAI_BASE_URL + "/" + it.reward_img)
                    .into(helper.getView<ImageView>(R.id.ivImg))
            }
        }
    }
}
