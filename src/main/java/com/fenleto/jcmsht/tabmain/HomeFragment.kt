package com.fenleto.jcmsht.tabmain

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.BaseBindingFragment
import app.core.ActionNames
import app.dialog.StoreMenuDialog
import app.transactions.MainBackPressCallback
import app.ui.binding.HomeBottomHelpBinding
import app.ui.binding.HomeFragmentBinding
import app.ui.binding.HomeScrollItemBinding
import app.util.ImageLoader
import app.util.Preferences
import app.util.clickAllNoRepeat
import app.util.showDefaultToastText
import com.fenleto.jcmsht.MainActivity
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.common.model.BodyTradeDate
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.auth.IdentityAuthenticationActivity
import com.fenleto.jcmsht.tabmain.home.CommonViewImageJcmActivity
import com.fenleto.jcmsht.tabmain.home.model.ApplyHomeJcmItemBean
import com.fenleto.jcmsht.tabmain.home.model.DataJcmFactory
import com.fenleto.jcmsht.tabmain.merchantInformation.MerchantJcmInformationActivity
import com.fenleto.jcmsht.tabmain.messagecenter.MessageJcmCenterActivity
import com.fenleto.jcmsht.tabmain.model.HomeJcmDateBean
import com.fenleto.jcmsht.tabmain.model.HomeMessageJcmData
import com.fenleto.jcmsht.tabmain.model.HomePicJcmBean
import com.fenleto.jcmsht.tabmain.model.TradeLatelyInfoJcmBean
import com.fenleto.jcmsht.tabmain.qrcodepayment.NewJcmCollectionQRCodePaymentActivity
import com.fenleto.jcmsht.tabmain.terminalmanagement.TerminalJcmManageActivity
import com.fenleto.jcmsht.tabmain.velvabex.VelvaBexJcmActivity
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import home.adapter.FunctionItemAdapter
import home.adapter.LatelyTradeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 首页：当前商户、广告图、今日/昨日交易汇总、功能菜单、交易播报、最近交易
 */
class HomeFragment : BaseBindingFragment<HomeFragmentBinding>() {
    private val functionAdapter by lazy { FunctionItemAdapter() }
    private val latelyTradeAdapter by lazy { LatelyTradeAdapter() }
    private var storeMenuDialog: StoreMenuDialog? = null

    /** getTradeData 的 type：TYPE_TODAY 今日，TYPE_YESTERDAY 昨日 */
    private var tradeType = TYPE_TODAY

    companion object {
        const val TYPE_TODAY = "1"
        const val TYPE_YESTERDAY = "2"

        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()
    }

    override fun createBinding(): HomeFragmentBinding = HomeFragmentBinding.inflate(layoutInflater)

    override fun initView() {
        // EventBus throws if an object registers twice, so initView must run once per instance;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        // The dialog loads the merchant list as soon as it is built: it keeps the stored merchant
        // (or takes the first) and posts action_refresh_home_store, which loads the dashboard.
        storeMenuDialog = newStoreMenuDialog()

        mBinding.recyclerView.adapter = functionAdapter
        // The titles here are the keys onFunctionClick matches on.
        functionAdapter.setList(DataJcmFactory.loadFunData())
        functionAdapter.setOnItemClickListener { adapter, _, position ->
            onFunctionClick(adapter.getItem(position) as ApplyHomeJcmItemBean)
        }
        mBinding.recentRecyclerView.adapter = latelyTradeAdapter

        mBinding.bannerScroll.setOrientation(Banner.VERTICAL)

        // Only loadDashboard's path ends the spinner: its trade totals result, their failure, or
        // no merchant; the other three loads leave it alone.
        mBinding.refreshLayout.setOnRefreshListener {
            loadPictures()
            loadTradeMessages()
            loadUnreadCount()
            loadDashboard()
        }

        clickAllNoRepeat(
            mBinding.homeStoreLayout,
            mBinding.messageLayout,
            mBinding.yesTodayLayout,
            mBinding.lookLayout,
            mBinding.lookAllLayout
        ) {
            when (it.id) {
                R.id.llHomeStore -> showStoreMenu()
                R.id.llMessage -> openActivity(MessageJcmCenterActivity::class.java)
                R.id.llYesToday -> {
                    // Toggles today/yesterday and reloads only the totals; the recent trades list
                    // is not tied to the day.
                    tradeType = if (tradeType == TYPE_TODAY) TYPE_YESTERDAY else TYPE_TODAY
                    loadTradeData()
                }
                // 经营报表 and 账单 are tabs of the main screen, selected through its events.
                R.id.llLook -> EventBus.getDefault().post(EventMessage(ActionNames.ACTION_SELECT_MENU, ""))
                R.id.sllLookAll -> EventBus.getDefault().post(EventMessage(ActionNames.ACTION_SELECT_MENU_BILL, ""))
            }
        }
    }

