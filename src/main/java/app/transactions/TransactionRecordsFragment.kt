/*
 * Shows the merchant's transaction records as a paged list and lets the user narrow it by date
 * range, device and further selections from a filter dialog. Every load goes through
 * requestTransactions, which reads the shared filter fields and the base class page counter.
 * Refresh, load-more and the dialog's callback each set those fields first, then call it after
 * handleMissingBusiness confirms a stored business id. Device names and trade codes are fetched
 * alongside page 1 so the dialog can offer them. EventBus messages reset every filter and reload,
 * and the registration made in initView is undone in onDestroy.
 */
package app.transactions

import android.annotation.SuppressLint
import android.view.View
import com.fenleto.jcmsht.MainActivity
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.transactionrecords.JcmTransactionRecordsDetailActivity
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeCodeInfoBean
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeTypeCodeInfo
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationShowBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.Preferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.base.fragment.BaseBindingFragment
import app.core.ActionNames
import app.ui.binding.BillBinding
import app.util.dismissSmartRefresh
import app.util.showAppToastText
import app.dialog.TransactionFlowPickerDialog
import home.adapter.TransactionRecordsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 明细
 */
class TransactionRecordsFragment :
    BaseBindingFragment<BillBinding>() {
    /**
     * Created on first use; the same instance backs the list for the fragment's life.
     */
    private val adapter by lazy { TransactionRecordsAdapter() }//获取adapter
    private var filterDialog: TransactionFlowPickerDialog? = null//筛选

    /**
     * Filled by requestTradeCodes and passed to the filter dialog when it is built.
     */
    private var tradeCodeList: List<TradeCodeInfoBean> = ArrayList()//交易方式
    private var deviceNameList: List<TradeTypeCodeInfo> = ArrayList()//终端名称
    private var startDate = ""//开始时间
    private var endDate = ""//结束时间
    private var deviceNum = ""//设备编号
    /**
     * Extra key-value selections from the filter dialog, merged into each transaction request;
     * null means none.
     */
    private var extraParams: HashMap<String, String>? = null

    companion object{
        @JvmStatic
        fun newInstance(): TransactionRecordsFragment {
            return TransactionRecordsFragment()
        }
    }

    /**
     * Returns true when no business id is stored, after showing a toast, setting the empty view
     * and stopping the refresh spinner, so callers can skip the request; returns false otherwise.
     */
    private fun handleMissingBusiness(): Boolean {
        if (Preferences.getString("business_id").isNullOrEmpty()) {
            showAppToastText("请先完成开通收款，认证商户！")
            adapter.setEmptyView(R.layout.empty_layout)
            mBinding.refreshLayout.dismissSmartRefresh()
            return true
        }
        return false
    }

    private fun requestTransactions() {
        val params = HashMap<String, String>()
        params["businessId"] = Preferences.getString("business_id","")
        params["startDate"] = startDate//开始日期
        params["endDate"] = endDate//结束日期
        params["deviceNum"] = deviceNum//设备编号
        params["pageNum"] = pageNumber.toString()//页码
        params["pageSize"] = pageSize.toString()//每页条数
        // Merged last, so an extra key with the same name as a fixed one, such as startDate,
        // replaces it.
        extraParams?.let { params.putAll(it) }

        RequestClient.getInstance().getQueryTransaction(params)
            .subscribe(object : ProgressSubscriber<CommonListBean<TransationShowBean>>(mContext, false) {
                override fun onNext(data: CommonListBean<TransationShowBean>) {
                    mBinding.refreshLayout.dismissSmartRefresh()
                    // Page 1 replaces the list and later pages append: with pageNumber 3 the rows
                    // are added after those of pages 1 and 2.
                    if (pageNumber == 1) {
                        adapter.setList(data.rows)
                    } else {
                        adapter.addData(data.rows)
                    }
                    // The empty view is set only when the whole list is empty, not when a later
                    // page returns no rows.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }

                // The spinner is stopped on failure too; a failed load-more steps pageNumber back,
                // so the next attempt asks for the same page again.
                override fun onError(error: Throwable) {
                    mBinding.refreshLayout.dismissSmartRefresh()
                    if (pageNumber > 1) {
                        pageNumber -= 1
                    }
                }
            })
    }

    /**
     * Only success is handled here; the list keeps its previous value if the call fails.
     */
    private fun requestDeviceNames() {
        RequestClient.getInstance().bindDeviceNameList(BodyCardList(Preferences.getString("business_id")))
            .subscribe(object : ProgressSubscriber<List<TradeTypeCodeInfo>>(mContext, false) {
                override fun onNext(data: List<TradeTypeCodeInfo>) {
                    deviceNameList = data
                }
            })
    }

    private fun requestTradeCodes() {
        RequestClient.getInstance().getTradeCodeInfo()
            .subscribe(object : ProgressSubscriber<List<TradeCodeInfoBean>>(mContext, false) {
                override fun onNext(data: List<TradeCodeInfoBean>) {
                    tradeCodeList = data
                }
            })
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        EventBus.getDefault().register(this)
        mBinding.titleLayout.titleText.text = "交易记录"
        mBinding.titleLayout.backImage.visibility = View.GONE

        mBinding.filterTimeLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is built once, with the two lists as they stand at that moment, and
                // is reused on later clicks until onMessageEvent clears it, so the next click
                // builds it again.
                if (filterDialog == null) {
                    filterDialog = TransactionFlowPickerDialog(
                        mContext, tradeCodeList, deviceNameList
                    ) { startTime, endTime, mapSelect, deviceAliasName ->
                        startDate = startTime//开始
                        endDate = endTime//结束
                        deviceNum = deviceAliasName//设备编号
                        // A new filter starts over at page 1 so its results replace the list
                        // rather than append to it.
                        pageNumber = 1
                        extraParams = mapSelect
                        if (!handleMissingBusiness()) {
                            requestTransactions()
                        }
                    }
                }
                if (!filterDialog!!.isShowing) {
                    filterDialog!!.show()
                }

            }
        })

        mBinding.recyclerView.adapter = adapter

        binding@ Unit
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // 加载下一页
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page counter is advanced before the request; onError steps it back if that
                // page fails.
                pageNumber += 1
                if (!handleMissingBusiness()) {
                    requestTransactions()
                }
            }

            // 从第一页重新加载
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                if (!handleMissingBusiness()) {
                    requestTransactions()
                }
            }
        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = adapter.getItem(position) as TransationShowBean
                // The item's id must be non-null, since it is force-unwrapped before the detail
                // screen opens.
                JcmTransactionRecordsDetailActivity.start(mContext, bean.id!!)
            }
        })

        // Page 1 and both filter lists are loaded only when a business id is stored.
        if (!handleMissingBusiness()) {
            requestTransactions()
            requestDeviceNames()
            requestTradeCodes()
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        // Any of these events (a refund too) clears every filter and reloads page 1 plus both
        // filter lists, without the business-id check.
        if (message.type == "action_refresh_home_store" ||
            message.type == ActionNames.ACTION_REFRESH_REFUND ||
            message.type == ActionNames.ACTION_REFRESH_TERMINAL ||
            message.type == ActionNames.ACTION_REFRESH_TERMINAL_CLOSE
        ) {
            //刷新
            extraParams = null
            filterDialog = null
            startDate = ""
            endDate = ""
            pageNumber = 1
            deviceNum = ""
            requestTransactions()
            requestDeviceNames()
            requestTradeCodes()
        }
    }

    override fun createBinding(): BillBinding {
        return BillBinding.inflate(layoutInflater)
    }
    /**
     * The back callback is tied to this fragment's lifecycle and added only while the host shows
     * tab index 2; the host must be a MainActivity or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        if (mainActivity.getCurrentTabIndex() == 2) {
            requireActivity().onBackPressedDispatcher.addCallback(this, MainBackPressCallback(mainActivity,true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }


}
