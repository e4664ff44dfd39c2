/*
 * Shows a paged list of transactions for the business id saved in Preferences, which can be
 * filtered by date range, device and extra fields chosen in a picker dialog. initViews wires the
 * filter dialog, pull-to-refresh, load-more and row clicks, then starts three independent
 * requests: the list, the trade codes and the device names. The codes and device names only feed
 * the dialog. The dialog's callback stores its choices in fields and reloads from page 1.
 * fetchTransactions reads those fields and pageIndex on every call, so any filter change must
 * reset pageIndex before fetching.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords

import android.text.TextUtils
import app.dialog.TransactionFlowPickerDialog
import app.ui.binding.TransactionRecordsBinding
import app.util.dismissSmartRefresh
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCardList
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeCodeInfoBean
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeTypeCodeInfo
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationShowBean
import app.util.Preferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import home.adapter.TransactionRecordsAdapter

class TransactionRecordsActivity : MyBaseVBActivity<TransactionRecordsBinding>() {

    override fun createBinding(): TransactionRecordsBinding {
        return TransactionRecordsBinding.inflate(layoutInflater)
    }

    /**
     * Starts empty and stays empty if fetchTradeCodes fails.
     */
    private var tradeCodes: List<TradeCodeInfoBean> = ArrayList()
    /**
     * Extra query parameters from the dialog. Null means none are added.
     */
    private var filterMap: HashMap<String, String>? = null
    private val adapter: TransactionRecordsAdapter by lazy { TransactionRecordsAdapter() }
    /**
     * Filled by fetchDeviceNames. It keeps its last value if a later request fails.
     */
    private var deviceNames:List<TradeTypeCodeInfo> = ArrayList()
    /**
     * These three values are sent in every query as they are, including as empty strings, until
     * the dialog sets them.
     */
    private var startDate:String = ""
    private var endDate:String = ""
    private var deviceName:String = ""
    override fun initViews() {
        setTitle("交易记录")

        mBinding.filterTime.setOnClickListener {
            // Trade codes arrive asynchronously from fetchTradeCodes; until they land (or if they
            // fail) the dialog offers no code choices.
            val dialog = TransactionFlowPickerDialog(this, tradeCodes, deviceNames) { startTime: String, endTime: String, mapSelect :HashMap<String, String>?,deviceAliasName:String ->
                this.startDate = startTime
                this.endDate = endTime
                this.deviceName = deviceAliasName
                // Resetting to 1 makes onNext replace the list, so filtered rows are never
                // appended after rows from the old filter.
                pageIndex = 1
                // The label is cleared only when both dates are empty. If only one date is set,
                // the label still shows the dash, for example "start-".
                if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                    mBinding.time.text = ""
                } else {
                    mBinding.time.text = "$startTime-$endTime"
                }
                filterMap = mapSelect
                fetchTransactions()
            }

            if (!dialog.isShowing) {
                dialog.show()
            }
        }

        mBinding.recyclerView.adapter = adapter

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex is advanced before the request, and onError steps it back if this page
                // fails.
                pageIndex++
                fetchTransactions()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                fetchTransactions()
            }

        })

        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as TransationShowBean
            // The !! throws if the row has no id.
            JcmTransactionRecordsDetailActivity.start(this@TransactionRecordsActivity, bean.id!!)
        }

        // None of the three requests waits for another, so the list can load before the dialog's
        // options arrive.
        fetchTransactions()
        fetchTradeCodes()
        fetchDeviceNames()
    }

    private fun fetchTransactions() {
        val map = HashMap<String, String>()
        map["businessId"] = Preferences.getString("business_id", "")
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["deviceNum"] = deviceName
        map["pageNum"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        // These entries are merged last, so a key such as "startDate" in filterMap overrides the
        // value set above.
        filterMap?.let { map.putAll(it) }
        RequestClient.getInstance().getQueryTransaction(map)
            .subscribe(object : ProgressSubscriber<CommonListBean<TransationShowBean>>(mActivity, true) {
                override fun onNext(t: CommonListBean<TransationShowBean>) {
                    mBinding.refreshLayout.dismissSmartRefresh()
                    // The first page replaces the list, later pages are appended
                    if (pageIndex == 1) {
                        adapter.setNewData(t.rows)
                    } else {
                        adapter.addData(t.rows)
                    }
                    // This checks the whole adapter data rather than t.rows, so an empty later
                    // page does not show the empty view over rows that are already loaded.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBinding.refreshLayout.dismissSmartRefresh()
                    // Undoing the increment from onLoadMore makes the next load-more request the
                    // same page again. Page 1 is never decremented below 1.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                }
            })
    }


    private fun fetchDeviceNames() {
        // Errors fall through to ProgressSubscriber's default handling.
        RequestClient.getInstance().bindDeviceNameList(BodyCardList(Preferences.getString("business_id"))).subscribe(object : ProgressSubscriber<List<TradeTypeCodeInfo>>(mActivity, false) {
            override fun onNext(t: List<TradeTypeCodeInfo>) {
                deviceNames = t
            }
        })
    }



    private fun fetchTradeCodes() {
        RequestClient.getInstance().getTradeCodeInfo().subscribe(object : ProgressSubscriber<List<TradeCodeInfoBean>>(mActivity, true) {
            override fun onNext(t: List<TradeCodeInfoBean>) {
                tradeCodes = t
            }
        })
    }



}