    /**
     * The dashboard waits for the store dialog's refresh event, and the unread badge is loaded in
     * onResume.
     */
    override fun initData() {
        loadPictures()
        loadTradeMessages()
    }

    /**
     * Menu actions are matched on the item's title (DataJcmFactory.loadFunData).
     */
    private fun onFunctionClick(item: ApplyHomeJcmItemBean) {
        // A title not listed does nothing, so a renamed menu entry silently loses its action.
        when (item.title) {
            "到账查询" -> openActivity(VelvaBexJcmActivity::class.java)
            "商户管理" -> showStoreMenu()
            "终端管理" -> openActivity(TerminalJcmManageActivity::class.java)
            "收款" -> openActivity(NewJcmCollectionQRCodePaymentActivity::class.java)
            "商户信息" -> openActivity(MerchantJcmInformationActivity::class.java)
            "开通收款", "支付认证" -> openActivity(IdentityAuthenticationActivity::class.java)
            "客服" -> showHelpPanel()
        }
    }

    private fun newStoreMenuDialog() = StoreMenuDialog(mContext) {
        // 添加商户: 开通收款
        openActivity(IdentityAuthenticationActivity::class.java)
    }

    /**
     * The dialog built at the start serves the first open; each later open builds a new one, which
     * loads the merchants again, so its card and 其他商户 follow the last switch.
     */
    private fun showStoreMenu() {
        (storeMenuDialog ?: newStoreMenuDialog()).show()
        storeMenuDialog = null
    }

    /** 客服: a bottom panel; 在线客服 opens the Qiyu chat, 帮助中心 the help page as on the mine tab. */
    private fun showHelpPanel() {
        val panel = HomeBottomHelpBinding.inflate(layoutInflater)
        val dialog = Dialog(mContext, R.style.bottom_dialog)
        dialog.setContentView(panel.root)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // Full width and only as tall as its content, pinned to the bottom.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCanceledOnTouchOutside(true)
        panel.clCustom.setOnClickListener {
            Unicorn.openServiceActivity(mContext, "在线客服", ConsultSource(null, "首页", null))
            dialog.dismiss()
        }
        panel.clHelp.setOnClickListener {
            openHelpCenter()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openHelpCenter() {
        RequestClient.getInstance().info()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(t: Any) {
                    // The info reply is read from its text, so its data must print as a JSON
                    // object; optString gives "" when helpCenter is missing, which shows the
                    // toast.
                    val helpCenter = JSONObject(t.toString()).optString("helpCenter")
                    if (helpCenter.isEmpty()) {
                        showDefaultToastText("获取信息失败")
                    } else {
                        // Empty title so the help page's own title fills the bar; the stored user
                        // token rides along as a query parameter.
                        MyCommonWebPageActivity.startWithLink(
                            mContext, "", "$helpCenter?token=${Preferences.getString("user_token")}"
                        )
                    }
                }
            })
    }

    private fun showStore() {
        val name = Preferences.getString("business_name", "")
        mBinding.textOne.text = if (name.isEmpty()) "请选择商户" else name
    }

    private fun loadDashboard() {
        // Runs first so the merchant name updates even when there is no merchant id.
        showStore()
        // No merchant yet (none opened): nothing to total.
        if (Preferences.getString("business_id", "").isEmpty()) {
            mBinding.refreshLayout.isRefreshing = false
            return
        }
        loadTradeData()
        loadLatelyTrades()
    }

    private fun loadTradeData() {
        // The label flips at once, before the request returns.
        mBinding.textAmountE.text = if (tradeType == TYPE_TODAY) "今日" else "昨日"
        RequestClient.getInstance()
            .getTradeData(BodyTradeDate(tradeType, Preferences.getString("business_id", "")))
            .subscribe(object : ProgressSubscriber<HomeJcmDateBean>(mContext, false) {
                override fun onNext(t: HomeJcmDateBean) {
                    mBinding.refreshLayout.isRefreshing = false
                    // A missing field shows zero rather than blank.
                    mBinding.collectionAmountText.text = t.tradeAmount ?: "0.00"
                    mBinding.homeNumText.text = t.tradeCount ?: "0"
                    mBinding.settlementAmountText.text = t.settlementAmount ?: "0.00"
                    mBinding.backAmountText.text = t.refundAmount ?: "0.00"
                    // The Vs values compare with the day before.
                    mBinding.textAmountB.text = "较前日 " + (t.tradeAmountVs ?: "--")
                    mBinding.textAmountC.text = "较前日 " + t.tradeCountVs
                    mBinding.textAmountD.text = "较前日 " + (t.settlementAmountVs ?: "--")
                    mBinding.textAmountA.text = "较前日 " + (t.refundAmountVs ?: "--")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Without this, a failed request would leave the pull-to-refresh spinner
                    // running.
                    mBinding.refreshLayout.isRefreshing = false
                }
            })
    }

