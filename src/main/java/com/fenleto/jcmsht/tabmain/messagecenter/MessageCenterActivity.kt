/*
 * Lists messages page by page with pull-to-refresh and load-more, opens a detail screen on tap,
 * and deletes a message on long press after the user confirms. It also shows a banner asking the
 * user to enable notifications while they are off. pageIndex is shared state: the refresh
 * listener, load-more and onResume set or advance it, then loadMessages sends it with pageSize. On
 * success loadMessages replaces the list for page 1 and appends for later pages; on failure it
 * steps pageIndex back. Each onResume reloads from page 1 and re-checks the banner.
 */
package com.fenleto.jcmsht.tabmain.messagecenter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCommon
import com.fenleto.jcmsht.common.model.BodyDeleteMessage2
import com.fenleto.jcmsht.common.model.CommonListBean
import app.ui.binding.MessageCenterBinding
import app.message.adapter.MessageCenterAdapter
import com.fenleto.jcmsht.tabmain.messagecenter.model.MessageListBean
import app.util.ConfirmDialog
import app.util.finishLoading
import app.util.setOnclickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MessageCenterActivity : MyBaseVBActivity<MessageCenterBinding>() {

    /**
     * Created on first use and shared by the recycler view, both item listeners and loadMessages.
     */
    private val adapter : MessageCenterAdapter by lazy { MessageCenterAdapter() }
    private val messageIds: MutableList<String> = ArrayList()

    override fun initView() {
        setTitle("消息中心")
        with(mBinding) {
            // The banner views are found by id in the activity layout. Open jumps to the system
            // notification settings; the close icon only hides the banner, and the next onResume
            // shows it again if notifications are still off.
            setOnclickListener(
                findViewById<ShapeTextView>(R.id.tvMessageOpen),
                findViewById<ImageView>(R.id.ivMessageCancel)
            ) {
                when(it.id) {
                    R.id.tvMessageOpen -> {
                        openNotificationSettings()
                    }
                    R.id.ivMessageCancel -> {
                        findViewById<ShapeConstraintLayout>(R.id.sclOpenMessage).visibility = View.GONE
                    }
                }
            }
            recyclerView.adapter = adapter
            // 配置下拉刷新获取消息列表
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number is advanced before the request; a failed load steps it
                    // back.
                    pageIndex++
                    loadMessages()
                }
                // Resetting to 1 makes loadMessages replace the rows instead of appending to them.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageIndex = 1
                    loadMessages()
                }
            })
            adapter.setOnItemClickListener(object: OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // The tapped row is cast to MessageListBean, and its id is what the detail
                    // screen receives.
                    val bean = adapter.getItem(i) as MessageListBean
                    MessageCenterDetailActivity.start(this@MessageCenterActivity, bean.id)
                }
            })
            adapter.setOnItemLongClickListener(object: OnItemLongClickListener {
                override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int):  Boolean{
                    // Nothing is sent until the user confirms in the dialog.
                    ConfirmDialog(mActivity).showConfirm("你确定要删除这条消息", "确定",
                        object : ConfirmDialog.OnConfirmListener {
                            override fun onConfirm() {
                                // The item is read by the long-pressed position only when confirm
                                // fires, not when the dialog opens.
                                val bean = adapter.getItem(position) as MessageListBean
                                RequestClient.getInstance().deleteMessageById(
                                    BodyDeleteMessage2(bean.id!!)
                                ).subscribe(object : ProgressSubscriber<Any>(mActivity) {
                                    override fun onNext(obj: Any) {
                                        // On success the bean is removed locally and the whole
                                        // list is redrawn, with no new request to the server.
                                        adapter.data.remove(bean)
                                        adapter.notifyDataSetChanged()
                                        showToast("删除消息成功")
                                    }
                                })
                            }
                        })
                    // Returning true consumes the long press, so it is not also handled as a
                    // click.
                    return true
                }

            })

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume from page 1 and re-checks the notification
        // switch, so changes made in system settings show when returning.
        pageIndex = 1
        loadMessages()
        // Visible when notifications are off, gone when they are on, so returning from settings
        // updates the banner.
        if (!isNotificationEnabled()) {
            findViewById<ShapeConstraintLayout>(R.id.sclOpenMessage).visibility = View.VISIBLE
        } else {
            findViewById<ShapeConstraintLayout>(R.id.sclOpenMessage).visibility = View.GONE
        }
    }
    /**
     * 跳转权限设置
     * 打开通知栏权限
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        // Android O and later pass the package through "android.provider.extra.APP_PACKAGE".
        // Lollipop up to O uses the "app_package" and "app_uid" extras, and older versions fall
        // back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
        }
        // NEW_TASK lets the settings screen start as its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 获取通知栏权限状态 true已开启 false未开启
     *
     * @return true 已开启 false 未开启
     */
    private fun isNotificationEnabled(): Boolean {
        // Any exception from the check is printed and treated as disabled, which makes onResume
        // show the banner.
        try {
            return NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    private fun loadMessages() {
        RequestClient.getInstance().getMessageList(BodyCommon(pageSize, pageIndex))
            .subscribe(object: ProgressSubscriber<CommonListBean<MessageListBean>>(mActivity, true) {
                override fun onNext(t: CommonListBean<MessageListBean>) {
                    // Stops the refresh or load-more indicator before the rows are handled,
                    // whatever the result.
                    finishLoading(mBinding.refreshLayout)
                    // A short page is taken as the last one. For example, with pageSize 10 and 7
                    // rows returned, the layout is marked as having no more data.
                    if (t.rows.size < pageSize) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Page 1 replaces the list, so a refresh or resume drops old rows; any later
                    // page is appended.
                    if (pageIndex == 1) {
                        adapter.setList(t.rows)
                    } else {
                        adapter.addData(t.rows)
                    }
                    // Checked after the update, so the empty view appears only when no rows remain
                    // at all.
                    if (adapter.data.size == 0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    finishLoading(mBinding.refreshLayout)
                    // Only pages after the first are stepped back. If load-more moved from 2 to 3
                    // and the request fails, pageIndex returns to 2, so the next load-more asks
                    // for page 3 again; a failed page 1 stays at 1.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                }
            })
    }

    override fun createBinding(): MessageCenterBinding {
        return MessageCenterBinding.inflate(layoutInflater)
    }
}
