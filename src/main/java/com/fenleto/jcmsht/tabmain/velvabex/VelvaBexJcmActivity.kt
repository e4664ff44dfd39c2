/*
 * Shows a paged list of trades for the business_id stored in Preferences, filtered by a date range
 * chosen in DateRangePickerDialog. The range lives in startTime and endTime, and the page index
 * comes from the base class. The first load, the dialog callback, pull-to-refresh and load-more
 * all call queryTrades with that shared state. The subscriber replaces the list for page 1 and
 * appends rows for later pages. On failure it steps the page index back. Tapping a row opens
 * VelvaBexJcmDetailActivity with that row's payRecordId.
 */
package com.fenleto.jcmsht.tabmain.velvabex

import android.annotation.SuppressLint
import android.view.View
import app.ui.binding.VelvaBexBinding
import app.util.dismissSmartRefresh
import app.dialog.DateRangePickerDialog
import app.util.Preferences
import app.velvabex.adapter.VelvaBexAdapter
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyVelvaBex
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class VelvaBexJcmActivity : MyBaseVBActivity<VelvaBexBinding>() {

    /**
     * The adapter is created on first use, and getAdapter always returns this one instance, so the
     * query callbacks and the click listener work on the same list.
     */
    private val adapterLazy by lazy {
        VelvaBexAdapter()
    }

    private fun getAdapter(): VelvaBexAdapter {
        return adapterLazy
    }

    /**
     * Both stay empty until the dialog reports a range, so the query in initViews is sent with two
     * empty strings.
     */
    private var startTime = ""
    private var endTime = ""

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        setTitleText("到账查询")
        // The first load uses the empty range and whatever page index the base class starts with.
        queryTrades(startTime, endTime)
        mBinding.queryRecyclerView.adapter = getAdapter()
        // The dialog is built once and reused. Its lambda parameters shadow the fields, hence the
        // this@ qualifiers, and the stored range is reused by later refresh and load-more calls.
        val dateRangePickerDialog = DateRangePickerDialog(this) { startTime, endTime ->
            this@VelvaBexJcmActivity.startTime = startTime
            this@VelvaBexJcmActivity.endTime = endTime
            mBinding.timeText.text = "$startTime-$endTime"
            // Page index is reset here, so the new range replaces the list from the first page.
            setPageIndex(1)
            queryTrades(this@VelvaBexJcmActivity.startTime, this@VelvaBexJcmActivity.endTime)
        }
        mBinding.filterTimeLayout.setOnClickListener {
            // This guard keeps repeated taps from calling show on a dialog that is already
            // visible.
            if (!dateRangePickerDialog.isShowing) {
                dateRangePickerDialog.show()
            }
        }
        getAdapter().setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Here position indexes the adapter's current data, and the record's payRecordId
                // is passed on as the "id" extra.
                VelvaBexJcmDetailActivity.start(
                    this@VelvaBexJcmActivity,
                    getAdapter().data[position].payRecordId
                )
            }
        })
        // onLoadMore loads the next page, onRefresh reloads from the first page
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, page 2 becomes 3 before the request; if it fails, onError steps
                // back to 2.
                setPageIndex(getPageIndex() + 1)
                queryTrades(startTime, endTime)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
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
        ).subscribe(object : ProgressSubscriber<CommonListBean<VelvaBexBean>>(mActivity)
        {
            override fun onNext(t: CommonListBean<VelvaBexBean>) {
                // The refresh or load indicator is stopped first, whatever the page contains.
                dismissSmartRefresh(mBinding.refreshLayout)
                // a short page means there is nothing more to load
                if (t.rows.size < getPageSize()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // the first page replaces the list, later pages are appended
                if (getPageIndex() == 1) {
                    getAdapter().setList(t.rows)
                } else {
                    getAdapter().addData(t.rows)
                }
                // The empty view is set only when the whole list is empty after this update, not
                // merely this page.
                if (getAdapter().data.size == 0) getAdapter().setEmptyView(R.layout.empty_layout)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissSmartRefresh(mBinding.refreshLayout)
                // Undoing the increment makes the next load-more ask for the same page again; page
                // 1 is never lowered.
                if (getPageIndex() > 1) {
                    setPageIndex(getPageIndex() - 1)
                }
            }
        })
    }

    override fun createBinding(): VelvaBexBinding {
        return VelvaBexBinding.inflate(layoutInflater)
    }
}
