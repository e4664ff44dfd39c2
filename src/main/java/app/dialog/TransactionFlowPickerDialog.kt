/*
 * Bottom-sheet filter for transaction records: the user picks one value in each code group, at
 * most one device and a start/end time, and confirm checks the times before passing everything to
 * listener. Selection lives in the isSelect flags of the beans passed in, which the adapters
 * change in place. The flags therefore outlive rebinds and are shared with the caller's lists. The
 * constructor runs initView before initClick, and the click handlers rely on the adapters and the
 * time picker that initView creates with !!. One time picker serves both fields, and startOrEnd
 * records which field it fills.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.shortToast
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeCodeInfoBean
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TradeTypeCodeInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 交易流水筛选弹窗。
 */
class TransactionFlowPickerDialog(
    context: Context,
    val codeList: List<TradeCodeInfoBean>?,
    val typeList: List<TradeTypeCodeInfo>?,
    val listener: (startTime: String, endTime: String, codeHashMap: HashMap<String, String>?, deviceId: String) -> Unit
) : Dialog(context, R.style.bottom_dialog) {

    private var tradeCodeAdapter: TradeCodeAdapter? = null
    private var deviceAdapter: DeviceAdapter? = null
    private var transactionTimePickerDialog: TransactionTimePickerDialog? = null
    /**
     * true means the picker fills the start time and false the end time; each time row sets it
     * just before showing the picker.
     */
    private var startOrEnd = true
    /**
     * Empty means no device filter; confirm sets it from the selected device and reset clears it.
     */
    private var deviceId = ""

    init {
        setContentView(R.layout.dialog_bottomm_pay_picker_transaction_flow)
        window?.setGravity(Gravity.BOTTOM)
        // The bottom sheet spans the full width and is as tall as its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.setCanceledOnTouchOutside(true)

        initView()
        initClick()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvDialogCancel).setOnClickListener {
            dismiss()
        }
        //重置
        findViewById<ShapeTextView>(R.id.tvReset).setOnClickListener {

            // Reset requires codeList to be non-null; the !! throws otherwise.
            for (data in typeList.orEmpty()) {
                data.isSelect = false
            }
            codeList!!.forEach {
                it.codeMgrVoList.forEach { codeMgrVoListBean: TradeCodeInfoBean.codeMgrVoListBean ->
                    codeMgrVoListBean.isSelect = false
                }
            }
            // Rebinding the outer list makes TradeCodeAdapter.convert build new inner adapters,
            // which then show the cleared flags.
            deviceAdapter!!.notifyDataSetChanged()
            tradeCodeAdapter!!.notifyDataSetChanged()
            findViewById<TextView>(R.id.tvStartTime).text = ""
            findViewById<TextView>(R.id.tvEndTime).text = ""
            deviceId = ""
        }
        //确定
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            val startTime: String = findViewById<TextView>(R.id.tvStartTime).text.toString().trim()
            val endTime: String = findViewById<TextView>(R.id.tvEndTime).text.toString().trim()
            // Exactly one time filled in is rejected. With both empty, all three checks pass,
            // because "" compared to "" is 0, and empty times are sent.
            if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                "请选择结束时间".shortToast()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                "请选择开始时间".shortToast()
                return@setOnClickListener
            }
            // This is a plain string comparison, so it follows time order only if both strings
            // share a fixed-width, largest-unit-first format, e.g. "10:05" vs "09:59" gives > 0
            // and is rejected.
            if (startTime.compareTo(endTime) > 0) {
                "时间选择错误!!".shortToast()
                return@setOnClickListener
            }

            // Only a selected entry assigns deviceId, so with no device selected it keeps its
            // earlier value. DeviceAdapter allows one selection at most.
            typeList?.forEach {
                if (it.isSelect) {
                    deviceId = it.deviceNum
                }
            }
            // getSelectedCodes builds a new map on each call, so the map passed here is never
            // null.
            listener(startTime, endTime, tradeCodeAdapter!!.getSelectedCodes(), deviceId)
            dismiss()
        }

        findViewById<LinearLayout>(R.id.llStarTime).setOnClickListener {
            startOrEnd = true
            // The isShowing check stops a second tap from showing the picker again while it is
            // already open.
            if (!transactionTimePickerDialog!!.isShowing) {
                transactionTimePickerDialog!!.show()
            }
        }

        findViewById<LinearLayout>(R.id.llEndTime).setOnClickListener {
            startOrEnd = false
            if (!transactionTimePickerDialog!!.isShowing) {
                transactionTimePickerDialog!!.show()
            }
        }
    }


    /**
     * Each row is a code group: its title and a nested, wrapping flex list of its values.
     */
    class TradeCodeAdapter :
        BaseQuickAdapter<TradeCodeInfoBean, BaseViewHolder>(R.layout.item_transaction_flow_pay) {
        override fun convert(holder: BaseViewHolder, item: TradeCodeInfoBean) {
            val rv = holder.getView<RecyclerView>(R.id.rv)
            holder.getView<TextView>(R.id.tvStatue).text = item.title
            // A new inner adapter is built on every bind. Selections still show because they live
            // in the beans, not in the adapter.
            val codeValueAdapter = CodeValueAdapter()
            val linearLayoutManager = FlexboxLayoutManager(context)
            linearLayoutManager.flexDirection = FlexDirection.ROW
            linearLayoutManager.flexWrap = FlexWrap.WRAP
            linearLayoutManager.justifyContent = JustifyContent.FLEX_START
            rv.layoutManager = linearLayoutManager
            rv.adapter = codeValueAdapter
            codeValueAdapter.setNewInstance(item.codeMgrVoList)
        }

        /**
         * Produces one entry per group key: the codeValue of that group's selected item. Groups
         * with nothing selected are left out; e.g. a group with key k whose second value is
         * selected gives {k: second value's codeValue}. If several were selected, the last one
         * wins.
         */
        fun getSelectedCodes(): HashMap<String, String> {
            val selectedCodeHashMap = HashMap<String, String>()
            data.forEach {
                it.codeMgrVoList.forEach { codeMgrVoListBean: TradeCodeInfoBean.codeMgrVoListBean ->
                    if (codeMgrVoListBean.isSelect) {
                        selectedCodeHashMap[it.key] = codeMgrVoListBean.codeValue
                    }
                }
            }
            return selectedCodeHashMap
        }
    }

    class CodeValueAdapter :
        BaseQuickAdapter<TradeCodeInfoBean.codeMgrVoListBean, BaseViewHolder>(R.layout.item_transaction_flow_pay_data) {
        /**
         * Single choice inside a group. Tapping an item clears every flag and sets only the items
         * with a matching codeValue, so tapping the selected item keeps it selected.
         */
        override fun convert(holder: BaseViewHolder, item: TradeCodeInfoBean.codeMgrVoListBean) {
            val view = holder.getView<TextView>(R.id.tvItemStatus)
            if (item.isSelect) {
                view.setBackgroundResource(R.drawable.bg_selecter)
                view.setTextColor(Color.WHITE)
            } else {
                view.setBackgroundResource(R.drawable.bg_normal)
                view.setTextColor(Color.parseColor("#131314"))
            }
            view.text = item.codeDisplayName ?: ""
            view.setOnClickListener {
                data.forEach {
                    it.isSelect = false
                    // Matching is by codeValue, so items in one group that share a codeValue are
                    // all selected together.
                    if (it.codeValue == item.codeValue) {
                        it.isSelect = true
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    //设备id
    class DeviceAdapter :
        BaseQuickAdapter<TradeTypeCodeInfo, BaseViewHolder>(R.layout.item_transaction_flow_pay_data) {
        /**
         * Single choice among devices, as in CodeValueAdapter, matched by deviceNum.
         */
        override fun convert(holder: BaseViewHolder, item: TradeTypeCodeInfo) {
            val view = holder.getView<TextView>(R.id.tvItemStatus)
            if (item.isSelect) {
                view.setBackgroundResource(R.drawable.bg_selecter)
                view.setTextColor(Color.WHITE)
            } else {
                view.setBackgroundResource(R.drawable.bg_normal)
                view.setTextColor(Color.parseColor("#131314"))
            }
            view.text = item.deviceName ?: ""
            view.setOnClickListener {
                data.forEach {
                    it.isSelect = false
                    // Devices that share a deviceNum are selected together.
                    if (it.deviceNum == item.deviceNum) {
                        it.isSelect = true
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Fills both lists from the constructor arguments and creates the shared time picker.
     */
    private fun initView() {
        tradeCodeAdapter = TradeCodeAdapter()
        findViewById<RecyclerView>(R.id.rvPay).adapter = tradeCodeAdapter
        tradeCodeAdapter!!.setList(codeList)
        tradeCodeAdapter!!.notifyDataSetChanged()

        //设备id
        deviceAdapter = DeviceAdapter()
        val linearLayoutManager = FlexboxLayoutManager(context)
        linearLayoutManager.flexDirection = FlexDirection.ROW
        linearLayoutManager.flexWrap = FlexWrap.WRAP
        linearLayoutManager.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.rvDevice)!!.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvDevice)!!.adapter = deviceAdapter
        deviceAdapter!!.setList(typeList)
        deviceAdapter!!.notifyDataSetChanged()

        val llTools: LinearLayout = findViewById(R.id.llTools)
        // The device section is hidden when typeList is null or empty, so the device filter is
        // then never shown.
        if (typeList == null || typeList.isEmpty()) {
            llTools.visibility = View.GONE
        } else {
            llTools.visibility = View.VISIBLE
        }
        transactionTimePickerDialog = TransactionTimePickerDialog(context) {
            if (startOrEnd)
                // The picked text goes into the field that the last row tap chose through
                // startOrEnd.
                findViewById<TextView>(R.id.tvStartTime).text = it
            else
                findViewById<TextView>(R.id.tvEndTime).text = it
        }
    }


}
