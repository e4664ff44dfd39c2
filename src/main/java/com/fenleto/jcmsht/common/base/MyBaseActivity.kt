package com.fenleto.jcmsht.common.base

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.showToastWithContext
import com.fenleto.jcmsht.R

/**
 * Base of every screen: the title bar text (R.id.ab_title), toasts, reading text fields and
 * opening other screens. Several names stand for the same member, as the screens call them.
 */
open class MyBaseActivity : AppCompatActivity() {
    lateinit var mContext: Context

    val mActivity: MyBaseActivity
        get() = this
    val activity: MyBaseActivity
        get() = this
    val hostActivity: MyBaseActivity
        get() = this

    /** Also shows the title in the title bar. */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        findViewById<TextView>(R.id.ab_title)?.text = title
    }

    fun setTitleText(title: String) {
        setTitle(title)
    }

    fun setPageTitle(title: String) = setTitleText(title)

    fun setToolbarTitle(title: String) = setTitleText(title)

    fun setHeaderTitle(title: String) = setTitleText(title)

    fun initTitle(title: String) = setTitleText(title)

    fun setBarTitle(title: String) = setTitleText(title)

    fun setMyTitle(title: String) = setTitleText(title)

    fun setActionBarTitle(title: String) = setTitleText(title)

    fun showToast(msg: String) {
        showToastWithContext(msg)
    }

    fun toast(msg: String) = showToast(msg)

    fun showMessage(msg: String) = showToast(msg)

    /** The view's text as typed, not trimmed. */
    fun getText(view: TextView): String = view.text.toString()

    fun getTextString(view: TextView): String = getText(view)

    fun getInputText(view: TextView): String = getText(view)

    fun isTextEmpty(view: TextView): Boolean = TextUtils.isEmpty(view.text)

    fun isEmptyText(view: TextView): Boolean = isTextEmpty(view)

    fun isEmpty(view: TextView): Boolean = isTextEmpty(view)

    fun TextView.isContentEmpty(): Boolean = isTextEmpty(this)

    fun openActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    fun launchActivity(cls: Class<*>) = openActivity(cls)

    fun navigateTo(cls: Class<*>) = openActivity(cls)

    fun closePage() {
        finish()
    }

    fun finishPage() = closePage()
}
