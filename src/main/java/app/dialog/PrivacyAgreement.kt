package app.dialog

import android.text.method.LinkMovementMethod
import android.view.Gravity
import com.cbmapp.hc.sm.R
import com.lordara.bloomadtool.App
import f.b.k.q
import f.k.a.d_2

class PrivacyAgreement(private val activity: d_2) {
    // Persisted in shared preferences under the given key
    private var isAgree: Boolean by PreferenceItem("agree_user_privacy_policy", false)

    fun setAgree(value: Boolean) {
        isAgree = value
    }

    fun setupLinks(dialogFragment: CancelSureDialog) {
        // Does nothing while the content text view is not set; otherwise links in it become
        // clickable.
        dialogFragment.contentText.value?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = q.a(App.instance, R.color.transparent)
            it.gravity = Gravity.START
        }
    }
}
