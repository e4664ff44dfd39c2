/*
 * Shows a paged list of received-payment records for the stored business, which the user can
 * filter by a date range and open one by one. The shared pageIndex and pageSize decide which page
 * each loadReceiptList call asks for. Picking a range or pulling to refresh resets pageIndex to 1,
 * and loading more increments it. When a response arrives, page 1 replaces the list and later
 * pages are appended. A failed request rolls pageIndex back by one, unless it is already on page
 * 1. Tapping a row opens VelvaBexDetailActivity with that record's payRecordId.
 */
package com.fenleto.jcmsht.tabmain.velvabex

import android.view.View

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyVelvaBex
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexBean

import app.util.Preferences
import app.ui.binding.VelvaBexBinding
import app.dialog.DateRangePickerDialog
import app.util.finishLoading
import app.velvabex.adapter.VelvaBexAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class VelvaBexActivity : MyBaseVBActivity<VelvaBexBinding>() {

    override fun createBinding(): VelvaBexBinding {
        return VelvaBexBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is created on first access through the receiptAdapter getter at the end of the
     * class.
     */
    private val adapterLazy = lazy { VelvaBexAdapter() }

    /**
     * Both bounds stay empty until a range is picked, so the first load sends empty dates.
     */
    private var startTime = ""
    private var endTime = ""

    override fun initView() {
        setMyTitle("到账查询")
        loadReceiptList(startTime, endTime)

        mBinding.queryRecyclerView.adapter = receiptAdapter

        val dateRangeDialog = DateRangePickerDialog(this) { startDate, endDate ->
            startTime = startDate
            endTime = endDate
            // Shows the two picked strings joined by a dash.
            mBinding.timeText.text = "$startDate-$endDate"
            // A new date range starts again from the first page.
            pageIndex = 1
            loadReceiptList(startTime, endTime)
        }
        mBinding.filterTimeLayout.setOnClickListener {
            // This guard stops a second tap from reopening a dialog that is already showing.
            if (!dateRangeDialog.isShowing) {
                dateRangeDialog.show()
            }
        }

        receiptAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = receiptAdapter.data[position]
                VelvaBexDetailActivity.start(this@VelvaBexActivity, bean.payRecordId)
            }
        })

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request; onError undoes this if the
                // request fails.
                pageIndex += 1
                loadReceiptList(startTime, endTime)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadReceiptList(startTime, endTime)
            }
        })
    }

    /**
     * The parameters shadow the fields of the same name. pageIndex is read from class state both
     * when the request is built and when its response arrives.
     */
    private fun loadReceiptList(startTime: String, endTime: String) {
        RequestClient.getInstance().selectTradeD0list(
            BodyVelvaBex(
                Preferences.getString("business_id"),
                startTime,
                endTime,
                pageIndex.toString(), pageSize.toString()
            )
        ).subscribe(object : ProgressSubscriber<CommonListBean<VelvaBexBean>>(mActivity) {
            override fun onNext(t: CommonListBean<VelvaBexBean>) {
                mBinding.refreshLayout.finishLoading()
                // A page shorter than pageSize ends paging; for example, with a pageSize of 10, a
                // page of 7 rows stops further load-more requests.
                if (t.rows.size < pageSize) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }

                if (pageIndex == 1) {
                    receiptAdapter.setList(t.rows)
                } else {
                    receiptAdapter.addData(t.rows)
                }

                // The empty layout is set only when the whole list, not just this page, has no
                // rows.
                if (receiptAdapter.data.size == 0) {
                    receiptAdapter.setEmptyView(R.layout.empty_layout)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mBinding.refreshLayout.finishLoading()
                // Rolls back so the next load-more asks for the same page again: if page 3 fails,
                // pageIndex returns to 2 and the next swipe requests 3. Page 1 is never rolled
                // back below 1.
                if (pageIndex > 1) {
                    pageIndex -= 1
                }
            }
        })
    }

    private val receiptAdapter: VelvaBexAdapter
        get() = adapterLazy.value
}
