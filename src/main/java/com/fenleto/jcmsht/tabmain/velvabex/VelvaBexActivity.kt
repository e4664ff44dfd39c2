package com.fenleto.jcmsht.tabmain.velvabex

import android.view.View

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyVelvaBex
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexBean

import app.core.storage.prefs.Preferences
import app.main.ui.databinding.ActivityReceiptQueryBinding
import app.main.ui.widget.picker.date.DateRangeDialog
import app.main.ui.widget.tools.finishLoading
import app.shared.adapter.receipt.query.list.VelvaBexAdapter
import e.e.a.b.a.b0.g_2
import e.e.a.b.a.f_2
import e.t.a.b.b.j_2
import e.t.a.b.f.e_2

/**
 * Lists received payments page by page, with an optional date range, pull to refresh and load
 * more.
 */
class VelvaBexActivity : MyBaseVBActivity<ActivityReceiptQueryBinding>() {

    override fun createBinding(): ActivityReceiptQueryBinding {
        return ActivityReceiptQueryBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is created on first use through receiptAdapter.
     */
    private val adapterLazy = lazy { VelvaBexAdapter() }

    private var startTime = ""
    private var endTime = ""

    override fun initView() {
        setMyTitle("到账查询")
        // The first load uses empty start and end times.
        loadReceiptList(startTime, endTime)

        mBinding.rvQuery.adapter = receiptAdapter

        val dateRangeDialog = DateRangeDialog(this) { startDate, endDate ->
            startTime = startDate
            endTime = endDate
            mBinding.tvTime.text = "$startDate-$endDate"
            // A new date range keeps the current pageIndex, so the results can begin after the
            // first page.
            loadReceiptList(startTime, endTime)
        }
        mBinding.llTime.setOnClickListener {
            if (!dateRangeDialog.isShowing) {
                dateRangeDialog.show()
            }
        }

        receiptAdapter.h(object : g_2 {
            override fun a(baseQuickAdapter: f_2<*, *>, view: View, position: Int) {
                val bean = receiptAdapter.data[position]
                VelvaBexDetailActivity.start(this@VelvaBexActivity, bean.payRecordId)
            }
        })

        mBinding.refreshLayout.F(object : e_2 {
            override fun g(refreshLayout: j_2) {
                // Load more moves to the next page; the new rows are appended in onNext.
                pageIndex += 1
                loadReceiptList(startTime, endTime)
            }

            override fun m(refreshLayout: j_2) {
                // Refresh goes back to page 1, so the list is replaced instead of appended.
                pageIndex = 1
                loadReceiptList(startTime, endTime)
            }
        })
    }

    private fun loadReceiptList(startTime: String, endTime: String) {
        RequestClient.getInstance().selectTradeD0list(
            BodyVelvaBex(
                Preferences.getString("business_id"),
                startTime,
                endTime,
                pageIndex.toString(), pageSize.toString()
            )
        ).a(object : ProgressSubscriber<CommonListBean<VelvaBexBean>>(mActivity) {
            override fun onNext(t: CommonListBean<VelvaBexBean>) {
                mBinding.refreshLayout.finishLoading()
                // A page with fewer rows than pageSize is taken to be the last one, so further
                // loading stops.
                if (t.rows.size < pageSize) {
                    mBinding.refreshLayout.t()
                }

                // Page 1 replaces the adapter data, and every later page is appended to it.
                if (pageIndex == 1) {
                    receiptAdapter.u1(t.rows)
                } else {
                    receiptAdapter.w(t.rows)
                }

                // The empty layout is set only when no rows have been loaded at all.
                if (receiptAdapter.data.size == 0) {
                    receiptAdapter.f1(R.layout.empty_layout)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    private val receiptAdapter: VelvaBexAdapter
        get() = adapterLazy.value
}
