/*
 * Shows snackbar messages for an activity in two styles: errors use the default background, text
 * and action colors, and info messages use the success colors, each read through getColorFromAttr.
 * The show methods choose a length and a color set, then hand off to makeSnackbar, which builds
 * and styles the snackbar; showMessageWithAction also adds the action button. Subclasses must
 * implement initialize and can hook onResumed.
 */
package com.ixsalor.basemvvmimpl.ui.activity

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.ixsalor.basemvvmimpl.LayoutIds
import com.ixsalor.basemvvmimpl.ViewIds
import com.ixsalor.basemvvmimpl.presentation.utils.getColorFromAttr
import com.ixsalor.basemvvmimpl.ui.view.BaseView

/**
 * Base activity that displays error and info messages.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Used when no listener is given, so setAction still receives a listener and the action button
     * is shown; tapping it only dismisses the snackbar.
     */
    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // do nothing
        }
    }


    open fun getDefaultActionColor(): Int {
        // Uses the same id as getDefaultTextColor, so by default the action text on error
        // snackbars matches the message text.
        return getColorFromAttr(this, LayoutIds.headerLayout)
    }


    /**
     * Read only for info snackbars with an action; it shares its id with getSuccessTextColor.
     */
    open val actionColor: Int
        get() = getColorFromAttr(this, LayoutIds.footerLayout)


    open fun getDefaultBgColor(): Int {
        return getColorFromAttr(this, LayoutIds.itemLayout)
    }


    open fun getDefaultTextColor(): Int {
        return getColorFromAttr(this, LayoutIds.headerLayout)
    }


    open fun getSuccessBgColor(): Int {
        return getColorFromAttr(this, LayoutIds.emptyLayout)
    }


    open fun getSuccessTextColor(): Int {
        return getColorFromAttr(this, LayoutIds.footerLayout)
    }


    protected abstract fun initialize()

    open fun showErrorMessage(msg: String) {
        showSnackbar(msg, Snackbar.LENGTH_LONG, getDefaultBgColor(), getDefaultTextColor())
    }

    open fun showErrorMessageWithAction(
        msg: String, actionMsg: String,
        listener: View.OnClickListener?
    ) {
        // With an action the snackbar is LENGTH_INDEFINITE, so it stays until the action is tapped
        // or it is dismissed.
        showMessageWithAction(
            msg, Snackbar.LENGTH_INDEFINITE, getDefaultBgColor(), getDefaultTextColor(),
            getDefaultActionColor(), actionMsg, listener
        )
    }

    open fun showInfoMessage(msg: String) {
        // Info messages without an action are LENGTH_SHORT, while error messages are LENGTH_LONG.
        showSnackbar(msg, Snackbar.LENGTH_SHORT, getSuccessBgColor(), getSuccessTextColor())
    }

    open fun showInfoMessageWithAction(
        msg: String, actionMsg: String,
        listener: View.OnClickListener?
    ) {
        showMessageWithAction(
            msg, Snackbar.LENGTH_INDEFINITE, getSuccessBgColor(), getSuccessTextColor(),
            actionColor, actionMsg, listener
        )
    }

    protected fun showMessageWithAction(
        message: String, length: Int, bgColor: Int, textColor: Int, actionColor: Int,
        actionMsg: String, listener: View.OnClickListener?
    ) {
        val snackbar = makeSnackbar(message, length, bgColor, textColor)
        snackbar.setAction(actionMsg, listener?: NoOpClickListener())
        snackbar.setActionTextColor(actionColor)
        snackbar.show()
    }


    private fun showSnackbar(message: String, length: Int, bgColor: Int, textColor: Int) {
        makeSnackbar(message, length, bgColor, textColor).show()
    }

    private fun makeSnackbar(message: String, length: Int, bgColor: Int, textColor: Int): Snackbar {
        // The snackbar is attached to the first child of the content view
        val contentRoot = findViewById<ViewGroup>(android.R.id.content)
        // If the content view has no child yet, getChildAt returns null and the cast throws, so a
        // layout must already be set.
        val rootView = contentRoot!!.getChildAt(0) as ViewGroup
        val snackbar = Snackbar.make(
            rootView, message,
            length
        )

        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(bgColor)
        val textView = snackbarView.findViewById<View>(ViewIds.messageViewId) as TextView
        textView.setTextColor(textColor)

        /* Setting the typeface */
        val typeface = Typeface.createFromAsset(assets, "fonts/Roboto-Regular.ttf")

        val textMessage = snackbar.view.findViewById<View>(ViewIds.messageViewId) as TextView
        textMessage.typeface = typeface

        // The action view gets the same typeface, which is loaded from assets again for every
        // snackbar.
        val textTitle = snackbar.view.findViewById<View>(ViewIds.actionViewId) as TextView
        textTitle.typeface = typeface

        return snackbar
    }

    override fun onResume() {
        super.onResume()
        // onResumed runs after super.onResume has finished, so subclasses can hook in without
        // overriding onResume.
        onResumed()
    }

    open fun onResumed() {
    }
}
