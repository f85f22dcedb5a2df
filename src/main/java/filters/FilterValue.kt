package filters

import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldOption

/**
 * One value offered by the client filter sheet for a field: an option of a dropDown or checkbox
 * field (option), or a client matched by a text field (clientID and client). dataType is the
 * field's data type, or the field's name for the name, address and other-fields lists.
 */
data class FilterValue(
    var fieldID: String,
    val clientID: String? = null,
    val client: Client? = null,
    val option: CustomFieldOption? = null,
    var dataType: String? = null,
)
