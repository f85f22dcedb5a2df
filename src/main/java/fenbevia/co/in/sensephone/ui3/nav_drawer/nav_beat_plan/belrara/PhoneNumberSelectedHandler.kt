/*
 * ACTION_DIAL only fills the dialler with "tel:" plus the picked contactNumber and leaves placing
 * the call to the user.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_beat_plan.belrara

import android.content.Intent
import android.net.Uri
import app.ui.dialogs.PhoneChooserDialog
import fenbevia.co.`in`.sensephone.model.DialPhoneModel

/**
 * Opens the dialler on the number picked for a visit's client.
 */
internal class PhoneNumberSelectedHandler(
    private val fragment: BelraRaFragment,
) : PhoneChooserDialog.OnNumberSelectedListener {
    override fun onNumberSelected(number: DialPhoneModel, callType: Int) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + number.contactNumber)
        fragment.startActivity(intent)
    }
}
