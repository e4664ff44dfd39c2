package com.fenleto.jcmsht.tabmain.velvabex

import android.annotation.SuppressLint
import android.view.View
import app.core.ui.binding.ActivityReceiptQueryBinding
import app.core.ui.common.util.dismissSmartRefresh
import app.dialog.DateRangePickerDialog
import app.data.local.prefs.Preferences
import app.ui.list.adapter.receipt.query.VelvaBexAdapter
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyVelvaBex
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexBean
import e.e.a.b.a.b0.g_2
import e.e.a.b.a.f_2
import e.t.a.b.b.j_2
import e.t.a.b.f.e_2

class VelvaBexJcmActivity : MyBaseVBActivity<ActivityReceiptQueryBinding>() {

    private val adapterLazy by lazy {
        VelvaBexAdapter()
    }

    private fun getAdapter(): VelvaBexAdapter {
        return adapterLazy
    }

    /**
     * Empty strings mean no date filter; the first query runs with both empty.
     */
    private var startTime = ""
    private var endTime = ""

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setTitleText("到账查询")
        // Runs before the adapter is attached; the result only reaches the adapter once the
        // response arrives.
        queryTrades(startTime, endTime)
        mBinding.rvQuery.adapter = getAdapter()
        // Stores the picked range so paging and refresh reuse it, then reloads with the new range.
        val dateRangePickerDialog = DateRangePickerDialog(this) { startTime, endTime ->
            this@VelvaBexJcmActivity.startTime = startTime
            this@VelvaBexJcmActivity.endTime = endTime
            mBinding.tvTime.text = "$startTime-$endTime"
            // Page index is not reset here, so a later page would replace the list only if the
            // index is already 1.
            queryTrades(this@VelvaBexJcmActivity.startTime, this@VelvaBexJcmActivity.endTime)
        }
        mBinding.filterTimeLayout.setOnClickListener {
            // Guards against stacking a second show on repeated taps.
            if (!dateRangePickerDialog.isShowing) {
                dateRangePickerDialog.show()
            }
        }
        getAdapter().h(object : g_2 {
            override fun a(
                adapter: f_2<*, *>,
                view: View,
                position: Int
            ) {
                // Position indexes the adapter data directly, so it must match the rows shown.
                VelvaBexJcmDetailActivity.start(
                    this@VelvaBexJcmActivity,
                    getAdapter().data[position].payRecordId
                )
            }
        })
        // g loads the next page, m reloads from the first page
        mBinding.refreshLayout.F(object : e_2 {
            override fun g(refreshLayout: j_2) {
                // The index is advanced before the request and is not rolled back if the request
                // fails.
                setPageIndex(getPageIndex() + 1)
                queryTrades(startTime, endTime)
            }

            override fun m(refreshLayout: j_2) {
                setPageIndex(1)
                queryTrades(startTime, endTime)
            }
        })
    }

    private fun queryTrades(startTime: String, endTime: String) {
        RequestClient.getInstance().selectTradeD0list(
            BodyVelvaBex(
                Preferences.getString("business_id"),
                startTime, endTime,
                getPageIndex().toString(),
                getPageSize().toString()
            )
        ).a(object : ProgressSubscriber<CommonListBean<VelvaBexBean>>(vb)
        {
            override fun onNext(t: CommonListBean<VelvaBexBean>) {
                // Stops the refresh or load-more indicator before deciding whether more pages
                // exist.
                dismissSmartRefresh(mBinding.refreshLayout)
                // a short page means there is nothing more to load
                if (t.rows.size < getPageSize()) {
                    mBinding.refreshLayout.t()
                }
                // the first page replaces the list, later pages are appended
                if (getPageIndex() == 1) {
                    getAdapter().u1(t.rows)
                } else {
                    getAdapter().w(t.rows)
                }
                // Shows the empty layout only when no rows exist after merging, so an empty later
                // page keeps earlier rows.
                if (getAdapter().data.size == 0) getAdapter().f1(R.layout.empty_layout)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    override fun createBinding(): ActivityReceiptQueryBinding {
        return ActivityReceiptQueryBinding.inflate(layoutInflater)
    }
}
