/*
 * Routes view-type lookup and view-holder creation through a delegate that is set after
 * construction, not through the layout id 0 passed to the base adapter. The delegate first maps a
 * position to a view type, then maps that type to a layout. Both hooks throw IllegalStateException
 * until setMultiTypeDelegate has been called.
 */
package adapter.base.multi

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

/**
 * Adapter whose view types and item layouts are supplied by a [BaseMultiTypeDelegate].
 */
abstract class BaseMultiItemAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(data: MutableList<T>? = null) : BaseQuickAdapter<T, VH>(
    0,
    data
) {

    /**
     * Stays null until setMultiTypeDelegate is called, and both overrides check it before use.
     */
    private var multiTypeDelegate: BaseMultiTypeDelegate<T>? = null

    fun getMultiTypeDelegate(): BaseMultiTypeDelegate<T>? = multiTypeDelegate

    fun setMultiTypeDelegate(multiTypeDelegate: BaseMultiTypeDelegate<T>) {
        this.multiTypeDelegate = multiTypeDelegate
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (multiTypeDelegate == null) {
            throw IllegalStateException("Please use setMultiTypeDelegate first!")
        }
        // The viewType here is the value getDefItemViewType got from the same delegate, so both
        // mappings must agree.
        return createBaseViewHolder(parent, multiTypeDelegate!!.getLayoutId(viewType))
    }

    override fun getDefItemViewType(position: Int): Int {
        if (multiTypeDelegate == null) {
            throw IllegalStateException("Please use setMultiTypeDelegate first!")
        }
        // The delegate gets the whole data list and the position, so it can pick a type from the
        // item or its neighbours.
        return multiTypeDelegate!!.getItemType(data, position)
    }
}
