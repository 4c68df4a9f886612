/*
 * Builds a registration form widget from its inflated children: phone, password, confirm-password
 * and verification-code fields plus a password-visibility toggle and a send-code button. Once
 * inflation finishes, the layout binds its views, swaps each field's icon to an active drawable
 * while that field has focus, and shows or masks both password fields together through one shared
 * flag. Tapping the send-code button disables and restyles it and starts a countdown that restores
 * it when done. The lateinit views are bound only in onFinishInflate, so they must not be touched
 * before inflation completes.
 */
package com.solraro.borrowloan.view

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solraro.borrowloan.R
import com.solraro.borrowloan.utils.CountDownTimer

import kotlin.jvm.JvmOverloads

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk25.coroutines.onClick

class RegisterInputLL @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyle: Int = 0,
                                                defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Bound from the inflated children in onFinishInflate; reading any of these lateinit views
     * earlier throws.
     */
    lateinit var phoneIcon : ImageView
    lateinit var phoneInput : EditText
    lateinit var pwdIcon : ImageView
    lateinit var pwdInput : EditText
    lateinit var pwdShow : ImageView
    lateinit var codeIcon : ImageView
    lateinit var codeInput : EditText
    lateinit var sendCodeTV : TextView
    lateinit var confirmIcon : ImageView
    lateinit var confirmInput : EditText

    /**
     * False means masked; each tap on pwdShow flips it and applies one transformation to both
     * pwdInput and confirmInput, so the two fields switch together.
     */
    var isShowPWD = false// 显示密码控制

    /**
     * Created at construction, but its callbacks use sendCodeTV, so it is started only from the
     * click handler set up after binding. onTick shows whole seconds by integer division, e.g.
     * 3999 ms left gives "3秒".
     */
    var timer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            sendCodeTV.text = "${(millisUntilFinished/1000)}秒"
        }

        // Undoes the disabled styling applied in the sendCodeTV click handler, restores the label
        // and re-enables clicks.
        override fun onFinish() {
            sendCodeTV.isEnabled= true
            sendCodeTV.text =resources.getString(R.string.get_ver_code)
            sendCodeTV.background = resources.getDrawable(R.drawable.text_border)
            sendCodeTV.textColor = resources.getColor(R.color.c101)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        phoneIcon  = findViewById(R.id.phone_icon)
        phoneInput = findViewById(R.id.phone_input)
        pwdIcon = findViewById(R.id.pwd_icon)
        pwdInput = findViewById(R.id.pwd_input)
        pwdShow = findViewById(R.id.pwd_show)
        codeIcon = findViewById(R.id.code_icon)
        codeInput = findViewById(R.id.code_input)
        sendCodeTV = findViewById(R.id.get_ver_code)
        confirmIcon= findViewById(R.id.pwd_confirm_icon)
        confirmInput = findViewById(R.id.pwd_confirm_input)

        // Each focus listener shows the _act icon while its field has focus and the plain icon
        // otherwise.
        phoneInput.onFocusChangeListener = object : OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(hasFocus){
                    phoneIcon.imageResource = R.drawable.icon_input_phone_act
                }else {
                    phoneIcon.imageResource = R.drawable.icon_input_phone
                }
            }
        }
        codeInput.onFocusChangeListener = object : OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(hasFocus){
                    codeIcon.imageResource = R.drawable.icon_input_code_act
                }else {
                    codeIcon.imageResource = R.drawable.icon_input_code
                }
            }
        }
        pwdInput.onFocusChangeListener = object : OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(hasFocus){
                    pwdIcon.imageResource = R.drawable.icon_input_pw_act
                }else {
                    pwdIcon.imageResource = R.drawable.icon_input_pw
                }
            }
        }
        confirmInput.onFocusChangeListener = object : OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(hasFocus){
                    confirmIcon.imageResource = R.drawable.icon_input_confirm_act
                }else {
                    confirmIcon.imageResource = R.drawable.icon_input_confirm
                }
            }
        }

        pwdShow.onClick { view ->
            isShowPWD = !isShowPWD
            // HideReturnsTransformationMethod shows the text as typed;
            // PasswordTransformationMethod masks it.
            val method: TransformationMethod = if(isShowPWD) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            pwdInput.transformationMethod = method
            confirmInput.transformationMethod = method
            pwdShow.imageResource = if(isShowPWD) R.drawable.icon_input_eye_act else R.drawable.icon_input_eye
        }

        sendCodeTV.onClick { view ->
            view?.isEnabled= false
            sendCodeTV.background = resources.getDrawable(R.drawable.text_border_disable)
            sendCodeTV.textColor = resources.getColor(R.color.c201)

            timer.start()
        }

    }

    /**
     * Returns requestFocus's result, which is false when phoneInput cannot take focus; gaining
     * focus also fires the phone icon swap.
     */
    fun requestPhoneFocus(): Boolean {
        return phoneInput.requestFocus()
    }

    fun getResult(): String  {
        return ""
    }
}
