/*
 * Shows the province list that the server returns and lets the user pick one province. The pick
 * opens BankAddressCityActivity with that province's id, name and code and its cities, using
 * request code 300. When that screen comes back with RESULT_OK for code 300, this activity passes
 * the same result Intent to its own caller and closes. The caller therefore gets the city and
 * province extras from a single start. The adapter's list is the only state that the calls share.
 */
package com.fenleto.jcmsht.tabmain.debitcard

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.tabmine.debitcard.adapter.BankAddressAdapter
import app.ui.binding.ActivityBankAddressBinding
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.debitcard.model.BankAddressJcmBean

class BankAddressActivity : MyBaseVBActivity<ActivityBankAddressBinding>() {

    private val adapter: BankAddressAdapter by lazy {
        BankAddressAdapter()
    }

    override fun initViews() {
        setTitle("开户地点")
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        // The request is asynchronous, so the list stays empty until onNext runs.
        loadBankRegions()

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(this@BankAddressActivity, BankAddressCityActivity::class.java)
                val bundle = Bundle()
                // position indexes adapter.data, which holds exactly the list from the last
                // setList call.
                bundle.putString("provinceId", adapter.data[position].id)
                bundle.putString("provinceName", adapter.data[position].province)
                bundle.putString("provinceCode", adapter.data[position].code)
                // the province's cities are handed over as JSON
                bundle.putString("cityList", JSON.toJSONString(adapter.data[position].children))
                intent.putExtras(bundle)
                // The value 300 must match the check in onActivityResult, or the picked city is
                // never passed on.
                startActivityForResult(intent, 300)
            }
        })
    }

    override fun createBinding(): ActivityBankAddressBinding {
        return ActivityBankAddressBinding.inflate(layoutInflater)
    }

    private fun loadBankRegions() {
        RequestClient.getInstance().bankRegions.subscribe(object : ProgressSubscriber<List<BankAddressJcmBean>>(activity, true) {
            override fun onNext(t: List<BankAddressJcmBean>) {
                // The response replaces the whole list. An empty response leaves the screen blank,
                // because no empty view is set here.
                adapter.setList(t)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // pass the picked city on to the caller
        if (resultCode == RESULT_OK) {
            // A cancelled result, or any other request code, leaves this screen open.
            if (requestCode == 300) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }
}
