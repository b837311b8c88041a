/*
 * Shows a two-column grid of dramas fetched page by page from the DJX SDK: the tab at position 0
 * lists recommended dramas, and every other tab lists dramas for its category. The paging state
 * (currentPage, isLoading and isLastPage) is shared by the load functions and the success and
 * error handlers. Both handlers branch on currentPage to decide whether to finish a refresh or a
 * load-more, and whether to replace or append the adapter's items. Tapping an item fetches that
 * drama by id and hands it to DramaDetailActivity through static fields before starting it.
 */
package cn.sollenia.ui.specialtopic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import cn.sollenia.base.BaseFragment
import cn.sollenia.ui.drama.DramaDetailActivity
import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.dramenex.hongma.databinding.FragmentDramaPagerBinding
import kotlin.jvm.JvmStatic

class DramaPagerFragment : BaseFragment() {

    companion object {
        private const val TAG = "DramaPagerFragment"


        /**
         * Stores the category and position under the same keys that onCreate reads back, so the
         * two sets of key strings must stay identical, including their spelling.
         */
        @JvmStatic
        fun newInstance(position: Int, category: String): DramaPagerFragment {
            return DramaPagerFragment().apply {
                arguments = Bundle().apply {
                    putString("key_data", category)
                    putInt("key_postion", position)
                }
            }
        }
    }

    private lateinit var viewBinding: FragmentDramaPagerBinding
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = FragmentDramaPagerBinding.inflate(layoutInflater)
        return viewBinding
    }

    private var position: Int = 0

    private var category: String? = null

    /**
     * Counts from 1 and is raised before each load-more request; a failed request lowers it again,
     * so it names the last page that was loaded.
     */
    private var currentPage = 1
    private val pageSize = 20
    /**
     * Guards against overlapping requests; allDramaByRecommend checks it itself, while category
     * requests rely on loadMoreCategoryData to check it.
     */
    private var isLoading = false
    /**
     * Set when a page returns fewer than pageSize items, for example 13 of 20, after which
     * load-more only closes the footer.
     */
    private var isLastPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("key_postion")
            category = it.getString("key_data")
        }
    }

    override fun initView() {
        super.initView()
        dramaAdapter = DramaListAdapter(arrayListOf()) { drama ->
            requestDrama(drama.id) { it ->
                 val intent = Intent(activity, DramaDetailActivity::class.java)
                // The drama travels through a static field rather than the intent, so it has to be
                // set before startActivity.
                DramaDetailActivity.outerDrama = it
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                activity?.startActivity(intent)
            }
        }
        viewBinding.rvDramaList.adapter = dramaAdapter
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        viewBinding.rvDramaList.layoutManager = gridLayoutManager

        initRefreshLayout()
        // A non-zero position with a null category loads nothing.
        if (position == 0) {
            loadFirstPage()
        } else {
            category?.let { loadCategoryData(it) }
        }


    }


    override fun initListener() {
        super.initListener()
    }

    private lateinit var dramaAdapter: DramaListAdapter

    private fun initRefreshLayout() {
        // Load-more picks its source with the same position test as the first load, so each tab
        // keeps paging its own list.
        viewBinding.srlRankChild.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (position == 0) {
                    loadMoreRecommendData()
                } else {
                    category?.let { loadMoreCategoryData(it) }

                }
            }

        })
    }


    private fun loadCategoryData(category: String) {
        currentPage = 1
        isLastPage = false
        requestCategoryDrama(category, 1)
    }

    private fun loadMoreRecommendData() {
        // When a request is already running or the list has ended, the footer is still finished so
        // the load-more spinner does not stay open.
        if (!isLoading && !isLastPage) {
            currentPage++
            allDramaByRecommend()
        } else {
            viewBinding.srlRankChild.finishLoadMore()
        }
    }

    private fun loadMoreCategoryData(category: String) {
        if (!isLoading && !isLastPage) {
            currentPage++
            requestCategoryDrama(category, currentPage)
        } else {
            viewBinding.srlRankChild.finishLoadMore()
        }
    }

    private fun loadFirstPage() {
        currentPage = 1
        isLastPage = false
        allDramaByRecommend()
    }

    private fun loadMoreData() {
        if (!isLoading && !isLastPage) {
            currentPage++
            allDramaByRecommend()
        }
    }

    private fun allDramaByRecommend() {
        // Returns without starting a second request while one is in flight, so the page number is
        // not fetched twice.
        if (isLoading) return
        isLoading = true
        DJXSdk.service().requestAllDramaByRecommend(currentPage, pageSize, object :
            IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                isLoading = false
                handleSuccess(data)
            }

            override fun onError(error: DJXError) {
                isLoading = false
                handleError(error)
            }


        })
    }

    private fun requestCategoryDrama(category: String, page: Int) {
        // If the SDK has not started, a load-more's page increment is undone; for example, paging
        // from 1 raises currentPage to 2, and this returns it to 1.
        if (!DJXSdk.isStartSuccess()) {
            if (page > 1) currentPage--
            viewBinding.srlRankChild.finishLoadMore(false)
            return
        }
        isLoading = true
        DJXSdk.service().requestDramaByCategory(category, page, pageSize, 0, object :
            IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                isLoading = false
                handleSuccess(data)
            }


            override fun onError(error: DJXError) {
                isLoading = false
                handleError(error)
            }
        })
    }

    private fun handleSuccess(data: List<DJXDrama>?) {
        // Page 1 finishes the pull-to-refresh and later pages finish the footer. With null data
        // the spinner still closes, but the list and isLastPage stay as they were.
        if (currentPage == 1) {
            viewBinding.srlRankChild.finishRefresh()
        } else {
            viewBinding.srlRankChild.finishLoadMore()
        }
        data?.let {
            if (currentPage == 1) {
                dramaAdapter.resetData(it)
            } else {
                dramaAdapter.addData(it)
            }
            // With pageSize 20, a page of 20 items keeps paging open, while a page of 19 marks the
            // end and shows the no-more-data footer.
            isLastPage = it.size < pageSize
            if (isLastPage) {
                viewBinding.srlRankChild.setNoMoreData(true)
            } else {
                viewBinding.srlRankChild.setNoMoreData(false)
            }
        }
    }

    private fun handleError(error: DJXError) {
        // A failed first page leaves currentPage at 1, so the next load starts from the beginning
        // again.
        if (currentPage == 1) {
            viewBinding.srlRankChild.finishRefresh(false)
        } else {
            viewBinding.srlRankChild.finishLoadMore(false)
            // The failed page is asked for again on the next load-more.
            currentPage--
        }
        DemoLog.d(TAG, "request failed, code = $error")
    }

    /**
     * Asks for a single id. On success the first returned drama gets index 1 and is passed to
     * call; an empty result, a null result or an error only leaves a log line and never calls
     * call.
     */
    private fun requestDrama(id: Long, call: (drama: DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(
            listOf(id),
            object : IDJXService.IDJXCallback<List<DJXDrama>?> {
                override fun onError(error: DJXError) {
                    DemoLog.d(TAG, "request failed, code = $error")
                }

                override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) {
                    data ?: return
                    data.takeIf { it.isNotEmpty() }?.first()?.let {
                        DemoLog.d(TAG, "request success, $it")
                        it.index = 1
                        call.invoke(it)
                    }
                }
            }
        )
    }
}
