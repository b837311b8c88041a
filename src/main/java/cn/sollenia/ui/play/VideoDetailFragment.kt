/*
 * Shows the detail panel for one video. It has a header with the title, stats, play-source tabs
 * and a horizontal episode strip, and below it a RecyclerView that lists comments. initView reads
 * the VodBean and the starting source and episode indices from the arguments that newInstance
 * packs, builds the header in initHeaderMsg, then fetches the first page of comments and of
 * same-type recommendations. The three header tabs move the single headerView between
 * commentAdapter1 and commentAdapter and switch which header sections are visible. Collected
 * titles are kept on the device as a JSON list in SharedPreferences: collection and uncollection
 * write it, and onResume reads it back. urlIndex marks the highlighted episode and changes through
 * changeCurIndex, the episode ad's callback and the order checkbox.
 */
package cn.sollenia.ui.play

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.sollenia.ApiConfig
import cn.sollenia.App
import cn.sollenia.Jiuweb
import cn.sollenia.ad.AdWebView
import cn.sollenia.ad.VideoDetailAd
import cn.sollenia.ad.VideoDetailSwitchEpisodesAd
import cn.sollenia.banner.AudioWaveView
import cn.sollenia.base.BaseFragment
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.BaseObserver
import cn.sollenia.bean.CollectionBean
import cn.sollenia.bean.CommentBean
import cn.sollenia.bean.Page
import cn.sollenia.bean.PlayFromBean
import cn.sollenia.bean.UrlBean
import cn.sollenia.bean.VodBean
import cn.sollenia.ui.home.MyDividerItemDecoration
import cn.sollenia.utils.DensityUtils
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.FragmentPlayDetailBinding

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.litepal.LitePalApplication

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Must be built through newInstance. initView reads mVodBean from the arguments and nearly every
 * later method reads mVodBean, so without them the lateinit is never set and the first access
 * throws.
 */
class VideoDetailFragment : BaseFragment() {



