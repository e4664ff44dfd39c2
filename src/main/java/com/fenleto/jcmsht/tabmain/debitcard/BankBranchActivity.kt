/*
 * Lists the bank branches for the province and city ids passed in the Intent, optionally filtered
 * by a keyword from the search field. initViews first runs a query with an empty keyword. After
 * that, each search or enter action runs the query again with the field's current text. A text
 * watcher shows the clear button only while the field has text. Clearing the field only hides that
 * button and does not reload, so the last results stay on screen. Picking a branch returns its
 * bankName, alliedBankNo and joinBankNo with result code 2, not RESULT_OK, so callers must compare
 * against 2.
 */
package com.fenleto.jcmsht.tabmain.debitcard

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.tabmine.debitcard.adapter.BankBranchAdapter
import app.ui.binding.BankBranchBinding
import app.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyBankBranch
import com.fenleto.jcmsht.tabmain.debitcard.model.BankBranchJcmBean

class BankBranchActivity : MyBaseVBActivity<BankBranchBinding>() {
    /**
     * This value is read only for the first load and is never assigned, so the first request
     * always sends "".
     */
    private var searchKeyword = ""
    private val adapter: BankBranchAdapter by lazy {
        BankBranchAdapter()
    }
    override fun initViews() {
        setTitle("开户支行")
        // Both ids are null if the extras are missing. loadBranches applies !! to them on every
        // call.
        val provinceId = getIntent().getStringExtra("provinceId")
        val cityId = getIntent().getStringExtra("cityId")
        loadBranches(provinceId, cityId, searchKeyword)
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // search action or unspecified action (enter key)
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0){
                    // The text is sent as typed, without trimming. An empty field asks for the
                    // same list as the first load.
                    val keyword = binding.etSearch.text.toString()
                    loadBranches(provinceId, cityId, keyword)
                    // Returning true consumes the action, so the IME does not also run its default
                    // handling. Any other action returns false below.
                    KeyboardUtils.hideSoftInput(activity)
                    return true
                }
                return false
            }

        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // This toggle is the only reaction to typing. No request is made until a search
                // action.
                if (s.toString().isEmpty()) {
                    binding.ivClear.visibility = View.GONE
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }

        })
        binding.ivClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Setting "" triggers afterTextChanged, which hides this button again. The list is
                // not reloaded.
                binding.etSearch.setText("")
            }
        })
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val intent = Intent()
                intent.putExtra("bankName", adapter.data[position].bankName)
                intent.putExtra("alliedBankNo", adapter.data[position].alliedBankNo)
                intent.putExtra("joinBankNo", adapter.data[position].joinBankNo)
                // The code 2 is passed straight to setResult. A caller that checks only RESULT_OK
                // will not see this pick.
                setResult(2, intent)
                finish()
            }
        })
    }

    /**
     * Each call starts a new request, and every response that arrives replaces the whole list.
     * bankName is the keyword and must be non-null, as must both ids.
     */
    fun loadBranches(provinceId: String?, cityId: String?, bankName: String?) {
        RequestClient.getInstance()
            .getBranchBankList(BodyBankBranch(provinceId!!, cityId!!, bankName!!))
            .subscribe(object : ProgressSubscriber<List<BankBranchJcmBean>>(activity, true) {
                override fun onNext(t: List<BankBranchJcmBean>) {
                    adapter.setList(t)
                    if (t.isEmpty()) {
                        // For an empty result the adapter is given empty_layout to show instead of
                        // rows.
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }
            })
    }

    override fun createBinding(): BankBranchBinding {
        return BankBranchBinding.inflate(layoutInflater)
    }
}
