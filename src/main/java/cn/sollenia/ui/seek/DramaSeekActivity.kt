/*
 * Runs a two-stage drama search screen on top of the DJX SDK service. The search button or the
 * keyboard's search action sends the edit text's query, and the results fill a list of titles.
 * Tapping a title copies it into the edit text and runs the same query again, this time filling a
 * detail list with covers and metadata. Only one of the two lists is visible at a time. Tapping a
 * detail row requests that drama by id and passes it to DramaDetailActivity through that
 * activity's companion properties. The binding must be inflated by getViewBinding before initView
 * or any listener reads it.
 */
package cn.sollenia.ui.seek

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import cn.sollenia.base.BaseActivity
import cn.sollenia.ui.drama.DramaDetailActivity
import cn.sollenia.utils.MyLinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.ActivityDramaSeekBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DramaSeekActivity : BaseActivity() {
    companion object {
        private const val TAG ="DramaSeekActivity"
    }
    /**
     * Assigned only in getViewBinding, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityDramaSeekBinding

    override fun getViewBinding(): ViewBinding {
        // The status bar is hidden here, before inflation, so the layout is built with it already
        // gone.
        BarUtils.setStatusBarVisibility(this, false)
        viewBinding = ActivityDramaSeekBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }



    override fun initView() {
        super.initView()

        // Reading the lazy adapters here creates them on first access, which also registers their
        // item click listeners.
        viewBinding.rvSeekResult.layoutManager = MyLinearLayoutManager(getMActivity())
        viewBinding.rvSeekResult.adapter = duanjuTitleAdapter
        viewBinding.rvSeekDetail.layoutManager = MyLinearLayoutManager(getMActivity())
        viewBinding.rvSeekDetail.adapter = duanjuDetailAdapter
    }


    override fun initListener() {
        super.initListener()
        viewBinding.tvSeekSeek.setOnClickListener{
            searchDrama()
        }
        // Only IME_ACTION_SEARCH is consumed, and it hides the keyboard first; every other action
        // returns false, so the editor's default handling still runs.
        viewBinding.etSeekSeek.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                searchDrama()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        viewBinding.rlBack.setOnClickListener{
            finish()
        }
    }


    /**
     * Shows the title list and hides the detail list before the request, so the results land in
     * the visible list. It asks for page 1 with 20 items. When the SDK has not started, only a
     * toast appears and the title list keeps its earlier data.
     */
    fun searchDrama() {

        viewBinding.rvSeekResult.visibility = View.VISIBLE
        viewBinding.rvSeekDetail.visibility = View.GONE
        if (DJXSdk.isStartSuccess()) {
            // The text is read at call time, so an empty field is still sent as the query.
            val text = viewBinding.etSeekSeek.editableText.toString()
            DJXSdk.service().searchDrama(
                text, true, 1, 20,
                object : IDJXService.IDJXCallback<List<DJXDrama>?> {
                    override fun onSuccess(dramas: List<DJXDrama>?, others: DJXOthers?) {
                        DemoLog.d(TAG, "request success, drama size = " + dramas?.size)
                        // setNewData replaces the whole list rather than appending, so each query
                        // shows only its own page.
                        duanjuTitleAdapter.setNewData(dramas)
                    }

                    override fun onError(djxError: DJXError) {
                        // A failure empties the list, so no earlier query's rows stay shown.
                        DemoLog.d(TAG, "drama search: request failed, code = $djxError")
                        duanjuTitleAdapter.setNewData(null)
                        ToastUtils.show("加载失败")
                    }
                })
        } else {
            ToastUtils.show("加载失败")
        }
    }

    /**
     * Mirrors searchDrama with the visibility swapped, filling the detail adapter. It relies on
     * the edit text already holding the tapped title.
     */
    fun searchDramaDetail() {
        viewBinding.rvSeekResult.visibility = View.GONE
        viewBinding.rvSeekDetail.visibility = View.VISIBLE
        if (DJXSdk.isStartSuccess()) {
            val text = viewBinding.etSeekSeek.editableText.toString()
            DJXSdk.service().searchDrama(
                text,true,1,20,
                object : IDJXService.IDJXCallback<List<DJXDrama>?> {
                    override fun onSuccess(dramas: List<DJXDrama>?, others: DJXOthers?) {
                        DemoLog.d(TAG, "request success, drama size = " + dramas?.size)
                        duanjuDetailAdapter.setNewData(dramas)
                    }

                    override fun onError(djxError: DJXError) {
                        DemoLog.d(TAG, "drama search: request failed, code = $djxError")
                        duanjuDetailAdapter.setNewData(null)
                        ToastUtils.show("加载失败")
                    }
                })
        } else {
            ToastUtils.show("加载失败")
        }
    }




    /**
     * The item is cast to a nullable DJXDrama and guarded with let, so a null item does nothing.
     */
    private val duanjuTitleAdapter: DuanjuTitleAdapter by lazy {
        val adapter = DuanjuTitleAdapter()
        adapter.setOnItemClickListener { adapter1, view, position ->
            val drama  = adapter1.getItem(position) as DJXDrama?
            drama?.let {
                // The title must be written before searchDramaDetail runs, because that method
                // reads the query back from the edit text.
                viewBinding.etSeekSeek.setText(drama.title)
                searchDramaDetail()
            }
        }
        adapter
    }

    private val duanjuDetailAdapter: DuanjuDetailAdapter by lazy {
        val adapter = DuanjuDetailAdapter()
        adapter.setOnItemClickListener { adapter1, view, position ->
            val drama  = adapter1.getItem(position) as DJXDrama?
            drama?.let {
                // Navigation happens only through this callback, so a failed or empty request
                // never opens the detail screen.
                requestDrama(drama.id) { dramaRes: DJXDrama ->
                    val intent = Intent(this, DramaDetailActivity::class.java)
                    // The drama and entry source go through companion properties rather than intent
                    // extras, so both are set before the activity is started.
                    DramaDetailActivity.outerDrama = dramaRes
                    DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                    startActivity(intent)
                }
            }
        }
        adapter
    }

    /**
     * Wraps the single id in a list and uses only the first returned drama. When the result is
     * null or empty, the callback is never invoked, although the success toast has already
     * appeared.
     */
    private fun requestDrama(dramaId: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(
            listOf(dramaId),
            object : IDJXService.IDJXCallback<List<DJXDrama>?> {
                override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                    // This toast appears on every success, including a result with no dramas.
                    Toast.makeText(this@DramaSeekActivity, "请求成功", Toast.LENGTH_SHORT).show()
                    dataList?.takeIf { it.isNotEmpty() }?.let {
                        val dramaItem = it.first()
                        if (dramaItem != null) {
                            DemoLog.d(TAG, "request success, $dramaItem")
                            // playback starts from the first episode
                            dramaItem.index = 1
                            callback.invoke(dramaItem)
                        }
                    }
                }

                override fun onError(error: DJXError) {
                    Toast.makeText(this@DramaSeekActivity, "请求失败", Toast.LENGTH_SHORT).show()
                    DemoLog.d(TAG, "request failed, code = $error")
                }
            }
        )
    }


    inner class DuanjuTitleAdapter :
        BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_duanju_seek_title_list) {
        /**
         * Null items are skipped, so the row's title text is not set for them.
         */
        override fun convert(helper: BaseViewHolder, item: DJXDrama?) {
            item?.let {
                helper.setText(R.id.tv_title,item.title)
            }
        }

    }


    inner class DuanjuDetailAdapter :
        BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_duanju_seek_result) {
        override fun convert(helper: BaseViewHolder, item: DJXDrama?) {
            item?.let {
                // The type, description and episode count are prefixed with labels; the title is
                // shown as is.
                helper.setText(R.id.item_tv_seek_result_title, item.title)
                helper.setText(R.id.item_tv_seek_result_hits, "分类：" + item.type)
                helper.setText(R.id.item_tv_seek_result_year, "介绍：" + item.desc)
                helper.setText(R.id.item_tv_seek_result_remarks, "集数：" + item.total)

                // The center crop runs before the rounding (radius 20, margin 0, all corners), so
                // the rounded corners are cut on the final cropped size rather than being cropped
                // away.
                val options = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)
                )
                // The request is tied to the row view's context. DiskCacheStrategy.ALL caches both
                // the source image and the transformed result. The error drawable replaces the
                // cover when loading fails.
                Glide.with(helper.itemView.context)
                    .load(item.coverImage)
                    .error(R.drawable.error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(options))
                    .into(helper.getView<ImageView>(R.id.item_iv_seek_result_icon))
            }
        }

    }




}
