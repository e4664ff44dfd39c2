/*
 * Second step of the address picker. It reads one province's fields and its cities as JSON from
 * the starting Intent's extras, then parses the JSON into CityInfo rows for the list. A tap
 * returns the chosen city's name, id and code together with the province fields as RESULT_OK, and
 * closes the screen. The province fields are kept in properties only so the click handler can copy
 * them into the result.
 */
package com.fenleto.jcmsht.tabmain.debitcard

import android.content.Intent
import android.view.View
import app.tabmine.adapter.BankAddressCityAdapter
import app.ui.binding.ActivityBankAddressCityBinding
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.tabmain.debitcard.model.BankAddressJcmBean

class BankAddressCityActivity : MyBaseVBActivity<ActivityBankAddressCityBinding>() {
    private val adapter by lazy {
        BankAddressCityAdapter()
    }
    /**
     * These empty defaults remain only when the activity starts with no extras at all.
     */
    private var provinceId = ""
    private var provinceName = ""
    private var provinceCode = ""
    private var cityListJson = ""
    override fun initViews() {
        setTitle("开户地点")
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        val bundle = intent.extras
        if (bundle != null) {
            // Only provinceId falls back to "". The other three keys use !!, so a caller must put
            // all four keys, as BankAddressActivity does.
            provinceId = bundle.getString("provinceId", "")
            provinceName = bundle.getString("provinceName")!!
            provinceCode = bundle.getString("provinceCode")!!
            cityListJson = bundle.getString("cityList")!!
            adapter.setList(JSON.parseArray(cityListJson, BankAddressJcmBean.CityInfo::class.java))
        }
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // This Intent has no target and only carries the result. BankAddressActivity
                // forwards it unchanged to its own caller.
                val intent = Intent()
                intent.putExtra("cityName", adapter.data[position].city)
                intent.putExtra("cityId", adapter.data[position].id)
                intent.putExtra("cityCode", adapter.data[position].code)
                // The province fields are repeated here so that one result holds the full address.
                intent.putExtra("provinceCode", provinceCode)
                intent.putExtra("provinceId", provinceId)
                intent.putExtra("provinceName", provinceName)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun createBinding(): ActivityBankAddressCityBinding {
        return ActivityBankAddressCityBinding.inflate(layoutInflater)
    }
}