    /**
     * Index into vod_play_list of the source whose tab is selected first. It comes from the
     * arguments and is not updated when the user picks another tab.
     */
    private var playSourceIndex = 0 // 播放源下标
    private lateinit var mVodBean : VodBean
    /**
     * Position in selectionAdapter of the highlighted episode. SelectionAdapter.convert compares
     * each row's layout position with it, so any change needs a notifyDataSetChanged to repaint
     * the rows.
     */
    private var urlIndex = 0     //播放地址的下标
    private lateinit var viewBinding : FragmentPlayDetailBinding
    /**
     * Set in initHeaderMsg from mVodBean. Tab positions index straight into it, because one tab is
     * added per entry.
     */
    private lateinit var vod_play_list: List<PlayFromBean>
    /**
     * Keeps the inflated binding in viewBinding, through which initView and the comment callbacks
     * reach refreshLayout and rvPlayDetail.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        viewBinding  = FragmentPlayDetailBinding.inflate(layoutInflater)
        return viewBinding
    }


    /**
     * Public lateinit, filled in initHeaderMsg right before VideoDetailAd is created and loaded,
     * so code outside this class can reach the header's ad slot once the header is set up.
     */
    lateinit var adContainerLayout: ViewGroup
    private var bannerAd : VideoDetailAd? = null
    private var switchEpisodesAd : VideoDetailSwitchEpisodesAd? = null
    var isOrder = true
    /**
     * Tints refreshLayout by theme first: styles "2" and "1" pick different colors, and any other
     * or empty value keeps the layout's background.
     */
    override fun initView() {
        super.initView()
        var themeStyle = MMkvUtils.Builds().loadThemeStyle()
        if(!TextUtils.isEmpty(themeStyle)){
            if(themeStyle == "2"){
                viewBinding.refreshLayout.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white1, null))
            }else if(themeStyle == "1"){
                viewBinding.refreshLayout.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white2, null))
            }
        }
        // The arguments carry the VodBean and both indices. A missing index reads as 0 from
        // getInt, while a missing VodBean throws at the !!.
        var args = arguments
        if(args != null){
            mVodBean = args.getParcelable(VOD_BEAN)!!
            // lastVodRemarks lives in the companion object, so it is shared by every instance. The
            // fragment initialised most recently sets its value.
            lastVodRemarks = mVodBean.vodRemarks.toString()
            urlIndex = args.getInt(URL_INDEX)
            playSourceIndex = args.getInt(PLAY_SOURCE_INDEX)
        }
        // Pull-to-refresh stays off for good. Load-more starts off, and getCommentList switches it
        // on only while the server reports more comment pages.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setRefreshFooter(ClassicsFooter(mActivity))
        // The list starts on commentAdapter1 with the header attached. initHeaderMsg runs before
        // anything else here, so the rvLastest and tlPlaySource lateinits are assigned before they
        // are read.
        viewBinding.rvPlayDetail.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.rvPlayDetail.adapter = commentAdapter1
        initHeaderMsg()
        commentAdapter1.addHeaderView(headerView)


        // Both requests run on entry: the first comment page fills both comment adapters, and the
        // first same-type page fills the recommendation grid.
        getCommentList()
        getSameTypeData()
    }

    /**
     * Paging counters. curCommentPage is raised by load-more and reset to 1 by a fresh reload;
     * each response sets the other two to the next page to ask for.
     */
    private var curCommentPage = 1
    private var curSameTypePage = 1
    private var curSameActorPage = 1

    override fun onResume() {
        super.onResume()
        getCollectionState()
    }

    private var curFailIndex = - 1
    /**
     * Public hook that moves the highlight to urlIndex and scrolls the strip there. It reads
     * rvLastest, so it may only be called after initView has run initHeaderMsg.
     */
    fun changeCurIndex(urlIndex:Int){
        this.urlIndex = urlIndex
        selectionAdapter.notifyDataSetChanged()
        scrollCurIndex(rvLastest)
    }
    /**
     * find() looks for a digit run anywhere in the string, so "EP3" and "3" give true, while ""
     * and "END" give false.
     */
    fun containsDigit(str: String): Boolean {
        var pattern: Pattern = Pattern.compile("[0-9]+")
        var result: Matcher = pattern.matcher(str)
        if (result.find()) {
            return true
        }
        return false
    }
    /**
     * Fills the header from mVodBean and the stored start configuration, wires every header click,
     * builds the source tabs and episode strip, and sets up the recommendation grid. All views are
     * looked up on headerView, which is inflated on first use and reused for the life of the
     * fragment.
     */
    private fun initHeaderMsg() {
        adContainerLayout = headerView.findViewById(R.id.adContainerLayout)
        bannerAd = VideoDetailAd(this)
        bannerAd?.load()
        rvLastest = headerView.findViewById(R.id.rvLastest)
        tlPlaySource = headerView.findViewById(R.id.tlPlaySource)
        val title = headerView.findViewById<TextView>(R.id.item_tv_playinfo_title)
        val item_tv_top_title = headerView.findViewById<TextView>(R.id.item_tv_top_title)
        val intro = headerView.findViewById<TextView>(R.id.item_tv_playinfo_intro)
        val hot = headerView.findViewById<TextView>(R.id.item_tv_playinfo_hits)
        val score = headerView.findViewById<TextView>(R.id.item_tv_playinfo_score)
        val tvLastest = headerView.findViewById<TextView>(R.id.tvLastest)
        val tvLastest2 = headerView.findViewById<TextView>(R.id.tvLastests)
        val iv_lastest = headerView.findViewById<ImageView>(R.id.iv_lastest)
        val xuanji = headerView.findViewById<TextView>(R.id.xuanji)
        val xiangqing = headerView.findViewById<TextView>(R.id.xiangqing)
        val item_svv_playinfo = headerView.findViewById<TextView>(R.id.item_svv_playinfo)
        val pubdate = headerView.findViewById<TextView>(R.id.vod_pubdates)
        val checkOrder = headerView.findViewById<CheckBox>(R.id.checkOrder)
        val comment_menu = headerView.findViewById<TextView>(R.id.item_tv_playinfo_comment)
        val awvPlayerDown = headerView.findViewById<AdWebView>(R.id.awvPlayerDown)
        val picture_id_preview = headerView.findViewById<ImageView>(R.id.picture_id_preview)
        val iv_OpenVip = headerView.findViewById<LinearLayout>(R.id.iv_go_vip)
        val flContainer1 = headerView.findViewById<FrameLayout>(R.id.flContainer1)
        val ll_play_comment = headerView.findViewById<LinearLayout>(R.id.ll_play_comment)
        val guangg = headerView.findViewById<FrameLayout>(R.id.guangg)
        val textvip = headerView.findViewById<LinearLayout>(R.id.textvip)
        val bofangyuan = headerView.findViewById<LinearLayout>(R.id.bofangyuan)
        // swt is true only for a logged-in user whose stored info has group_id 3; it is used below
        // to hide iv_OpenVip.
        var swt = false
        if(UserUtils.isLogin()){
            val userinfo = UserUtils.getUserInfo()
            if(userinfo != null){
                if(userinfo.group_id ==3){
                    swt = true
                }
            }

        }
        Glide.with(this).load(mVodBean.vod_pic).into(picture_id_preview)
        // The !! makes a missing stored start bean throw here, before any ad or recommendation
        // setting is read.
        val startBean = MMkvUtils.Builds().loadStartBean("")!!
        if(startBean.ads != null){
            val ads = startBean.ads
            // iv_OpenVip is visible only when swt is false, player_down_isvip exists with status
            // 1, and its description is non-null and non-empty. Every other branch sets it to
            // GONE.
            if(!swt){//VIP检测
                if(ads.player_down_isvip != null){
                    if(ads.player_down_isvip.status == 1){
                        val description = ads.player_down_isvip.description
                        if(description != null ){
                            if(description.length != 0){
                                // With "||" in the description, the text before and after the
                                // first separator fills isvip_1 and isvip_2, so "A||B" gives "A"
                                // and "B". "A||B||C" drops "C", and a text without "||" leaves
                                // both views as the layout set them.
                                if(description.contains("||")){
                                    val split = description.split("||")
                                    headerView.findViewById<TextView>(R.id.isvip_1).text = split[0]
                                    headerView.findViewById<TextView>(R.id.isvip_2).text = split[1]
                                }
                                iv_OpenVip.visibility = View.VISIBLE
                            }else{
                                iv_OpenVip.visibility = View.GONE
                            }
                        }else{
                            iv_OpenVip.visibility = View.GONE
                        }
                    }else{
                        iv_OpenVip.visibility = View.GONE
                    }
                }else{
                    iv_OpenVip.visibility = View.GONE
                }
            }else{
                iv_OpenVip.visibility = View.GONE
            }

            if(ads.liuyan_message != null){
                if(ads.liuyan_message.status == 1){
                    val description = ads.liuyan_message.description
                    if(description != null){
                        description.length
                    }
                }
            }
            // item_tuijian shows only when app_play_recommend equals "1". Null ads, a null setting
            // or any other value hides it.
            if(startBean.app_play_recommend != null){
                if(startBean.app_play_recommend == "1"){
                    headerView.findViewById<LinearLayout>(R.id.item_tuijian).visibility = View.VISIBLE
                }else{
                    headerView.findViewById<LinearLayout>(R.id.item_tuijian).visibility = View.GONE
                }
            }else{
                headerView.findViewById<LinearLayout>(R.id.item_tuijian).visibility = View.GONE
            }
        }else{
            headerView.findViewById<LinearLayout>(R.id.item_tuijian).visibility = View.GONE
        }

        score.setOnClickListener { score() }
        // Both collect controls share one toggle, so isCollected decides whether a tap adds or
        // removes the title; the same state is reloaded on every onResume.
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect)
            .setOnClickListener {
                if (isCollected) {
                    uncollection()
                } else {
                    collection()
                }
            }
        headerView.findViewById<TextView>(R.id.tvLastest2).setOnClickListener {

        }
        headerView.findViewById<LinearLayout>(R.id.item_tv_playinfo_collect3)
            .setOnClickListener {
                if (isCollected) {
                    uncollection()
                } else {
                    collection()
                }

            }
        headerView.findViewById<LinearLayout>(R.id.tv_av_danmaku2)
            .setOnClickListener {
                UserUtils.isLogin()
            }
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_download).setOnClickListener {
            startCache()
        }
        headerView.findViewById<TextView>(R.id.fankuikk).setOnClickListener {
            // Uri.encode percent-encodes the name before it is appended, so a space in vod_name
            // becomes %20 and characters such as & stay inside the parameter. Jiuweb reads the
            // extras "url" and "name".
            var url = App.BASE_URL + "/99app/fk.php?name=" + Uri.encode(mVodBean.vod_name)

            // 通过Intent跳转
            val intent = Intent(requireContext(), Jiuweb::class.java)
            intent.putExtra("url", url)
            intent.putExtra("name", "反馈")
            startActivity(intent)
        }
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_feedback).setOnClickListener {
            val startBean = MMkvUtils.Builds().loadStartBean("")!!
            startBean.ads.sdk_Fullscreenvideo
        }
        headerView.findViewById<TextView>(R.id.pinglun).setOnClickListener {
            // The header is taken off both adapters before it is added to commentAdapter, because
            // a View can have only one parent; the call on the adapter that does not hold it finds
            // nothing to remove.
            commentAdapter1.removeHeaderView(headerView)
            commentAdapter.removeHeaderView(headerView)
            viewBinding.rvPlayDetail.adapter = commentAdapter
            commentAdapter.addHeaderView(headerView)
            // The comment tab hides the detail, source and VIP sections and shows the remenpinglun
            // pair. xiangqing and xuanji set their own sets, and all three recolor the tab labels
            // so only the active one gets the accent color.
            ll_play_comment.visibility = View.GONE
            textvip.visibility = View.GONE
            bofangyuan.visibility = View.GONE
            awvPlayerDown.visibility = View.GONE
            flContainer1.visibility = View.GONE
            // rvRecommand is first looked up as a plain View, so the cast to RecyclerView runs
            // only when the id is present in the header.
            if(headerView.findViewById<View>(R.id.rvRecommand) != null ){
                headerView.findViewById<RecyclerView>(R.id.rvRecommand).visibility = View.GONE
            }
            //item_frame
            headerView.findViewById<FrameLayout>(R.id.item_frame).visibility = View.GONE
            headerView.findViewById<LinearLayout>(R.id.tuijian).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.remenpinglun).visibility = View.VISIBLE
            headerView.findViewById<TextView>(R.id.remenpinglun2).visibility = View.VISIBLE
            viewBinding.rvPlayDetail.visibility = View.VISIBLE
            headerView.findViewById<TextView>(R.id.pinglun).setTextColor(
                Color.parseColor(
                    "#FF69B4"
                )
            )
            headerView.findViewById<TextView>(R.id.xiangqing).setTextColor(Color.parseColor("#333333"))
            headerView.findViewById<TextView>(R.id.xuanji).setTextColor(Color.parseColor("#333333"))
            // The listener is set again on every tap of pinglun, which replaces the previous one
            // rather than adding another. Inside these lambdas this is still the fragment, so
            // CommentSubmitListener gets the fragment it calls commitComment on.
            headerView.findViewById<TextView>(R.id.remenpinglun2).setOnClickListener {
                // Only logged-in users get the dialog; for anyone else the tap does nothing.
                if(UserUtils.isLogin()) {
                    val commentDialog = CommentDialog(mActivity, "讨论")
                    val onCommentSubmitClickListener = CommentSubmitListener(this)
                    commentDialog.setOnCommentSubmitClickListener(onCommentSubmitClickListener)
                    commentDialog.show()
                }
            }
        }
        // Header text: hits get a suffix, the score gets a unit, and commas in vod_class become
        // spaces, so "a,b,c" shows as "a b c".
        comment_menu.text = mVodBean.comment_num.toString()
        title.text = mVodBean.vod_name
        hot.text = mVodBean.vod_hits.toString() + "次播放"
        score.text = "${mVodBean.vod_score}分"
        item_svv_playinfo.text = mVodBean.vod_class.replace(",", " ")
        intro.setOnClickListener {

        }

        // The two comment-tab views start hidden; only the pinglun handler shows them.
        headerView.findViewById<TextView>(R.id.remenpinglun).visibility = View.GONE
        headerView.findViewById<TextView>(R.id.remenpinglun2).visibility = View.GONE
        // Either known style sets the title to white; other or empty values keep the layout's
        // title color.
        var themeStyle = MMkvUtils.Builds().loadThemeStyle()
        if(!TextUtils.isEmpty(themeStyle)){
            if(themeStyle == "2"){
                title.setTextColor(Color.parseColor("#ffffff"))
            }else if(themeStyle == "1"){
                title.setTextColor(Color.parseColor("#ffffff"))
            }
        }
        xiangqing.setOnClickListener {
            commentAdapter1.removeHeaderView(headerView)
            commentAdapter.removeHeaderView(headerView)
            viewBinding.rvPlayDetail.adapter = commentAdapter1
            commentAdapter1.addHeaderView(headerView)
            // Each return to this tab reloads recommendations. getSameTypeData asks for
            // curSameTypePage, which the last response advanced, so the grid shows the next page
            // rather than the same one.
            getSameTypeData()
            if(headerView.findViewById<View>(R.id.rvRecommand) != null ){
                headerView.findViewById<RecyclerView>(R.id.rvRecommand).visibility = View.VISIBLE
                   }
            ll_play_comment.visibility = View.VISIBLE
            textvip.visibility = View.VISIBLE
            bofangyuan.visibility = View.VISIBLE
            awvPlayerDown.visibility = View.VISIBLE
            flContainer1.visibility = View.GONE
            headerView.findViewById<FrameLayout>(R.id.item_frame).visibility = View.VISIBLE
            headerView.findViewById<LinearLayout>(R.id.tuijian).visibility = View.VISIBLE
            headerView.findViewById<TextView>(R.id.remenpinglun).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.remenpinglun2).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.pinglun).setTextColor(Color.parseColor("#333333"))
            headerView.findViewById<TextView>(R.id.xiangqing).setTextColor(
                Color.parseColor(
                    "#FF69B4"
                )
            )
            headerView.findViewById<TextView>(R.id.xuanji).setTextColor(Color.parseColor("#333333"))
        }
        iv_lastest.setOnClickListener {

        }
        xuanji.setOnClickListener {

            // The episode tab shows only flContainer1 and hides the detail sections, the
            // recommendation grid and the comment-tab views.
            commentAdapter1.removeHeaderView(headerView)
            commentAdapter.removeHeaderView(headerView)
            viewBinding.rvPlayDetail.adapter = commentAdapter1
            commentAdapter1.addHeaderView(headerView)
            ll_play_comment.visibility = View.GONE
            textvip.visibility = View.GONE
            bofangyuan.visibility = View.GONE
            awvPlayerDown.visibility = View.GONE
            flContainer1.visibility = View.VISIBLE
            headerView.findViewById<FrameLayout>(R.id.item_frame).visibility = View.GONE
            headerView.findViewById<LinearLayout>(R.id.tuijian).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.remenpinglun).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.remenpinglun2).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.pinglun).setTextColor(Color.parseColor("#333333"))
            headerView.findViewById<TextView>(R.id.xiangqing).setTextColor(Color.parseColor("#333333"))
            headerView.findViewById<TextView>(R.id.xuanji).setTextColor(
                Color.parseColor(
                    "#FF69B4"
                )
            )
            if(headerView.findViewById<View>(R.id.rvRecommand) != null ){
                headerView.findViewById<RecyclerView>(R.id.rvRecommand).visibility = View.GONE
                   }
        }

        // This runs only when vodRemarks is non-empty. It shows the shared companion copy
        // lastVodRemarks, which was set from vodRemarks in initView. Remarks containing a digit show
        // tvLastest in place of the class tags. Empty remarks leave both views at their layout
        // visibility.
        if (mVodBean.vodRemarks.length > 0) {
            tvLastest.text = lastVodRemarks
            if (containsDigit(lastVodRemarks)) {
                tvLastest.visibility = View.VISIBLE
                item_svv_playinfo.visibility = View.GONE
            } else {
                tvLastest.visibility = View.GONE
                item_svv_playinfo.visibility = View.VISIBLE
            }
        }

        // An empty vod_pubdate shows the unknown-date text instead of appending the suffix to
        // nothing.
        if (mVodBean.vod_pubdate.length > 0) {
            pubdate.text = "${mVodBean.vod_pubdate}上映"
        } else {
            pubdate.text = "上映时间：未知"
        }


        vod_play_list = mVodBean.vod_play_list
        // rvLastest scrolls horizontally with a LinearLayoutManager, which the cast in
        // scrollCurIndex depends on.
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvLastest.layoutManager = layoutManager
        rvLastest.adapter = selectionAdapter//给recyclerview设置适配器
        // With an empty vod_play_list, no tabs and no episodes are added, and the later tab select
        // finds no tab.
        if (vod_play_list.isNotEmpty()) {
            val sourcelist: MutableList<String> = ArrayList()
            for ((index, playSource) in vod_play_list.withIndex()) {
                val player_info = playSource.player_info
                val urls = playSource.urls
                // A source with an empty show name is labelled with the default name.
                val name = if (StringUtils.isEmpty(player_info.show)) "默认" else player_info.show
                val from = player_info.from
                Log.d("TAG", "initHeaderMsg: $player_info--$from")
                if (!sourcelist.contains(name)) {
                    sourcelist.add(name)
                }
                // Only the starting source's episodes are loaded into the strip here; other
                // sources are loaded when their tab is selected.
                if (index == playSourceIndex) {
                    selectionAdapter.addData(urls)
                }
                //tab
                val tab = tlPlaySource.newTab()
                // A tab is added for every source, duplicate names included, so tab position i
                // maps to vod_play_list[i], which onTabSelected and changePlaysource rely on.
                val tabView = layoutInflater.inflate(R.layout.source_tab, null)
                //获取自定义布局中的文本视图
                val textView = tabView.findViewById<TextView>(R.id.nameTextView)
                //设置文本视图的文本
                textView.text = name
                tab.customView = tabView
                tlPlaySource.addTab(tab)
            }
        }

        // The listener is attached after the tabs are added. TabLayout selects the first tab added
        // to an empty layout, and that selection happens before the listener exists, so no
        // callback fires for it.
        tlPlaySource.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // selectedTabPosition indexes vod_play_list directly. urlIndex is not reset, so
                // the highlight stays at the same position in the new source's list.
                val playSource =
                    vod_play_list[tlPlaySource.selectedTabPosition]

                selectionAdapter.setNewData(playSource.urls)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d("", "")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.d("", "")
            }
        })

        // For playSourceIndex 0 the tab is already selected, so select() triggers onTabReselected
        // and the rows from addData stay. For another index, onTabSelected replaces the rows with
        // that source's urls. An index past the last tab gives null and selects nothing.
        tlPlaySource.getTabAt(playSourceIndex)?.select()

        scrollCurIndex(rvLastest)

        //推荐列表
        val rvRecommand = headerView.findViewById<RecyclerView>(R.id.rvRecommand)
        val tvChange = headerView.findViewById<TextView>(R.id.tvChange)
        val tvSameType = headerView.findViewById<TextView>(R.id.tvSameType)
        val tvSameActor = headerView.findViewById<TextView>(R.id.tvSameActor)
        // The divider runs horizontally, and every item spans one of the three grid columns, so a
        // page of six results fills two rows.
        val dividerItemDecoration = MyDividerItemDecoration(mActivity, RecyclerView.HORIZONTAL, false)
        dividerItemDecoration.setDrawable(mActivity.resources.getDrawable(R.drawable.divider_image))
        rvRecommand.addItemDecoration(dividerItemDecoration)
        val gridLayoutManager = GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        rvRecommand.layoutManager = gridLayoutManager
        rvRecommand.adapter = recommendAdapter
        // tvChange reloads whichever kind curType names. Each call asks for the page after the
        // last one received, wrapping to 1.
        tvChange.setOnClickListener {
            when (curType) {
                TYPE_CONTENT -> {
                    getSameTypeData()
                }
                TYPE_ACTOR -> {
                    getSameActorData()
                }
            }
        }
        // The kind switches only when curType actually changes, so tapping the active label again
        // does not reload.
        tvSameType.setOnClickListener {
            if (curType != TYPE_CONTENT) {
                curType = TYPE_CONTENT
                tvSameType.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                tvSameActor.setTextColor(ColorUtils.getColor(R.color.gray_999))
                getSameTypeData()
            }
        }
        // 倒序
        checkOrder.setOnCheckedChangeListener { _, _ ->
            val data: List<UrlBean> = selectionAdapter.data
            // Every toggle, checked or not, reverses each source's urls in place, so two toggles
            // restore the original order. For the mirror below, data.size is read from the current
            // strip: with 10 episodes and urlIndex 2, the highlight moves to 10 - 1 - 2 = 7.
            val play_list = mVodBean.vod_play_list
            for (l in play_list) {
                l.urls.reverse()
            }
            // The highlight follows its episode to its reversed position.
            urlIndex = data.size - 1 - urlIndex
            // The strip is refilled from the selected tab's now-reversed list.
            selectionAdapter.setNewData(play_list[tlPlaySource.selectedTabPosition].urls)
        }
        tvSameActor.setOnClickListener {
            if (curType != TYPE_ACTOR) {
                curType = TYPE_ACTOR
                tvSameType.setTextColor(ColorUtils.getColor(R.color.gray_999))
                tvSameActor.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                getSameActorData()
            }
        }
    }

    /**
     * Both ads are released here. switchEpisodesAd exists only after the first episode tap, hence
     * the null-safe calls.
     */
    override fun onDestroy() {
        super.onDestroy()

        bannerAd?.destroy()
        switchEpisodesAd?.destroy()
    }

    private fun sendDanmu(msg: String, time: String) {
        if (msg.isEmpty()) {
            ToastUtils.showShort("请输入弹幕！")
            return
        }
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)

    }
    private fun scrollCurIndex(rvLastest: RecyclerView) {
        // 滑动到指定位置
        rvLastest.smoothScrollToPosition(urlIndex)
        // The cast requires the LinearLayoutManager set in initHeaderMsg. An offset of 0 lines
        // item urlIndex up with the start edge of the strip.
        val linearLayoutManager = rvLastest.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(urlIndex, 0)
    }

    override fun initListener() {
        super.initListener()
        // Each load-more raises curCommentPage before fetching, so getCommentList appends that
        // page to both comment adapters.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            curCommentPage++
            getCommentList()
        }
    }

    //评论列表的适配器
    private val commentAdapter by lazy {
        // Two adapters hold the same comment rows in different item layouts: commentAdapter backs
        // the comment tab, and commentAdapter1 backs the detail and episode tabs. Both receive
        // every page from getCommentList.
        CommentAdapter()
    }
    private val commentAdapter1 by lazy {
        CommentAdapter1()
    }

    private val recommendAdapter by lazy {
        initRecommendAdapter()

    }
    private val DanMuColor = "#FFFFFFFF"
    /**
     * Adds or replaces this title in the JSON list stored under "addCollectionLog", then switches
     * both collect controls to their collected look. No request is sent; the list lives only in
     * SharedPreferences.
     */
    private fun collection() {
        val service = Retrofit2Utils.createByGson(VodService::class.java)

        Log.e("collection", "1111111111----")


        val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val gson = Gson() // Create Gson instance

        val storedCollectionStr = sharedPreferences.getString("addCollectionLog", null)

        val bean = CollectionBean()
        val dataBean = CollectionBean.DataBean()
        val typeBean = CollectionBean.DataBean.TypeBean()
        // TypeToken keeps the generic list type at runtime, so Gson builds CollectionBean elements
        // rather than untyped maps.
        val collectionBeanType = object : TypeToken<MutableList<CollectionBean>>() {}.type

        val modifiedBeanStr = gson.toJson(mVodBean)
        Log.e("VideoDetailFragment", "mVodBeanStr=" + modifiedBeanStr)
        dataBean.id = mVodBean.vod_id
        dataBean.name = mVodBean.vod_name
        dataBean.pic = mVodBean.vod_pic
        dataBean.vod_content = mVodBean.vod_content
        bean.data = dataBean

        typeBean.type_name = mVodBean.type.type_name
        bean.data.type = typeBean

        bean.select = true

        val collectionBeans = if (storedCollectionStr != null) {
            gson.fromJson<MutableList<CollectionBean>>(storedCollectionStr, collectionBeanType)
        } else {
            mutableListOf()
        }

        // Entries are matched by data.id, so collecting a title twice replaces its entry instead
        // of adding a duplicate. With [A, B] stored, collecting B again gives [A, B'], and
        // collecting C gives [A, B, C].
        val index = collectionBeans.indexOfFirst { it.data.id == bean.data.id }
        if (index >= 0) {
            collectionBeans[index] = bean
        } else {
            collectionBeans.add(bean)
        }

        val collectionBeansStr = gson.toJson(collectionBeans)
        Log.e("collectionBeansStr", "collectionBeansStr=" + collectionBeansStr)

        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a getCollectionState right after reads the new list.
        sharedPreferences.edit()
            .putString("addCollectionLog", collectionBeansStr)
            .apply() // 异步写入
        ToastUtils.showShort("已收藏")
        val drawablei2i = mActivity.getDrawable(R.drawable.ic_livei22)
        val drawableLovei = mActivity.getDrawable(R.drawable.ic_lovei)

        isCollected = true
        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
        // minimum size first; with empty bounds nothing would be drawn.
        drawablei2i?.setBounds(0, 0, drawablei2i.minimumWidth, drawablei2i.minimumHeight)
        drawableLovei?.setBounds(0, 0, drawableLovei.minimumWidth, drawableLovei.minimumHeight)

// Set the Drawables on the TextViews
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect)
            .setCompoundDrawables(null, drawablei2i, null, null)
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2)
            .setCompoundDrawables(drawableLovei, null, null, null)
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2).text = "已 追 剧"

    }

    /**
     * Removes the first entry whose data.id equals vod_id, writes the list back and restores the
     * uncollected look. An absent entry leaves the list unchanged, and with nothing stored an
     * empty list is written; the success toast shows in every case.
     */
    private fun uncollection() {
        val service = Retrofit2Utils.createByGson(VodService::class.java)

        val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val gson = Gson() // Create Gson instance

        val collectionBeansStr = sharedPreferences.getString("addCollectionLog", null)
        val collectionBeanType = object : TypeToken<MutableList<CollectionBean>>() {}.type

        val collectionBeans = if (collectionBeansStr != null) {
            gson.fromJson<MutableList<CollectionBean>>(collectionBeansStr, collectionBeanType)
        } else {
            mutableListOf<CollectionBean>()
        }

        // Remove the item with the given id if it exists
        val index = collectionBeans.indexOfFirst { it.data.id == mVodBean.vod_id }
        if (index >= 0) {
            collectionBeans.removeAt(index)
        }

        val modifiedCollectionBeansStr = gson.toJson(collectionBeans)
        Log.e("deletePlayScore", "playScoreBeanStr=" + modifiedCollectionBeansStr)

        sharedPreferences.edit()
            .putString("addCollectionLog", modifiedCollectionBeansStr)
            .apply() // 异步写入
        ToastUtils.showShort("取消成功")

        isCollected = false
        val drawablei2 = mActivity.getDrawable(R.drawable.ic_livei2)
        val drawablei = mActivity.getDrawable(R.drawable.ic_livei)
        // Set the bounds of the Drawable to its minimum size
        drawablei2?.setBounds(0, 0, drawablei2.minimumWidth, drawablei2.minimumHeight)
        drawablei?.setBounds(0, 0, drawablei.minimumWidth, drawablei.minimumHeight)

        // Set the Drawables on the TextViews
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect)
            .setCompoundDrawables(null, drawablei2, null, null)
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2)
            .setCompoundDrawables(drawablei, null, null, null)
        headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2).text = "追 剧"

    }
    /**
     * Drives both collect handlers. collection, uncollection and getCollectionState are the only
     * code that sets it.
     */
    private var isCollected = false
    /**
     * Name of the SharedPreferences file that the three collection methods share.
     */
    private val PREFS_NAME = "MyPrefsFile"

    /**
     * Called from onResume. It sets isCollected from the stored list, so a title removed on another
     * screen shows as not collected. With nothing stored it returns before touching the icons,
     * which keep their layout defaults.
     */
    private fun getCollectionState() {
        val service = Retrofit2Utils.createByGson(VodService::class.java)

        val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val gson = Gson() // Create Gson instance

        val collectionBeansStr = sharedPreferences.getString("addCollectionLog", null)
        val collectionBeanType = object : TypeToken<MutableList<CollectionBean>>() {}.type
        if (collectionBeansStr == null){
            return
        }
        val collectionBeans =
            gson.fromJson<MutableList<CollectionBean>>(collectionBeansStr, collectionBeanType)
        // The scan compares each stored data.id with vod_id and stops at the first match. The
        // icons below mirror the ones collection and uncollection set.
        isCollected = false
        for (collectionBean: CollectionBean in collectionBeans) {
            val id = collectionBean.data.id
            val isRepetition = id == mVodBean.vod_id
            if (isRepetition) {
                isCollected = true
                break
            }
        }

        if (isCollected) {
            val drawablei2i = mActivity.getDrawable(R.drawable.ic_livei22)
            val drawableLovei = mActivity.getDrawable(R.drawable.ic_lovei)
            drawablei2i?.setBounds(0, 0, drawablei2i.minimumWidth, drawablei2i.minimumHeight)
            drawableLovei?.setBounds(0, 0, drawableLovei.minimumWidth, drawableLovei.minimumHeight)

// Set the Drawables on the TextViews
            headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect)
                .setCompoundDrawables(null, drawablei2i, null, null)
            headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2)
                .setCompoundDrawables(drawableLovei, null, null, null)
            headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2).text = "已 追 剧"
        } else {
            val drawablei = mActivity.getDrawable(R.drawable.ic_livei)
            val drawablei2 = mActivity.getDrawable(R.drawable.ic_livei2)
            drawablei2?.setBounds(0, 0, drawablei2.minimumWidth, drawablei2.minimumHeight)
            drawablei?.setBounds(0, 0, drawablei.minimumWidth, drawablei.minimumHeight)

            // Set the Drawables on the TextViews
            headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect)
                .setCompoundDrawables(null, drawablei2, null, null)
            headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2)
                .setCompoundDrawables(drawablei, null, null, null)
            headerView.findViewById<TextView>(R.id.item_tv_playinfo_collect2).text = "追 剧"
        }

    }

    /**
     * Opens ScoreDialog with a ScoreSubmitListener. The grade goes only to that listener, which
     * shows a toast.
     */
    private fun score() {
        val service = Retrofit2Utils.createByGson(VodService::class.java)
        val scoreDialog = ScoreDialog(mActivity)
        val onScoreSubmitClickListener = ScoreSubmitListener()
        scoreDialog.setOnScoreSubmitClickListener(onScoreSubmitClickListener)
        scoreDialog.show()
    }

    /**
     * Posts a comment for vod_id. On success the list is reloaded from page 1 so the new comment
     * appears where the server places it; on failure the server's message is shown.
     */
    fun commitComment(commentContent: String) {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        RequestManager.execute(this, apiService.comment(mVodBean.vod_id, commentContent), object : BaseObserver<String>() {
            override fun onSuccess(data: String) {
                getCommentList(true)
            }

            override fun onError(e: ResponseException) {
                ToastUtils.showShort(e.errorMessage)
            }
        })
    }

    private fun replayComment(msg: String, commentId: String, pid: String) {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
    }
    //评论列表
    private fun getCommentList(isFresh: Boolean = false) {
        // isFresh resets to page 1 and replaces the rows; otherwise the current page is appended.
        // Each page holds 10 comments.
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        if (isFresh) {
            curCommentPage = 1
        }
        RequestManager.execute(this, apiService.getCommentList(mVodBean.vod_id, curCommentPage, 10), object : BaseObserver<Page<CommentBean>>() {
            override fun onSuccess(data: Page<CommentBean>) {
                // Both comment lists get their own copy of the rows, since addData appends to the list it holds.
                for (adapter in listOf(commentAdapter, commentAdapter1)) {
                    if (isFresh) adapter.setNewData(data.list.toMutableList()) else adapter.addData(data.list)
                }
                // The header's comment count is the server's total, not the number of rows loaded
                // so far.
                headerView.findViewById<TextView>(R.id.item_tv_playinfo_comment).text = data.total.toString()
                // Load-more stays on while page < pagecount: on page 2 of 3 it stays enabled, and
                // on page 3 of 3 it turns off.
                viewBinding.refreshLayout.setEnableLoadMore(data.page < data.pagecount)
                viewBinding.refreshLayout.finishLoadMore()
            }

            override fun onError(e: ResponseException) {
                // finishLoadMore(false) ends the footer's loading state as failed; curCommentPage
                // keeps the value it was raised to.
                viewBinding.refreshLayout.finishLoadMore(false)
                ToastUtils.showShort(e.errorMessage)
            }
        })
    }

    //相似剧
    private fun getSameTypeData() {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        // Asks for 6 titles matching type_id and vod_class on curSameTypePage. Only onSuccess is
        // overridden, so a failed request leaves the grid and the page counter as they were. With
        // pagecount 3, the pages requested run 1, 2, 3, 1.
        RequestManager.execute(this, apiService.getSameTypeList(mVodBean.type_id, mVodBean.vod_class, curSameTypePage, 6, null, null), object : BaseObserver<Page<VodBean>>() {
            override fun onSuccess(data: Page<VodBean>) {
                // The next load asks for the next page, and after the last one starts again.
                curSameTypePage = if (data.page < data.pagecount) data.page + 1 else 1
                recommendAdapter.setNewData(data.list)
            }
        })
    }

    private fun getSameActorData() {
        val apiService = Retrofit2Utils.createByGson(VodService::class.java)
        // Same paging as getSameTypeData, matched on vod_actor with its own counter, so switching
        // kinds resumes each list where it stopped.
        RequestManager.execute(this, apiService.getSameActorList(mVodBean.type_id, mVodBean.vod_actor, curSameActorPage, 6, null, null), object : BaseObserver<Page<VodBean>>() {
            override fun onSuccess(data: Page<VodBean>) {
                curSameActorPage = if (data.page < data.pagecount) data.page + 1 else 1
                recommendAdapter.setNewData(data.list)
            }
        })
    }


    /**
     * Chooses which loader tvChange calls. It starts as TYPE_CONTENT to match the same-type load
     * in initView.
     */
    private var curType = TYPE_CONTENT

    private fun initRecommendAdapter(): RecommendAdapter {
        return RecommendAdapter()
    }


    //RecommendAdapter
    class RecommendAdapter: BaseQuickAdapter<VodBean, BaseViewHolder>(R.layout.item_card_child)
    {

        /**
         * Nested, not inner, so it cannot reach the fragment and takes its context from
         * LitePalApplication.
         */
        override fun convert(helper: BaseViewHolder, item: VodBean) {
            helper.setVisible(R.id.item_tv_card_child_tip, false)
            helper.setText(R.id.item_tv_card_child_title, item.vodName)
            helper.setText(R.id.item_tv_card_child_up_title, item.vodRemarks)
            val pic = item.vod_pic
            val iv = helper.getView<ImageView>(R.id.item_iv_card_child_icon)
            val layoutParams = iv.layoutParams

            val context = LitePalApplication.getContext()
            val screenWidth = DensityUtils.getScreenWidth(context)
            // The image height is 1.4 times a third of the screen width less 4dp. For a 1080 px
            // screen where 4dp is 12 px, (1080 - 12) / 3 * 1.4 is about 498 px.
            layoutParams.height = ((screenWidth - DensityUtils.dp2px(context,4f)) / 3 * 1.4f).toInt()
            iv.layoutParams = layoutParams

            // MultiTransformation applies CenterInside first, then cuts corners of radius 15 with
            // a margin of 8.
            val bitmapRoundedCornersTransformation = RoundedCornersTransformation(
                15,
                8,
                RoundedCornersTransformation.CornerType.ALL
            )
            val transformations =
                MultiTransformation(CenterInside(), bitmapRoundedCornersTransformation)
            var themeStyle = MMkvUtils.Builds().loadThemeStyle()
            if(!TextUtils.isEmpty(themeStyle)){
                // Styles "2" and "1" set different dark row backgrounds; other values leave the
                // background the recycled view already had.
                if(themeStyle == "2"){
                    helper.itemView.setBackgroundColor(Color.parseColor("#000000"))
                }else if(themeStyle == "1"){
                    helper.itemView.setBackgroundColor(Color.parseColor("#0c161F"))
                }
            }
            // DiskCacheStrategy.ALL caches both the downloaded and the transformed image.
            Glide.with(helper.itemView.context)
                .load(pic)
                .thumbnail(1.0f)
                .apply(
                    RequestOptions.bitmapTransform(transformations)
                ).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv)
        }
    }

    private var curParseIndex = 0

    //选集播放源选择
    private val selectionAdapter by lazy {
        // A tap on an episode does not switch directly. It creates VideoDetailSwitchEpisodesAd
        // once, sets its listener and loads it, and only the listener's callback moves urlIndex.
        // The listener is set again on each tap, so it captures the latest position.
        SelectionAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (switchEpisodesAd == null) {
                    switchEpisodesAd = VideoDetailSwitchEpisodesAd(activity)
                }
                switchEpisodesAd?.setListener {
                    // Inside apply, this is the SelectionAdapter, so the repaint covers the whole
                    // strip. A tap on the episode already highlighted changes nothing.
                    if (urlIndex != position) {
                        urlIndex = position
                        this.notifyDataSetChanged()
                    }
                }
                switchEpisodesAd?.load()
            }
        }
    }

    //SelectionAdapter
    inner class SelectionAdapter: BaseQuickAdapter<UrlBean, BaseViewHolder>(R.layout.item_video_source) {

        /**
         * Inner class, since it reads the fragment's mVodBean, urlIndex and headerView.
         */
        override fun convert(helper: BaseViewHolder, item: UrlBean) {
            if (mVodBean.type_id == 3) {
                helper.itemView.layoutParams = helper.itemView.layoutParams.apply {
                    width = LinearLayout.LayoutParams.WRAP_CONTENT
                    height = ConvertUtils.dp2px(50f)
                }
            } else {
                helper.itemView.layoutParams = helper.itemView.layoutParams.apply {
                    width = LinearLayout.LayoutParams.WRAP_CONTENT
                    height = ConvertUtils.dp2px(50f)
                }
            }
            var position = helper.layoutPosition
            // Strips the two markers around the number, so "第12集" shows as "12"; a name without
            // them is shown as it is.
            val title = item.name.replace("第", "").replace("集", "")
            helper.setText(R.id.tv, title)

            val lvdou_AudioWaveView: AudioWaveView = headerView.findViewById(R.id.lvdou_AudioWaveView)


            // Only the row at urlIndex gets the highlight color and the rest are grey, so every
            // change of urlIndex needs all rows rebound.
            if (position == urlIndex) {
                helper.setTextColor(R.id.tv, ColorUtils.getColor(R.color.userTopBg))
            } else {
                helper.setTextColor(R.id.tv, ColorUtils.getColor(R.color.gray_999))
            }
        }

    }
    /**
     * Inflated once, on first access, with mActivity and then reused. It is the header of
     * whichever comment adapter is current and the root of every findViewById in this class.
     */
    private val headerView by lazy {
        View.inflate(mActivity, R.layout.layout_video_detail, null)
    }
    //changePlaysource相关
    fun changePlaysource(playSourceIndex: Int) {
        // Selecting a different tab runs onTabSelected, which swaps the strip's rows. Selecting
        // the current tab, or an index with no tab, leaves them alone.
        tlPlaySource.getTabAt(playSourceIndex)?.select()
    }

   //热门评论
    class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_hot_comment) {
        /**
         * comment_time is in seconds and is scaled to milliseconds for millis2String, so 1000
         * becomes 1000000. A non-empty user_portrait is a path joined to ApiConfig.MOGAI_BASE_URL
         * with a slash, while an empty one loads the bundled default avatar; both are
         * circle-cropped.
         */
        override fun convert(helper: BaseViewHolder, item: CommentBean?) {
            item?.let {
                helper.setText(R.id.tvUser, it.comment_name)
                helper.setText(R.id.tvTime, TimeUtils.millis2String(it.comment_time * 1000))
                helper.setText(R.id.tvComment, it.comment_content)
                val ivHeader = helper.getView<ImageView>(R.id.ivAvatar)
                if(it.user_portrait.length>0){
                    val image_url  = ApiConfig.MOGAI_BASE_URL + "/" + it.user_portrait
                    Glide
                        .with(helper.convertView)
                        .load(image_url)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivHeader)
                }else{
                    Glide
                        .with(helper.convertView)
                        .load(R.drawable.default_avater)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivHeader)
                }


            }
        }
    }

    //评论
    class CommentAdapter1 : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_hot_comment1) {
        /**
         * Same binding as CommentAdapter, with its own item layout and a different fallback
         * avatar.
         */
        override fun convert(helper: BaseViewHolder, item: CommentBean?) {
            item?.let {
                helper.setText(R.id.tvUser, it.comment_name)
                helper.setText(R.id.tvTime, TimeUtils.millis2String(it.comment_time * 1000))
                helper.setText(R.id.tvComment, it.comment_content)
                val ivHeader = helper.getView<ImageView>(R.id.ivAvatar)
                if(it.user_portrait.length>0){
                    val image_url  = ApiConfig.MOGAI_BASE_URL + "/" + it.user_portrait
                    Glide
                        .with(helper.convertView)
                        .load(image_url)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivHeader)
                }else{
                    Glide
                        .with(helper.convertView)
                        .load(R.drawable.user_tx)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivHeader)
                }


            }
        }
    }
    fun sendDanmaku_wqddg(str:String){
    }
    /**
     * Receives the dialog's submissions and forwards them to the fragment passed in as that. Both
     * methods check login again and drop the call when the user is logged out.
     */
    inner class CommentSubmitListener(
        val that: VideoDetailFragment
    ) : CommentDialog.OnCommentSubmitClickListener {
        /**
         * The success toast is shown right after commitComment starts the request, not from its
         * response.
         */
        override fun sendComment(msg: String) {
            if (!UserUtils.isLogin()) {  // 未登录
                return
            }
            that.commitComment(msg)
            ToastUtils.showShort("评论成功")
        }

        override fun replayComment(msg: String, commentId: String, pid: String) {
            if (!UserUtils.isLogin()) {  // 未登录
                return
            }
            that.replayComment(msg, commentId, pid)
        }
    }
    /**
     * Handles ScoreDialog grades. Logged-out users get nothing, grades 1 to 4 share one toast and
     * grade 5 has its own, and any other value shows nothing. No request is sent.
     */
    class ScoreSubmitListener() : ScoreDialog.OnScoreSubmitClickListener {

        override fun sendScore(grade: Int) {
            if (!UserUtils.isLogin()) {  // 未登录
                return
            }
            when (grade) {
                1 -> {
                    ToastUtils.showShort("感谢您的评分，给个10分把！")
                }
                2 -> {
                    ToastUtils.showShort("感谢您的评分，给个10分把！")
                }
                3 -> {
                    ToastUtils.showShort("感谢您的评分，给个10分把！")
                }
                4 -> {
                    ToastUtils.showShort("感谢您的评分，给个10分把！")
                }
                5 -> {
                    ToastUtils.showShort("感谢您的评分，给个5分把！")
                }
            }
        }
    }
    //下载缓存列表界面
    private fun startCache() {
        // The permission request is asynchronous and uses request code 1.
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), 1
        )
        val bottomSheetDialog = activity?.let { BottomSheetDialog(it) }
        val contentView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.cache_all_list_layout, null)
        bottomSheetDialog?.setContentView(contentView)
        bottomSheetDialog?.window
            ?.findViewById<View>(android.R.id.content)
            ?.background = ColorDrawable(Color.TRANSPARENT)
        val list = ArrayList<Any>()
    }

    /**
     * Holds the argument keys read in initView and the two curType values.
     */
    companion object {
        var lastVodRemarks : String = ""
        private const val TYPE_CONTENT = 0
        private const val TYPE_ACTOR = 1
        const val VOD_BEAN = "vodBean"
        const val URL_INDEX = "urlIndex"
        const val PLAY_SOURCE_INDEX = "playInfoIndex"

        //获取实例
        fun newInstance(vodBean: VodBean, urlIndex: Int, playSourceIndex: Int): VideoDetailFragment {
            // The shown way to set the arguments initView needs; the three keys must match the
            // ones initView reads.
            val fragment = VideoDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(VOD_BEAN, vodBean)
            bundle.putInt(URL_INDEX, urlIndex)
            bundle.putInt(PLAY_SOURCE_INDEX, playSourceIndex)
            fragment.arguments = bundle
            return fragment
        }

        // The same visibilities the xiangqing, xuanji and pinglun handlers set on these views.
        fun onHeaderClick(fragment: VideoDetailFragment, layout: LinearLayout, layoutMiddle: LinearLayout, layoutBottom: LinearLayout, frame: FrameLayout, view: View) {
            // For example, a view with id xiangqing makes the three layouts visible and hides
            // frame, and xuanji hides the layouts and shows frame. Any other id hides all four.
            val shown = if (view.id == R.id.xiangqing) View.VISIBLE else View.GONE
            layout.visibility = shown; layoutMiddle.visibility = shown; layoutBottom.visibility = shown
            frame.visibility = if (view.id == R.id.xuanji) View.VISIBLE else View.GONE
        }
    }

    /**
     * Assigned in initHeaderMsg. changeCurIndex and changePlaysource read these, so they throw if
     * called before initView.
     */
    private lateinit var rvLastest: RecyclerView

    private lateinit var tlPlaySource: TabLayout

    private var isParse = false

}
