/*
 * Stores whether the user agreed to the privacy policy and prepares a dialog's content text for
 * tappable links. setAgreed writes through the preference-backed property, and bindDialog does
 * nothing while the dialog's contentText value is null.
 */
package app.dialog

import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cbmapp.hc.sm.R
import com.lordara.bloomadtool.App

class PrivacyPolicyHelper(@JvmField val activity: FragmentActivity) {
    @JvmField
    val preference = PreferenceItem<Boolean>("agree_user_privacy_policy", false)

    // Persisted in shared preferences under the given key
    private var isAgree: Boolean by preference

    fun setAgreed(value: Boolean) {
        isAgree = value
    }

    fun bindDialog(dialogFragment: CancelSureDialog) {
        dialogFragment.contentText.value?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps tapped links from flashing a colored selection.
            it.highlightColor = ContextCompat.getColor(App.instance, R.color.transparent)
            it.gravity = Gravity.START
        }
    }
}
