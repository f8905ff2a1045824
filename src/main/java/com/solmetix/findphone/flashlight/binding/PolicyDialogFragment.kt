/*
 * Shows a full-screen consent dialog for the policy text. The user must tick a checkbox before the
 * accept button works, and accepting records the choice in preferences. Two fades drive the hints.
 * The checkbox row pulses until it is ticked. Ticking stops that pulse, turns the accept row's
 * text white, starts the accept row's own pulse and attaches its click listener. Unticking
 * reverses all of this. Clicking accept saves the flag through the injected PrefsHelper and
 * dismisses the dialog.
 */
package com.solmetix.findphone.flashlight.binding

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.animation.ValueAnimatorHelper
import com.solmetix.findphone.WhistleApplication
import com.solmetix.findphone.ui.util.PrefsHelper
import com.solmetix.findphone.ui.util.CustomTypefaceSpan
import com.solmetix.whistleflashlight.R
import com.ixsalor.basemvvmimpl.ui.dialog.BaseDialogFragment
import javax.inject.Inject

class PolicyDialogFragment : BaseDialogFragment() {

    /**
     * Filled by the injectPolicyDialog call in initViews; being lateinit, it must be set before
     * the accept click reads it.
     */
    @Inject
    lateinit var prefsHelper : PrefsHelper
    private lateinit var acceptLayout: LinearLayout
    private lateinit var checkboxLayout: LinearLayout
    /**
     * Created in onCreateDialog after the checkbox listener is attached; the listener dereferences
     * it with !!, which holds because a user tick can only come after the dialog is built.
     */
    private var checkboxAnimator: ValueAnimatorHelper? = null
    /**
     * Replaced by a new helper on every enable, and cancelled on disable or accept.
     */
    private var acceptAnimator: ValueAnimatorHelper? = null

    override fun initViews() {
        WhistleApplication.getInstance().appComponent.injectPolicyDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the host activity with a full-screen style; the match-parent layout below makes the
        // window cover the screen.
        val dialog = Dialog(baseActivity, R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_policy)
        dialog.window?.decorView?.setBackgroundResource(R.color.dialog_background)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val policyTextView = dialog.findViewById<TextView>(R.id.confirm_text)!!
        setPolicyText(policyTextView)

        acceptLayout = dialog.findViewById(R.id.accept)!!
        checkboxLayout = dialog.findViewById(R.id.checkbox_container)!!
        val checkbox = dialog.findViewById<CheckBox>(R.id.checkbox)!!
        // When the state becomes checked, the checkbox pulse stops and accept is enabled. When it
        // becomes unchecked, the pulse restarts and accept is disabled.
        checkbox.setOnCheckedChangeListener{_, isChecked ->
            when {
                isChecked -> {
                    checkboxAnimator!!.cancel()
                    // Full alpha is set explicitly since the pulse may have left the row partly
                    // faded.
                    checkboxLayout.alpha = 1f
                    enableAcceptButton()
                }
                isChecked.not() -> {
                    checkboxAnimator!!.startSequentially()
                    disableAcceptButton()
                }
            }
        }

        val policyButton = dialog.findViewById<TextView>(R.id.policy)!!
        policyButton.setOnClickListener { openPolicyUrl() }

        // Pulse the checkbox until the user ticks it
        checkboxAnimator = ValueAnimatorHelper()
        val anim = ValueAnimatorHelper.ViewFadeAnimator(checkboxLayout)
        // Fades between alpha 1 and 0.2 over 1000 ms, then reverses forever until cancelled.
        anim.animate(floatArrayOf(1f, .2f), 1000)
        anim.valueAnimator.apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        checkboxAnimator!!.addAnimator(anim.valueAnimator)
        checkboxAnimator!!.startSequentially()
        return dialog
    }

    private fun setPolicyText(policyTextView: TextView) {
        // Each part except the last gets a trailing space, so the span bounds below include that
        // space.
        val firstPart = context?.getString(R.string.policy_first_part)+ " "
        val diffPart = context?.getString(R.string.policy_diff_part) + " "
        val secondPart = context?.getString(R.string.policy_second_part)
        val text = firstPart + diffPart + secondPart
        val stringBuilder = SpannableString(text)
        // Only the middle part gets the default sans-serif typeface. With a 10-char first part and
        // a 6-char middle part, both spaces included, the span covers indices 10 to 16.
        stringBuilder.setSpan(CustomTypefaceSpan("sans-serif", Typeface.DEFAULT), firstPart.length, firstPart.length + diffPart.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        policyTextView.text = stringBuilder
    }

    private fun disableAcceptButton() {
        for (i in 0 until acceptLayout.childCount) {
            val view = acceptLayout.getChildAt(i)
            (view as TextView).setTextColor(ContextCompat.getColor(context!!, R.color.disable_text_color))
        }
        acceptLayout.alpha = 1f
        // acceptAnimator is non-null here, because unticking can only follow a tick, which ran
        // enableAcceptButton.
        acceptAnimator!!.cancel()
        // Dropping the listener makes taps on the greyed row do nothing.
        acceptLayout.setOnClickListener(null)
    }

    private fun openPolicyUrl(){
        val url =  context!!.getString(R.string.policy_url)
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun savePolicyAccepted(){
        prefsHelper.setPolicyAccepted(true)
    }

    private fun enableAcceptButton() {
        for (i in 0 until acceptLayout.childCount) {
            val view = acceptLayout.getChildAt(i)
            (view as TextView).setTextColor(ContextCompat.getColor(context!!, R.color.white))
        }

        // A fresh helper per enable, since disable cancelled the previous one.
        acceptAnimator = ValueAnimatorHelper()
        val anim = ValueAnimatorHelper.ViewFadeAnimator(acceptLayout)
        anim.animate(floatArrayOf(1f, .2f), 1000)
        anim.valueAnimator.apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        acceptAnimator!!.addAnimator(anim.valueAnimator)
        acceptAnimator!!.startSequentially()

        // The row becomes clickable only while the checkbox is ticked.
        acceptLayout.setOnClickListener(acceptClickListener)
    }

    private val acceptClickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            savePolicyAccepted()
            // Stops the infinite pulse before dismissing.
            acceptAnimator?.cancel()
            dismiss()
        }
    }
}
