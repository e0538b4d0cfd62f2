package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import sak.ipa.rty.R

/** Tells the user a sign-in went through: a picture and a line of text; a tap closes it. */
class SignInSuccessDialog : BaseDialogFragment2() {
    private var iconRes = 0
    private var text: CharSequence? = null

    fun show(manager: FragmentManager, iconRes: Int, text: CharSequence?) {
        this.iconRes = iconRes
        this.text = text
        show(manager, SignInSuccessDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.iguana_dialog_sign_in_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (iconRes != 0) {
            view.findViewById<ImageView>(R.id.iguana_iv_sign_in_icon)!!.setImageResource(iconRes)
        }
        view.findViewById<TextView>(R.id.iguana_tv_sign_in_text)!!.text = text
        view.setOnClickListener { dismiss() }
    }
}
