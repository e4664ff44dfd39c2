/*
 * Shows the account tab: a profile header filled from the server and a menu list whose taps open
 * feedback, help, about and settings screens or start a confirmed logout. initView wires the
 * clicks, fills the menu from DataJcmFactory and requests the profile with a progress indicator.
 * Later EventBus messages request it again without one, and the register call in initView is
 * paired with the unregister in onDestroy. loadUserInfo merges the server reply into the shared
 * AppData user and saves it before drawing the name, avatar and phone. Logout goes through
 * LogoutPresenter and clears the Unicorn session and local cache only after it succeeds.
 */
package app.mine

import android.view.View
import androidx.activity.OnBackPressedCallback
import app.core.ActionNames
import app.core.AppData
import app.base.fragment.BaseBindingFragment
import app.util.CacheUtils
import app.util.CommonUtils
import app.util.ConfirmDialog
import app.util.ImageLoader
import app.util.clickAllNoRepeat
import app.util.showDefaultToastText
import app.ui.binding.MineFragmentBinding
import app.mine.adapter.MineMenuAdapter
import app.mine.presenter.LogoutPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.fenleto.jcmsht.MainActivity
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.api.callback.IBaseCallback
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmain.home.model.DataJcmFactory
import com.fenleto.jcmsht.tabmain.home.model.NavJcm
import com.fenleto.jcmsht.tabmine.about.AboutJcmActivity
import com.fenleto.jcmsht.tabmine.feedback.FeedBackJcmActivity
import com.fenleto.jcmsht.tabmine.login.model.User
import com.fenleto.jcmsht.tabmine.personalmessage.PersonalMessageActivity
import com.fenleto.jcmsht.tabmine.securitysetting.SecuritySettingActivity
import com.qiyukf.unicorn.api.Unicorn
import app.util.Preferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class MineFragment : BaseBindingFragment<MineFragmentBinding>() {
    /**
     * Created on first use with the fragment's context at that moment, so it needs the fragment to
     * be attached when logout is first called.
     */
    private val logoutPresenter: LogoutPresenter by lazy { LogoutPresenter(context) }
    private val adapter: MineMenuAdapter by lazy { MineMenuAdapter() }

    private var user: User? = null
    /**
     * Holds the help-center address from the latest successful fetchHelpCenter reply; it stays
     * empty until a reply is parsed.
     */
    private var helpCenterUrl: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment = MineFragment()
    }

    /**
     * Only the success callback is handled here, so a failed logout leaves the session, caches and
     * screen as they were. On success the steps run in this order: toast, customer-service session
     * teardown, local cache wipe, the onLogout hook, then finishing the host activity.
     */
    private fun logout(message: String) {
        logoutPresenter.logoutUser(object : IBaseCallback {
            override fun onSucceed() {
                showToast(message)
                Unicorn.logout()
                Unicorn.clearCache()
                Unicorn.setUserInfo(null)
                CacheUtils.clearCache()
                onLogout()
                mActivity.finish()
            }
        })
    }

    /**
     * Queries the server on every tap rather than reusing helpCenterUrl, and passes false so no
     * progress indicator is shown.
     */
    private fun fetchHelpCenter() {
        RequestClient.getInstance()
            .info()
            .subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
                override fun onNext(t: Any) {
                    try {
                        // The untyped reply is parsed from its string form. A missing helpCenter
                        // key throws JSONException, which is only logged, so nothing opens and no
                        // toast appears.
                        val js = JSONObject(t.toString())
                        helpCenterUrl = js.getString("helpCenter")
                        if (helpCenterUrl.isNotEmpty()) {
                            // The saved token is appended as a query parameter, so a base address
                            // B becomes B?token=T, where T is the stored user_token.
                            MyCommonWebPageActivity.startWithLink(
                                requireContext(),
                                "",
                                "${helpCenterUrl}?token=${Preferences.getString("user_token")}"
                            )
                        } else {
                            showDefaultToastText("获取信息失败")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * showProgress is true for the first load from initView and false for the event-driven
     * reloads.
     */
    private fun loadUserInfo(showProgress: Boolean) {
        RequestClient.getInstance()
            .getSelfInfo()
            .subscribe(object : ProgressSubscriber<User>(mActivity, showProgress) {
                override fun onNext(objs: User) {
                    val currentUser = AppData.getInstance().user
                    // Identity fields and the displayed name change only when status is 1. For any
                    // other status the name text keeps its previous value, while the fields below
                    // are still copied.
                    if (objs.status == 1) {
                        currentUser.idCard = objs.idCard
                        currentUser.userName = objs.userName
                        currentUser.idCard = objs.idCard
                        currentUser.idCardFull = objs.idCardFull
                        mBinding.nameText.text = objs.userName ?: "--"
                    }
                    currentUser.registerCode = objs.registerCode
                    currentUser.avatar = objs.avatar
                    currentUser.faceAuthFlg = objs.faceAuthFlg
                    currentUser.status = objs.status
                    // The status saved here is the value onMessageEvent later reads to decide
                    // whether a refresh message triggers a reload.
                    AppData.getInstance().saveUser(currentUser)
                    ImageLoader.loadAvatar(objs.avatar, mBinding.headImage)
                    // A null or empty mobile shows a placeholder instead of a formatted number.
                    objs.mobile.let {
                        if (it.isNullOrEmpty()) {
                            mBinding.phoneText.text = "--"
                        } else {
                            mBinding.phoneText.text = CommonUtils.formatPhone(it)
                        }
                    }
                }
            })
    }

    override fun initView() {
        ImmersionBar.with(this@MineFragment)
            .statusBarDarkFont(true)
            .init()

        val user = AppData.getInstance().user
        EventBus.getDefault().register(this)
        // One handler serves the head image, the personal image and the click area, and each of
        // their ids opens the personal message screen.
        clickAllNoRepeat(mBinding.headImage, mBinding.personalImage, mBinding.clickView) {
           if (user == null){
                logout("请重新登录")
            }
            when(it.id){
                R.id.ivMineHead,R.id.ivPersonal,R.id.viewClick -> {
                    openActivity(PersonalMessageActivity::class.java)
                }
            }
        }

        mBinding.contentRecycler.adapter = adapter

        // Menu actions below are matched on each entry's text, so changing a label in
        // DataJcmFactory disables its action here.
        adapter.setList(DataJcmFactory.loadData())

        adapter.setOnItemClickListener(object  : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes every item is a NavJcm. Text that matches no branch does
                // nothing.
                when ((adapter.getItem(position) as NavJcm).text) {
                    "反馈建议" -> { openActivity(FeedBackJcmActivity::class.java) }
                    "帮助中心" -> { fetchHelpCenter() }
                    "关于我们" -> { openActivity(AboutJcmActivity::class.java) }
                    "通用设置" -> { openActivity(SecuritySettingActivity::class.java) }
                    "退出登录" -> {
                        // Logout needs confirmation. Only onConfirm is implemented, so cancelling
                        // triggers nothing here.
                        ConfirmDialog(mActivity).show(
                            "退出登录",
                            "您确定要退出嘛？",
                            "确定",
                            "取消",
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    logout("退出成功")
                                }
                            }
                        )
                    }
                }
            }
        })

        loadUserInfo(true)
    }

    override fun createBinding(): MineFragmentBinding {
        return MineFragmentBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register in initView so EventBus stops delivering events to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because loadUserInfo updates views. A refresh-user-info message
     * reloads only while the stored status is not 1, and an avatar refresh always reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            "action_refresh_user_info" -> {
                val user = AppData.getInstance().user
                if (user.status != 1) {
                    loadUserInfo(false)
                }
            }
            ActionNames.ACTION_REFRESH_USER_AVATAR -> {
                loadUserInfo(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        val mainActivity = activity as MainActivity
        if (mainActivity.getCurrentTabIndex() == 3) {
            // The callback is owned by this fragment's lifecycle, so the dispatcher drops it when
            // the fragment is destroyed. Until then it forwards back presses to
            // MainActivity.handleBackPress.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mainActivity.handleBackPress()
                }
            })
        }
    }
}
