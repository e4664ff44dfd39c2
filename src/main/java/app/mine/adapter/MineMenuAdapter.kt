package app.mine.adapter

import android.view.View
import app.ui.binding.MineItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.home.model.NavJcm

/**
 * 我的菜单：图标、名称，status 为 true 的显示箭头
 */
class MineMenuAdapter : BaseQuickAdapter<NavJcm, BaseViewHolder>(R.layout.adapter_mine) {
    override fun convert(holder: BaseViewHolder, item: NavJcm) {
        val binding = MineItemBinding.bind(holder.itemView)
        binding.ivMineIcon.setImageResource(item.icon)
        binding.tvMineTitle.text = item.text
        // Only status == true shows the arrow. Both branches set visibility, so reused rows reset.
        binding.ivMineArrow.visibility = if (item.status == true) View.VISIBLE else View.GONE
    }
}