    private fun loadLatelyTrades() {
        RequestClient.getInstance()
            .getTradeLatelyInfo(BodyCardList(Preferences.getString("business_id", "")))
            .subscribe(object : ProgressSubscriber<List<TradeLatelyInfoJcmBean>>(mContext, false) {
                override fun onNext(t: List<TradeLatelyInfoJcmBean>) {
                    latelyTradeAdapter.setList(t)
                    mBinding.emptyLayout.visibility = if (t.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }

    private fun loadPictures() {
        RequestClient.getInstance().picList()
            .subscribe(object : ProgressSubscriber<List<HomePicJcmBean>>(mContext, false) {
                override fun onNext(t: List<HomePicJcmBean>) {
                    // A new adapter each load replaces the pictures shown; the banner uses
                    // smallPic, a tap opens detail.
                    mBinding.banner.setAdapter(object : BannerImageAdapter<HomePicJcmBean>(t) {
                        override fun onBindView(holder: BannerImageHolder, data: HomePicJcmBean, position: Int, size: Int) {
                            ImageLoader.loadDefault(data.smallPic, holder.imageView)
                        }
                    })
                    // 活动专区: a tapped picture opens its detail picture.
                    mBinding.banner.setOnBannerListener { data, _ ->
                        CommonViewImageJcmActivity.start(mContext, (data as HomePicJcmBean).detail)
                    }
                }
            })
    }

    private fun loadTradeMessages() {
        RequestClient.getInstance().tradeMsgList()
            .subscribe(object : ProgressSubscriber<CommonListBean<HomeMessageJcmData>>(mContext, false) {
                override fun onNext(t: CommonListBean<HomeMessageJcmData>) {
                    // Null rows show as an empty banner.
                    mBinding.bannerScroll.setAdapter(TradeMessageAdapter(t.rows ?: ArrayList()))
                }
            })
    }

    private fun loadUnreadCount() {
        RequestClient.getInstance().unReadMessage()
            .subscribe(object : ProgressSubscriber<Any>(mContext, false) {
                override fun onNext(t: Any) {
                    // Anything that is not a whole number counts as 0. For example 150 shows
                    // "99+", 7 shows "7", and 0 hides the badge.
                    val count = t.toString().toIntOrNull() ?: 0
                    mBinding.textTwo.text = if (count > 99) "99+" else count.toString()
                    mBinding.textTwo.visibility = if (count > 0) View.VISIBLE else View.GONE
                }
            })
    }

    /**
     * Views are touched here, so delivery is on the main thread. The store dialog posts
     * action_refresh_home_store after it sets the merchant; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        if (message.type == "action_refresh_home_store") {
            loadDashboard()
        }
    }

    override fun onResume() {
        super.onResume()
        // As on the other tabs: while this tab is current, back goes to the main screen's handling.
        val mainActivity = activity as MainActivity
        if (mainActivity.getCurrentTabIndex() == 0) {
            // Tied to this fragment's lifecycle: active only while it is started and dropped when
            // it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, MainBackPressCallback(mainActivity, true))
        }
        // Read again on each return, so messages read in the message center clear the badge.
        loadUnreadCount()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** 交易播报：one trade message a line (item_home_scroll). */
    private class TradeMessageAdapter(rows: List<HomeMessageJcmData>) :
        BannerAdapter<HomeMessageJcmData, TradeMessageAdapter.Holder>(rows) {

        /**
         * Holds the item binding so onBindView reaches its views directly.
         */
        class Holder(val binding: HomeScrollItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(HomeScrollItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindView(holder: Holder, data: HomeMessageJcmData, position: Int, size: Int) {
            /**
             * Missing content or time shows as blank rather than "null".
             */
            holder.binding.bannerContent.text = data.content ?: ""
            holder.binding.bannerTime.text = data.createTime ?: ""
        }
    }
}
