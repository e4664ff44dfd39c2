/*
 * Base fragment that gets its view binding from createBinding and returns the binding's root as
 * the fragment view. Once the activity is created, it runs initView, initData and initListener in
 * that order. The binding is kept until onDestroy, while onDestroyView resets paging to size 20
 * and page 1.
 */
package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : ActionReceiverFragment() {

    private var _binding: VB? = null
    /**
     * Reading this before onCreateView or after onDestroy throws, because the backing field is
     * null then.
     */
    open val binding: VB
        get() = _binding!!
    val mBinding: VB
        get() = binding
    //分页参数
    open var pageSize = 20
    open var pageNumber = 1

    abstract fun initView()
    open fun initData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding()
        return binding.root
    }

    abstract fun createBinding(): VB

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pageSize = 20
        pageNumber = 1
    }

    open fun initListener() {}

}
