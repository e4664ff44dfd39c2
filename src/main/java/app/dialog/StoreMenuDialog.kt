/*
 * A bottom dialog that loads the merchant list, checks the stored current merchant against it, and
 * lets the user switch to another merchant. The constructor sets the layout, docks the window at
 * the bottom at 80% of the screen height, then calls loadBusinesses. That method sends the list
 * request and wires the click handlers. On a response it rewrites the business_* keys in
 * Preferences, updates the header views, fills the adapter with the other merchants and posts
 * action_refresh_home_store. Picking an item writes that merchant to the same keys, posts refresh
 * events and closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionNames
import app.tabmine.adapter.BusinessStoreMenuAdapter
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.model.BodyBusinessList
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmine.model.BusinessStoreJcmBean
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.Preferences
import org.greenrobot.eventbus.EventBus

/**
        * Simple Description  商户菜单
 */
class StoreMenuDialog(
    context: Context,//创建dialog的上下文
    val listener: () -> Unit//添加商户
) : Dialog(context, R.style.bottom_dialog) {
    private val adapter by lazy { BusinessStoreMenuAdapter() }
    /**
     * Holds the rows shown in the list; the item click reads businesses[position], so its order
     * must match the adapter's rows.
     */
    private val businesses = arrayListOf<BusinessStoreJcmBean>()

    init {
        setContentView(R.layout.dialog_home_bottom_menu)
        window?.setGravity(Gravity.BOTTOM)
        val m = DisplayMetrics()
        window?.windowManager?.defaultDisplay
            ?.getMetrics(m)
        // For example, a 2400 px tall display gives a window height of 1920 px.
        val h = (m.heightPixels * 0.8).toInt() // 高度设置为屏幕的0.8
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h)

        // This runs after setContentView because loadBusinesses looks up views with findViewById.
        loadBusinesses()
    }

    private fun loadBusinesses() {
        val requestParam = BodyBusinessList()
        RequestClient.getInstance().selectBusinessAssistList(requestParam)
            .subscribe(object :
                ProgressSubscriber<CommonListBean<BusinessStoreJcmBean>>(context, true) {
                override fun onNext(obj: CommonListBean<BusinessStoreJcmBean>) {
                    //更新商户
                    if (!obj.rows.isNullOrEmpty()) {
                        // Stays true only when the stored business_id matches no row;
                        // return@forEach skips to the next row and does not end the loop.
                        var isFrist = true
                        obj.rows?.forEach {
                            if (it.businessId == Preferences.getString("business_id")) {
                                isFrist = false
                                return@forEach
                            }
                        }
                        // Clears the stored merchant so the next check falls back to the first
                        // row.
                        if (isFrist) {
                            Preferences.putString("business_id", "")
                            Preferences.putString("business_name", "")
                            Preferences.putString("business_key", "")
                            Preferences.putString("business_type", "")
                            Preferences.putString("business_org_code", "")
                            Preferences.putString("business_type_code", "")
                        }
                        // An empty id here means there was no selection or it was just cleared.
                        // For example, stored "B2" with rows [B1, B3] ends with B1 saved and the
                        // menu header shown.
                        if (Preferences.getString("business_id", "").isEmpty()) {
                            Preferences.putString("business_id", obj.rows!![0].businessId)
                            Preferences.putString("business_name", obj.rows!![0].businessName)
                            Preferences.putString("business_key", obj.rows!![0].id)
                            Preferences.putString("business_type", obj.rows!![0].insertType)
                            Preferences.putString("business_org_code", obj.rows!![0].typeCode)
                            Preferences.putString("business_type_code", obj.rows!![0].typeCodeName)
                            findViewById<ShapeConstraintLayout>(R.id.sclMenu).visibility =
                                View.VISIBLE
                        } else {
                            // The stored merchant is still in the list, so only its two type codes
                            // are refreshed from the matching row.
                            obj.rows?.forEach {
                                if (Preferences.getString("business_id") == it.businessId) {
                                    Preferences.putString("business_org_code", it.typeCode)
                                    Preferences.putString("business_type_code", it.typeCodeName)
                                }
                            }
                        }
                        findViewById<TextView>(R.id.tvMenuName).text =
                            Preferences.getString("business_name", "")
                        findViewById<TextView>(R.id.tvMenuCode).text =
                            "商户号：" + (Preferences.getString("business_id", "") ?: "")
                        findViewById<TextView>(R.id.tvMenuType).text =
                            "商户类型：" + (Preferences.getString("business_type_code", "") ?: "")
                        // The stored insertType chooses the badge: "01" shows 小微 and any other
                        // value shows 企业.
                        if (Preferences.getString("business_type") == "01") {
                            findViewById<ShapeTextView>(R.id.stvStoreType).text = "小微"
                        } else {
                            findViewById<ShapeTextView>(R.id.stvStoreType).text = "企业"
                        }
                        // The list holds only the merchants other than the current one. For
                        // example, rows [B1, B2, B3] with B2 current give [B1, B3]. With a single
                        // row the list is empty.
                        if (obj.rows!!.size > 1) {
                            businesses.clear()
                            obj.rows!!.forEach {
                                if (it.businessId != Preferences.getString("business_id")) {
                                    businesses.add(it)
                                }
                            }
                            adapter.setList(businesses)
                        } else {
                            businesses.clear()
                            adapter.setList(businesses)
                        }
                    } else {
                        // No merchants came back, so every stored merchant key is cleared and the
                        // header is hidden.
                        Preferences.putString("business_id", "")
                        Preferences.putString("business_name", "")
                        Preferences.putString("business_key", "")
                        Preferences.putString("business_type", "")
                        Preferences.putString("business_org_code", "")
                        Preferences.putString("business_type_code", "")
                        findViewById<ShapeConstraintLayout>(R.id.sclMenu).visibility = View.GONE
                    }
                    // Posted after every successful response, whether or not there were rows.
                    EventBus.getDefault().post(
                        EventMessage(
                            "action_refresh_home_store",
                            ""
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
        // These views and listeners are set up again on every call, including each refresh.
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.adapter = adapter
        // Saves all six merchant keys from the clicked row and shows its values in the header,
        // using "--" for null fields.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            Preferences.putString("business_id", businesses[position].businessId)
            Preferences.putString("business_name", businesses[position].businessName)
            Preferences.putString("business_key", businesses[position].id)
            Preferences.putString(
                "business_type",
                businesses[position].insertType
            )
            Preferences.putString("business_org_code", businesses[position].typeCode)
            Preferences.putString(
                "business_type_code",
                businesses[position].typeCodeName
            )
            findViewById<TextView>(R.id.tvMenuName).text =
                businesses[position].businessName ?: "--"
            findViewById<TextView>(R.id.tvMenuCode).text =
                "商户号：${businesses[position].businessId ?: "--"}"
            findViewById<TextView>(R.id.tvMenuType).text =
                "商户类型：${businesses[position].typeCodeName ?: "--"}"
            EventBus.getDefault().post(
                EventMessage(
                    "action_refresh_home_store",
                    ""
                )
            )
            // Only a user selection also triggers a bill refresh; the load response does not.
            EventBus.getDefault().post(
                EventMessage(
                    ActionNames.ACTION_REFRESH_BILL,
                    ""
                )
            )
            dismiss()
        })
        findViewById<ImageView>(R.id.ivHomeMenuCancel).setOnClickListener {
            dismiss() // 关闭
        }

        findViewById<ImageView>(R.id.ivHomeMenuRefresh).setOnClickListener {
            // Sends the request again and runs the whole check of the stored merchant against the
            // new list.
            loadBusinesses()
        }
        findViewById<ShapeTextView>(R.id.stvHomeAddStore).setOnClickListener {
            // The caller's add-merchant callback runs before the dialog closes.
            listener()
            dismiss()//添加商户  点击关闭dialog
        }
    }
}
