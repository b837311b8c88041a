/*
 * Shows a tabbed drama screen whose tabs come from the DJX short-drama SDK. A ViewPager driven by
 * DramaPagerFragmentAdapter starts with one fixed title, and the category names fetched in
 * onCreate through categoryList are appended to that adapter. initView builds the adapter and
 * links the TabLayout to the pager, and initListener sends taps on the search view to
 * DramaSeekActivity. The remaining request methods call other DJX service queries and only log or
 * toast the outcome; within this file, only categoryList is invoked. Every result arrives through
 * an IDJXCallback, and categoryList's success path needs the adapter that initView assigns.
 */
package cn.sollenia.ui.specialtopic

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import cn.sollenia.base.BaseFragment
import cn.sollenia.ui.seek.DramaSeekActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.google.android.material.tabs.TabLayout
import com.dramenex.hongma.databinding.FragmentSpecialtopicBinding
import java.util.ArrayList

class CustomDramaFragment : BaseFragment() {

    /**
     * Assigned in getViewBinding, so every later view access depends on that method having run
     * first.
     */
    private lateinit var viewBinding: FragmentSpecialtopicBinding
    /**
     * Created in initView and written to again from the category callback. Being lateinit, any
     * read before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var dramaPagerFragmentAdapter: DramaPagerFragmentAdapter

    /**
     * Inflates the layout binding, keeps it in viewBinding for the other methods, and hands it
     * back to BaseFragment as a plain ViewBinding.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = FragmentSpecialtopicBinding.inflate(layoutInflater);
        return viewBinding;
    }

    companion object{
        @JvmStatic
        fun newInstance(): CustomDramaFragment {
            // Attaches an empty Bundle, so arguments is non-null even though no values are stored
            // in it.
            val fragment = CustomDramaFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    override fun initView() {
        super.initView()
        // Using childFragmentManager makes this fragment, not the hosting activity, the owner of
        // the page fragments. The second argument is the fixed initial title.
        dramaPagerFragmentAdapter=DramaPagerFragmentAdapter(childFragmentManager,"推荐")
        viewBinding.vpHome.adapter=dramaPagerFragmentAdapter
        // setupWithViewPager builds the tabs from the adapter's page titles and refreshes them
        // when the adapter notifies its data set observers. That is how titles added later by
        // categoryList can appear as tabs.
        viewBinding.tlHome.setupWithViewPager(viewBinding.vpHome)
        // The listener only logs the selected tab; the unselect and reselect callbacks do nothing.
        val onSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.e("选项卡切换！$tab")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        }
        viewBinding.tlHome.addOnTabSelectedListener(onSelectedListener)
        // Adding a listener does not report the tab that is already selected, so the first tab is
        // passed in by hand. With no tabs, getTabAt(0) returns null and the call is skipped.
        viewBinding.tlHome.getTabAt(0)?.let {
            onSelectedListener.onTabSelected(
                it
            )
        }
    }

    override fun initListener() {
        super.initListener()
        // Opens the search screen through ActivityUtils without passing any extras.
        viewBinding.tvHomeSeek.setOnClickListener {
            ActivityUtils.startActivity(DramaSeekActivity::class.java)
        }
    }

    /**
     * Requests recommended dramas with arguments 1 and 20 and shows a toast for either outcome,
     * besides logging each returned drama.
     */
    fun allDramaByRecommend() {
        DJXSdk.service().requestAllDramaByRecommend(
            1,
            20,
            object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onError(error: DJXError) {
                    Toast.makeText(activity,"请求失败",Toast.LENGTH_SHORT).show()
                    DemoLog.d("CustomDramaFragment", "request failed, code = $error")
                }

                override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                    Toast.makeText(activity,"请求成功",Toast.LENGTH_SHORT).show()
                    // When dataList is null, the safe call makes the message end in "null", and
                    // the loop below is skipped.
                    DemoLog.d("CustomDramaFragment", "request success, drama size = " + dataList?.size)
                    if (dataList != null) {
                        for (drama in dataList) {
                            DemoLog.d("CustomDramaFragment", "drama:" + drama)
                        }
                    }
                }
            })
    }

    fun requestAllDrama() {
        // Guards the service call; when the SDK has not started, a toast is shown and no request
        // is made.
        if (DJXSdk.isStartSuccess()) {
            // The arguments are 1, 200 and true; results go only to the log.
            DJXSdk.service().requestAllDrama(1, 200, true,
                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request failed, code = $error"
                        )
                    }

                    override fun onSuccess(
                        dataList: List<DJXDrama>?,
                        others: DJXOthers?
                    ) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request success, drama size = " + dataList?.size
                        )
                        if (dataList != null) {
                            for (drama in dataList) {
                                DemoLog.d(
                                    "CustomDramaFragment",
                                    "drama:$drama"
                                )
                            }
                        }
                    }
                })
        } else {
            Toast.makeText(activity,"sdk还未初始化",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the category names that become extra pager pages. When the SDK has not started, it
     * does nothing and the pager keeps only its initial page.
     */
    fun categoryList() {
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service()
                .requestDramaCategoryList(object : IDJXService.IDJXCallback<List<String>> {
                    override fun onError(error: DJXError) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request failed, code = $error"
                        )
                    }

                    override fun onSuccess(list: List<String>?, others: DJXOthers?) {
                        // A null list is ignored; a non-null list, even an empty one, is passed to
                        // addData.
                        if (list != null) {
                            // Runs inside the SDK callback and uses the lateinit adapter, so it
                            // relies on initView having run before the response arrives.
                            dramaPagerFragmentAdapter.addData(list)
                        }
                    }

                })
        }
    }

    fun requestIdDrama() {
        if (DJXSdk.isStartSuccess()) {
            // The id list is passed to requestDrama with no ids added.
            val dramaIdList: MutableList<Long> = ArrayList<Long>()
            DJXSdk.service().requestDrama(dramaIdList,
                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request failed, code = $error"
                        )
                    }

                    override fun onSuccess(
                        dataList: List<DJXDrama>?,
                        others: DJXOthers?
                    ) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request success, drama size = " + dataList?.size
                        )
                        if (dataList != null) {
                            for (drama in dataList) {
                                DemoLog.d(
                                    "CustomDramaFragment",
                                    "drama:$drama"
                                )
                            }
                        }
                    }
                })
        }
    }

    fun requestCategoryDrama() {
        if (DJXSdk.isStartSuccess()) {
            // The category and search keyword are fixed literals, so these two methods always
            // query the same values.
            val category = "都市"
            // The arguments after the category are 1, 20 and 0; each returned drama is logged with
            // a "drama category:" prefix.
            DJXSdk.service().requestDramaByCategory(
                category,
                1,
                20,
                0,
                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "drama category: request failed, code = $error"
                        )
                    }

                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request success, drama size = " + dataList?.size
                        )
                        if (dataList != null) {
                            for (drama in dataList) {
                                DemoLog.d(
                                    "CustomDramaFragment",
                                    "drama category: $drama"
                                )
                            }
                        }
                    }
                })
        }
    }

    fun searchDrama() {
        if (DJXSdk.isStartSuccess()) {
            val keyword = "荒年全村啃树皮"
            val loadMore = false
            // loadMore is false, and the paging values 1 and 20 follow the keyword; success and
            // failure are only logged.
            DJXSdk.service().searchDrama(
                keyword,
                loadMore,
                1,
                20,
                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "drama search: request failed, code = $error"
                        )
                    }

                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                        DemoLog.d(
                            "CustomDramaFragment",
                            "request success, drama size = " + dataList?.size
                        )
                        if (dataList != null) {
                            for (drama in dataList) {
                                DemoLog.d(
                                    "CustomDramaFragment",
                                    "drama search: $drama"
                                )
                            }
                        }
                    }
                })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Category loading starts in onCreate, before the view exists, so the order between the
        // response and initView building the adapter is not fixed here.
        categoryList()

    }

}
