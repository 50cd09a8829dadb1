/*
 * Builds a general two-button dialog whose title, message and left/right buttons are filled in by
 * setter calls after construction. The constructor inflates the layout and stores the binding that
 * every setter dereferences, so the setters work as soon as the object exists. The title, message
 * and button setters hide their view when given an id of 0 or less. The button setters install
 * click handlers that close the dialog first when autoDismiss is true and then forward to the
 * caller's listener. Several preset message builders fill the message view with styled or linked
 * text through SpanUtils.
 */
package com.yl.watermarkcamera.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.yl.watermarkcamera.NormalDialogBinding
import com.yl.watermarkcamera.R
import com.yl.watermarkcamera.activity.WebViewActivity
import com.yl.watermarkcamera.app.App
import com.yl.watermarkcamera.app.BaseActivity
import com.yl.watermarkcamera.utils.SpanUtils

class NormalDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {
    private var mcontext: Context? = null
    private var binding: NormalDialogBinding? = null
    /**
     * Read at click time rather than when a button is set up, so setAutoDismiss takes effect
     * whether it is called before or after setLeft/setRight.
     */
    private var autoDismiss = true

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    private fun inflateView() {
        // Requires the context to be a BaseActivity; any other Context makes this cast throw.
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_normal, null, false)
        // Binds the child views of the inflated layout, failing on the first one that is missing
        val leftButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_left)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_dialog_left))
        val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_dialog_message))
        val rightButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_right)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_dialog_right))
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_dialog_title))
        val root = view as LinearLayout
        binding = NormalDialogBinding(root, leftButton, messageView, rightButton, titleView)
        setContentView(root)
        setNormal()
    }

    /**
     * Both overrides send the title to the layout's own title view instead of the window title.
     */
    override fun setTitle(titleId: Int) {
        setTvTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        setTvTitle(title)
    }

    private fun setTvTitle(sequence: CharSequence?) {
        // A null or empty title hides the title view rather than showing an empty line.
        if (sequence != null && sequence.isNotEmpty()) {
            binding!!.titleView.text = sequence
            binding!!.titleView.visibility = View.VISIBLE
        } else {
            binding!!.titleView.visibility = View.GONE
        }
    }

    private fun setTvTitle(titleId: Int) {
        // The resource id is compared with 0, so passing 0 hides the title.
        if (titleId > 0) {
            binding!!.titleView.setText(titleId)
            binding!!.titleView.visibility = View.VISIBLE
        } else {
            binding!!.titleView.visibility = View.GONE
        }
    }

    fun setMessage(messageId: Int) {
        // Same rule as the title: an id of 0 or less hides the message view.
        if (messageId > 0) {
            binding!!.messageView.setText(messageId)
            binding!!.messageView.visibility = View.VISIBLE
        } else {
            binding!!.messageView.visibility = View.GONE
        }
    }

    fun setLeft(@StringRes buttonTextId: Int) {
        setLeft(buttonTextId, R.color._999999, null)
    }

    fun setLeft(@StringRes buttonTextId: Int, listener: View.OnClickListener?) {
        setLeft(buttonTextId, R.color._999999, listener)
    }

    /**
     * The text colour is applied even when the button is hidden. Each call replaces the previous
     * click handler, so only the last listener set is used.
     */
    fun setLeft(buttonTextId: Int, @ColorRes color: Int, listener: View.OnClickListener?) {
        if (buttonTextId > 0) {
            binding!!.leftButton.setText(buttonTextId)
            binding!!.leftButton.visibility = View.VISIBLE
        } else {
            binding!!.leftButton.visibility = View.GONE
        }
        binding!!.leftButton.setTextColor(ContextCompat.getColor(context, color))
        binding!!.leftButton.setOnClickListener { onLeftClick(listener, it) }
    }

    private fun onLeftClick(listener: View.OnClickListener?, view: View?) {
        // With autoDismiss on, the dialog is dismissed before the listener runs. A null listener
        // only closes the dialog.
        if (autoDismiss) {
            dismiss()
        }
        listener?.onClick(view)
    }

    fun setRight(@StringRes buttonTextId: Int) {
        setRight(buttonTextId, R.color._3E89E1, null)
    }

    fun setRight(@StringRes buttonTextId: Int, listener: View.OnClickListener?) {
        setRight(buttonTextId, R.color._3E89E1, listener)
    }

    /**
     * Mirrors setLeft, with the two shorter overloads supplying their own default colour resource.
     */
    fun setRight(buttonTextId: Int, @ColorRes color: Int, listener: View.OnClickListener?) {
        if (buttonTextId > 0) {
            binding!!.rightButton.setText(buttonTextId)
            binding!!.rightButton.visibility = View.VISIBLE
        } else {
            binding!!.rightButton.visibility = View.GONE
        }
        binding!!.rightButton.setTextColor(ContextCompat.getColor(context, color))
        binding!!.rightButton.setOnClickListener { onRightClick(listener, it) }
    }

    private fun onRightClick(listener: View.OnClickListener?, view: View?) {
        if (autoDismiss) {
            dismiss()
        }
        listener?.onClick(view)
    }

    /**
     * @param autoDismiss 设置点击左/右边按钮，是否自动dismiss()，默认true
     */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    @SuppressLint("SetTextI18n")
    fun setPrivacyMessage() {
        // The view is shown even if an earlier setMessage(0) call hid it.
        binding!!.messageView.visibility = View.VISIBLE
        // SpanUtils is given messageView, and the chained appends are finished by create() at the
        // end of the block.
        SpanUtils(binding!!.messageView).apply {
            append(context.getString(R.string.privacy_content_1))
            append(context.getString(R.string.privacy_content_2))
            foregroundColor = ContextCompat.getColor(context, R.color._5A9BEA)
            // This click span follows the append of privacy_content_2 and opens the terms page in
            // WebViewActivity under the user_terms title.
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWebViewActivity(
                        context,
                        "https://www.vendor.example/watercamera/user_terms_cn.html",
                        context.getString(R.string.user_terms)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Setting the colour after super keeps the underline that ClickableSpan
                    // applies but replaces its link colour. App.context must be non-null here, or
                    // the !! throws when the text is drawn.
                    ds.color = App.context!!.resources.getColor(R.color._3E89E1)
                }
            })
            append(context.getString(R.string.and))
            append(context.getString(R.string.privacy_content_3))
            foregroundColor = ContextCompat.getColor(context, R.color._5A9BEA)
            // The second link, placed after privacy_content_3, opens the privacy policy page under
            // the privacy_policy title.
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWebViewActivity(
                        context,
                        "https://www.vendor.example/watercamera/privacy_policy_cn.html",
                        context.getString(R.string.privacy_policy)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = App.context!!.resources.getColor(R.color._3E89E1)
                }
            })
            append(context.getString(R.string.privacy_content_4))
        }.create()
    }

    @SuppressLint("SetTextI18n")
    fun setBindAlipayMessage() {
        binding!!.messageView.visibility = View.VISIBLE
        SpanUtils(binding!!.messageView).apply {
            append(context.getString(R.string.bind_alipay_tips_1))
            // Reuses the privacy strings between the two bind-tips pieces, so the same terms and
            // policy links appear inside this message.
            append(context.getString(R.string.privacy_content_2))
            foregroundColor = ContextCompat.getColor(context, R.color._3E89E1)
            // These click spans do not override updateDrawState, so ClickableSpan's default link
            // drawing applies to them.
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWebViewActivity(
                        context,
                        "https://www.vendor.example/watercamera/user_terms_cn.html",
                        context.getString(R.string.user_terms)
                    )
                }
            })
            append(context.getString(R.string.and))
            append(context.getString(R.string.privacy_content_3))
            foregroundColor = ContextCompat.getColor(context, R.color._3E89E1)
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.startWebViewActivity(
                        context,
                        "https://www.vendor.example/watercamera/privacy_policy_cn.html",
                        context.getString(R.string.privacy_policy)
                    )
                }
            })
            append(context.getString(R.string.bind_alipay_tips_2))
        }.create()
    }

    @SuppressLint("SetTextI18n")
    fun setCustomerServiceMessage() {
        binding!!.messageView.visibility = View.VISIBLE
        // Centres the text horizontally. This gravity stays on the view for any later message
        // setter that does not reset it.
        binding!!.messageView.gravity = Gravity.CENTER_HORIZONTAL
        SpanUtils(binding!!.messageView).apply {
            append(context.getString(R.string.online_service))
            // isBold is set after the heading is appended, and the two newlines leave a blank line
            // between the heading and the content.
            isBold = true
            append("\n")
            append("\n")
            append(context.getString(R.string.online_service_content))
        }.create()
    }

    fun setExitMessage() {
        binding!!.messageView.visibility = View.VISIBLE
        binding!!.messageView.gravity = Gravity.CENTER_HORIZONTAL
        SpanUtils(binding!!.messageView).apply {
            // Builds the text through SpanUtils with a single unstyled append.
            append(context.getString(R.string.exit_app_tips))
        }.create()
    }

    fun setNotifyPermissionMessage(message: String?) {
        binding!!.messageView.visibility = View.VISIBLE
        binding!!.messageView.gravity = Gravity.CENTER_HORIZONTAL
        // Plain text with no spans; a null message leaves the view empty.
        binding!!.messageView.text = message
    }

    fun setCancelAccountMessage() {
        binding!!.messageView.visibility = View.VISIBLE
        binding!!.messageView.gravity = Gravity.CENTER_HORIZONTAL
        SpanUtils(binding!!.messageView).apply {
            // Uses the same single-append pattern as setExitMessage, with the account-cancellation
            // string.
            append(context.getString(R.string.cancel_account_tips))
        }.create()
    }
}
