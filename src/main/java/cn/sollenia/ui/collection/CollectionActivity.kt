/*
 * Shows the user's favorited dramas from the DJX SDK in a list and opens a drama's detail screen
 * when a row is tapped. On each resume, loadFavorList pulls the favorites from the SDK and hands
 * them to CollectionAdapter. A tap first fetches the full drama by id; only when that returns a
 * result does the detail screen start, with the drama passed through static fields. The edit bar
 * shares the isEditMode and isAllSelect flags between its listeners and changeEditMode, which
 * pushes the mode into the adapter. Deleting rewrites a JSON list stored in shared preferences,
 * then leaves edit mode and reloads from page 1.
 */
package cn.sollenia.ui.collection

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import cn.sollenia.base.BaseActivity
import cn.sollenia.bean.CollectionBean
import cn.sollenia.ui.drama.DramaDetailActivity
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.ActivityCollectionBinding

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CollectionActivity : BaseActivity() {
    companion object {
        /**
         * Launches the screen without the caller passing a Context.
         */
        fun start() {
            ActivityUtils.startActivity(CollectionActivity::class.java)
        }
    }

    /**
     * Assigned in getViewBinding; reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityCollectionBinding

    /**
     * Created lazily in non-edit mode; the click handler treats every item as a DJXDrama.
     */
    private val collectionAdapter by lazy {
        CollectionAdapter(false).apply {
            setOnItemClickListener { adapter, view, position ->
                val drama: DJXDrama = adapter.getItem(position) as DJXDrama

                requestDrama(drama.id) {
                    val intent = Intent(this@CollectionActivity, DramaDetailActivity::class.java)
                    // The drama reaches the detail screen through static fields rather than intent
                    // extras, so they must be set before startActivity.
                    DramaDetailActivity.outerDrama = it
                    DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                    startActivity(intent)
                }

            }
        }
    }
    /**
     * Incremented by load-more and reset to 1 after a delete.
     */
    private var curCollectionPage = 1
    private var isEditMode = false
    /**
     * Toggled by tvSelect and cleared whenever edit mode is entered.
     */
    private var isAllSelect = false
    /**
     * Must name the same preferences file that holds the "addCollectionLog" entry.
     */
    private val PREFS_NAME = "MyPrefsFile"
    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets favorites changed on the detail screen show up on return.
        loadFavorList()
    }

    private fun loadFavorList() {
        // If the SDK has not started, nothing is requested and the list keeps its current rows.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().getFavorList(0, 0,object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                    // setNewData replaces the whole list rather than appending to it.
                    collectionAdapter.setNewData(dataList)
                }

                override fun onError(error: DJXError) {
                }

            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getViewBinding(): ViewBinding {
        viewBinding = ActivityCollectionBinding.inflate(layoutInflater)
        return viewBinding
    }


    override fun initView() {
        super.initView()
        // Lets the layout draw behind a transparent status bar with dark icons.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getColor(R.color.transparent)
        viewBinding.rvCollection.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.rvCollection.adapter = collectionAdapter
    }

    override fun initListener() {
        super.initListener()
        // Flips the select-all flag and its label, then rebinds the rows and refreshes the delete
        // count.
        viewBinding.tvSelect.setOnClickListener {
            if (isAllSelect) {
                isAllSelect = false

                viewBinding.tvSelect.text = "全选"
            } else {
                isAllSelect = true

                viewBinding.tvSelect.text = "取消全选"
            }
            collectionAdapter.notifyDataSetChanged()
            changeDeleteNum()
        }

        // The count label doubles as the delete button.
        viewBinding.tvSelectCount.setOnClickListener {
            val data = getSelectCollection()
            if (data.isEmpty()) {
                ToastUtils.showShort("未选择任何数据")
            } else {
                deleteCollection(data)
            }
        }

        viewBinding.tvEdit.setOnClickListener {
            isEditMode = isEditMode.not()
            changeEditMode()
        }

        viewBinding.rlBack.setOnClickListener {
            finish()
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the fetch, so the fetch reads the new page number.
            curCollectionPage++
            getCollectionList()
        }

    }

    override fun initData() {
        super.initData()
        getCollectionList()
    }

    private fun getSelectCollection() = mutableListOf<String>().apply {

    }

    /**
     * Works one id at a time: it reads the stored JSON, removes the entry whose data.id matches,
     * and writes the list back.
     */
    private fun deleteCollection(data: MutableList<String>) {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        Log.e("deleteCollection", data.toString())

        // Remove each selected id from the locally stored collection log
        for (bookId in data){
             // The list is re-read on each pass; apply() updates the in-memory preferences at
             // once, so later passes see earlier removals.
             val sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
              val gson = Gson()
                val collectionBeansStr = sharedPreferences.getString("addCollectionLog", null)
                // The TypeToken keeps the generic type, so Gson builds a
                // MutableList<CollectionBean> rather than raw maps.
                val type = object : TypeToken<MutableList<CollectionBean>>() {}.type
                val collectionBeans: MutableList<CollectionBean> =
                    if (collectionBeansStr != null) {
                        gson.fromJson(collectionBeansStr, type)
                    } else {
                        mutableListOf()
                    }
                // Ids are compared as strings. For example, a stored list [id 5, id 7] with data
                // ["7"] is written back as [id 5]. Only the first match is removed, and an
                // unmatched id leaves the list unchanged but still rewritten.
                val position = collectionBeans.indexOfFirst { it.data.id.toString() == bookId  }
                if (position >= 0) {
                    collectionBeans.removeAt(position)
                }

                val collectionBeansStrNew = gson.toJson(collectionBeans)
                Log.e("collectionBeansStr", "collectionBeansStr=${collectionBeansStrNew}")
                val editor = sharedPreferences.edit()
                editor.putString("addCollectionLog", collectionBeansStrNew)
                editor.apply()
        }


        ToastUtils.showShort("取消成功")
        // Deleting leaves edit mode and reloads from the first page with the fresh flag.
        isEditMode = false
        changeEditMode()
        curCollectionPage = 1
        getCollectionList(true)

    }

    /**
     * Entering edit mode shows the edit bar and resets select-all; leaving it hides the bar. Both
     * branches hand the flag to the adapter.
     */
    private fun changeEditMode() {
        if (isEditMode) {
            viewBinding.tvEdit.text = "取消"
            viewBinding.breakLine.visibility = View.VISIBLE
            viewBinding.rlEdit.visibility = View.VISIBLE
            isAllSelect = false
            viewBinding.tvSelect.text = "全选"
            collectionAdapter.notifyDataSetChanged()
        } else {
            viewBinding.tvEdit.text = "管理"
            viewBinding.breakLine.visibility = View.GONE
            viewBinding.rlEdit.visibility = View.GONE
        }
        collectionAdapter.changeEditMode(isEditMode)
    }

    private fun getCollectionList(isFresh: Boolean = false) {
    }

    private fun changeDeleteNum() {
        // The label reads "删除(n)", where n comes from getSelectCount.
        viewBinding.tvSelectCount.text = "删除(${getSelectCount()})"
    }

    private fun getSelectCount(): Int {
        return 0
    }

    private fun requestDrama(id: Long, callback:(DJXDrama) -> Unit) {
        // Asks for a single id, and calls back only with the first drama of a non-empty result.
        DJXSdk.service().requestDrama(listOf(id), object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                if (!dataList.isNullOrEmpty()) {
                    callback.invoke(dataList.first())
                }
            }

            override fun onError(error: DJXError) {
            }

        })
    }

    /**
     * Holds the edit flag and binds each drama's title, description and cover into
     * item_collection.
     */
    class CollectionAdapter(var isEditMode: Boolean = false) :
        BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_collection) {
        override fun convert(helper: BaseViewHolder, item: DJXDrama?) {
            item?.run {
                helper.setText(R.id.tvName, title)
                helper.setText(R.id.tv_desc, desc)
                // The cover is center-cropped first and then given 20px rounded corners with no
                // margin; if loading fails, the error drawable is shown.
                val multi = MultiTransformation<Bitmap>(
                    CenterCrop(),
                    RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)
                )
                Glide.with(helper.itemView.context)
                    .load(coverImage)
                    .error(R.drawable.error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(helper.getView<ImageView>(R.id.ivImg))
            }
        }

        /**
         * Replaces the flag and rebinds every row so they all reflect the new mode.
         */
        fun changeEditMode(boolean: Boolean) {
            isEditMode = boolean
            notifyDataSetChanged()
        }

    }
}
