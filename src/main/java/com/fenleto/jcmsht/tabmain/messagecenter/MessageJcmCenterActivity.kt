/*
 * Shows the user's message list in pages, with pull-to-refresh, load-more, a detail screen on tap
 * and deletion on long press after a confirm dialog. The shared pageIndex drives loadMessages:
 * page 1 replaces the adapter contents and later pages append to them. A short page ends paging.
 * On each resume the list reloads from page 1. A banner prompting the user to turn on
 * notifications is shown or hidden from isNotificationEnabled, and its button opens the system
 * notification settings for this app.
 */
package com.fenleto.jcmsht.tabmain.messagecenter

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import app.ui.binding.MessageCenterBinding
import app.message.adapter.MessageCenterAdapter
import app.util.ConfirmDialog
import app.util.clickAllNoRepeat
import app.util.dismissSmartRefresh
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCommon
import com.fenleto.jcmsht.common.model.BodyDeleteMessage2
import com.fenleto.jcmsht.common.model.CommonListBean
import com.fenleto.jcmsht.tabmain.messagecenter.model.MessageListBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MessageJcmCenterActivity : MyBaseVBActivity<MessageCenterBinding>() {
    /**
     * One lazily built adapter backs the RecyclerView and is the source of items for the click,
     * long-press and delete handlers.
     */
    private val adapter: MessageCenterAdapter by lazy {
        MessageCenterAdapter()
    }

    override fun createBinding() = MessageCenterBinding.inflate(layoutInflater);

    private val messageIds: List<String> = ArrayList()

    override fun onResume() {
        super.onResume()
        // This reloads from the first page each time the screen returns to the foreground.
        pageIndex = 1
        loadMessages()

        // This is rechecked on every resume, so the banner updates after the user comes back from
        // the settings screen.
        if (!isNotificationEnabled) {
            findViewById<ShapeConstraintLayout>(R.id.sclOpenMessage).visibility = View.VISIBLE
        } else {
            findViewById<ShapeConstraintLayout>(R.id.sclOpenMessage).visibility = View.GONE
        }
    }

    private fun loadMessages() {
        // The request takes the current pageSize and pageIndex. The callback reads pageIndex again
        // to decide between replacing and appending.
        RequestClient.getInstance().getMessageList(BodyCommon(pageSize, pageIndex))
             .subscribe(object: ProgressSubscriber<CommonListBean<MessageListBean>>(mActivity,true) {
                override fun onNext(t: CommonListBean<MessageListBean>) {
                    mBinding.refreshLayout.dismissSmartRefresh()
                    // With a pageSize of 10, a reply of 7 rows shows the no-more-data footer. A
                    // full 10 rows still allows another load-more.
                    if (t.rows.size < pageSize) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    // Both onResume and onRefresh set page 1, so either one swaps in a fresh list
                    // instead of adding duplicates.
                    if (pageIndex==1) {
                        adapter.setList(t.rows)
                    } else {
                        adapter.addData(t.rows)
                    }

                    // The empty layout is only set when the merged list has no items at all.
                    if (adapter.data.size==0) {
                        adapter.setEmptyView(R.layout.empty_layout)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBinding.refreshLayout.dismissSmartRefresh()
                    // This rolls back the increment made in onLoadMore, so the next load-more asks
                    // for the same page again. Page 1 is never taken below 1.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                }
            })

    }

    override fun initViews() {
        setTitleText("消息中心")
        // clickAllNoRepeat handles both banner controls in one block and tells them apart by view
        // id.
        clickAllNoRepeat(findViewById<ShapeTextView>(R.id.tvMessageOpen), findViewById<ImageView>(R.id.ivMessageCancel)) {
            when (it.id) {
                R.id.ivMessageCancel -> findViewById<ShapeConstraintLayout>(R.id.sclOpenMessage).visibility = View.GONE
                R.id.tvMessageOpen -> {
                    // 跳转到设置界面的通知页
                    openNotificationSettings()
                }
            }
        }

        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                loadMessages()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number goes up before the request is made. If the request fails,
                // onError lowers it again.
                pageIndex++
                loadMessages()
            }
        })

        adapter.setOnItemClickListener { adapter, view, position ->
            val messageListBean = adapter.getItem(position) as MessageListBean
            // The detail screen receives only the id of the tapped message.
            MessageCenterDetailJcmActivity.launch(this, messageListBean.id)
        }

        adapter.setOnItemLongClickListener(OnItemLongClickListener { adapter, view, position ->
            ConfirmDialog(mActivity).show("你确定要删除这条消息", "确定") {
                // The item is looked up when the user confirms, using the position captured at the
                // long press.
                val bean = adapter.getItem(position) as MessageListBean

                // The id is force-unwrapped, so a message with a null id throws here.
                RequestClient.getInstance().deleteMessageById(BodyDeleteMessage2(bean.id!!)).subscribe(object: ProgressSubscriber<Any>(mActivity) {
                    override fun onNext(obj: Any) {
                        // The row is removed locally only after the server reports success. A full
                        // data-set refresh then redraws the list.
                        adapter.data.remove(bean)
                        adapter.notifyDataSetChanged()
                        showToast("删除消息成功")
                    }
                })
            }


            // Returning true consumes the long press.
            true
        })
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        when {
            // On API 26 and above, the package is passed through the standard Settings extra.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            // On API 21 to 25, the same action is used, with the package name and uid passed as
            // plain string-keyed extras.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            else -> {
                // Below API 21, the intent falls back to the app's details page, addressed by a
                // package URI.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private val isNotificationEnabled: Boolean
        get() {
            // If the check throws, the result stays false and the banner is shown.
            var isEnabled = false
            try {
                isEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return isEnabled
        }
}
