/*
 * Hosts an SDK Draw widget (a short-drama feed) inside this fragment's layout. When the view is
 * created and the SDK has started, initDrawWidget builds a listener and draw params from the flag
 * fields and creates the widget. The widget's own fragment is then added as a child into
 * fl_container. Later show/hide and user-visibility changes are passed on to that child fragment.
 * When custom detail is on, entering a drama hands the drama to DramaDetailActivity through its
 * static fields and starts that activity.
 */
package cn.sollenia.ui.live

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import cn.sollenia.base.BaseMainFragment
import cn.sollenia.ui.drama.DramaDetailActivity

import com.bytedance.sdk.demo.djx.utils.DefaultAdListener
import com.bytedance.sdk.demo.djx.utils.DefaultDramaListener
import com.bytedance.sdk.demo.djx.utils.DefaultDramaUnlockListener
import com.bytedance.sdk.demo.djx.utils.DefaultDrawListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.IDJXWidgetFactory
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.dramenex.hongma.R

import org.greenrobot.eventbus.EventBus

class LiveKotlinFragment : BaseMainFragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fl_container: FrameLayout

    /**
     * Stays null until initDrawWidget runs, and stays null for good if the SDK had not started, so
     * the safe calls in the visibility overrides do nothing.
     */
    private var idjxWidget: IDJXWidget? = null

    // 是否隐藏互动栏红心
    private var isHideLike: Boolean = false
    // 是否隐藏互动栏收藏
    private var isHideFavor: Boolean = false
    // 是否隐藏详情信息
    private var isHideInfo: Boolean = false
    // 是否隐藏入口
    private var isHideEnter: Boolean = false
    // 是否插入自定义标题视图
    private var isInsertCustomView: Boolean = false
    // 设置信流类型
    private var channelType: Int = 1
    // 设置内容类型
    private var contentType: Int = 1

    // 是否自定义详情页
    private var isCustomDetail: Boolean = true
    private var dramaFree: Int = 1
    // 详情页解锁配置参数
    private var dramaDetailFree: Int = -1
    // 置顶短剧id
    private var dramaTopId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 初始化Draw小部件。
     */
    private fun initDrawWidget() {
        // Supplies the optional overlay view for each feed item; with isInsertCustomView false the
        // SDK default from super is used instead.
        val drawListener: IDJXDrawListener = object : IDJXDrawListener() {
            override fun createCustomView(container: ViewGroup?, data: MutableMap<String, Any>?): View? {
                if (isInsertCustomView) {
                    // A missing container or data map means no overlay is drawn for this item.
                    if (null == container) return null
                    if (null == data) return null

                    // 1.代码创建或者使用自定义view，都需要添加到FrameLayout
                    val textView = TextView(container.context)
                    // Stays empty when the map has no "title" key or its value is null; otherwise
                    // it is the value's toString().
                    var title = ""
                    if (data.get("title") != null) {
                        title = data.get("title").toString()
                    }
                    textView.text = title
                    textView.setTextColor(Color.parseColor("#f1f1f1"))
                    textView.textSize = 20f

                    // 2.设置自定义View 宽高，水平居中
                    val flp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Layout param margins are in pixels, so the offset from the top varies with
                    // screen density.
                    flp.topMargin = 300
                    flp.gravity = Gravity.CENTER_HORIZONTAL
                    textView.layoutParams = flp

                    // The wrapper fills the parent, so the centered, top-margined title is placed
                    // relative to the whole item rather than to its own size.
                    val frameLayout = FrameLayout(container.context)
                    frameLayout.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    frameLayout.addView(textView)
                    return frameLayout
                } else {
                    return super.createCustomView(container, data)
                }
            }
        }

        // 进入短剧来源标识
        val from = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED

        val config: DJXDramaDetailConfig =
            DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, dramaDetailFree, DefaultDramaUnlockListener(10, null))
        config.listener(DefaultDramaListener(null))
        config.adListener(DefaultAdListener(null))

        val widgetFactory: IDJXWidgetFactory = DJXSdk.factory()
        // The fields read below are only read here, so changing a flag after the widget exists has
        // no effect until a new widget is built.
        val params: DJXWidgetDrawParams = DJXWidgetDrawParams.obtain()
        params.adOffset(0)
        params.drawContentType(contentType)
        // The next call ties hiding the channel name and switch button to channelType; for
        // example, the default of 1 hides them.
        params.drawChannelType(channelType)
        /**
         * 是否隐藏底部频道名称、频道切换按钮
         */
        params.hideChannelName(channelType == 1)
        /* 设置是否隐藏互动栏红心按钮 */
        params.hideLikeButton(isHideLike)
        /* 设置是否隐藏互动栏收藏按钮 */
        params.hideFavorButton(isHideFavor)
        /*设置短剧信息是否隐藏 */
        params.hideDramaInfo(isHideInfo)
        /* 设置剧集双列入口是否隐藏 */
        params.hideDramaEnter(isHideEnter)

        /*--使用自定义详情页-- */
        //是否自定义详情页
        if (isCustomDetail) {
            // The drama goes through static fields rather than intent extras; only the play
            // duration travels in the Intent.
            params.setEnterDelegate { context, drama, playDuration ->
                DramaDetailActivity.outerDrama = drama
                DramaDetailActivity.enterFrom = from

                val intent = Intent(
                    context,
                    DramaDetailActivity::class.java
                )
                // Lets startActivity succeed even when the context the SDK passes in is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("key_drama_play_duration", playDuration)
                context.startActivity(intent)
            }
        }
        /* --- */

        // 信流短剧免费设置
        params.dramaFree(20)
        // 置顶短剧id
        params.topDramaId(dramaTopId)
        //隐藏draw窗口右上方关闭按钮
        params.hideClose(true, null)
        // 设置Draw部件监听器
        params.listener(DefaultDrawListener(drawListener))
        // 设置Draw部件的广告监听器
        params.adListener(DefaultAdListener(null))

        // 创建 Draw 部件实例
        idjxWidget = widgetFactory.createDraw(params)
    }

    /**
     * The layout must contain a view with id fl_container, because onViewCreated looks it up by
     * that id.
     */
    override fun getLayoutResID(): Int {
        return R.layout.fragment_live
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveKotlinFragment {
            // Arguments are an empty bundle; no parameters are passed in.
            val args = Bundle()
            val fragment = LiveKotlinFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fl_container = view.findViewById(R.id.fl_container)
        // If the SDK has not started, no widget is built and the container stays empty.
        if (DJXSdk.isStartSuccess()) {
            // 初始化 Draw 部件
            initDrawWidget()
            // 获取 Draw 部件的 Fragment
            val drawFragment = idjxWidget?.getFragment()
            // The visibility hint is copied before the add, so the child starts out matching the
            // parent's current visibility.
            if (drawFragment != null) {
                // 同步可见状态
                drawFragment.setUserVisibleHint(userVisibleHint)
                // 将 Draw 部件的 Fragment 添加到容器中
                val trans = childFragmentManager.beginTransaction()
                // commitAllowingStateLoss does not throw if state is already saved, but the add
                // can then be lost on restore.
                trans.add(fl_container.id, drawFragment).commitAllowingStateLoss()
            } else {
                Log.e("LiveKotlinFragment", "Failed to create DJX widget fragment")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The parent's hidden state is passed on by hand so the Draw fragment reacts when this
        // fragment is shown or hidden.
        idjxWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Keeps the child's visibility hint in step with later parent changes, matching the copy
        // made when it was added.
        idjxWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var isInit = false
    private var lastBackTime: Long = -1
}
