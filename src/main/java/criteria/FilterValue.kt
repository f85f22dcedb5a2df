/*
 * Describes one selected filter value for a field, which may carry a client, a custom field option
 * or a custom field input, all nullable.
 */
package criteria

import app.field.CustomField
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.CustomFieldOption

data class FilterValue(
    var fieldID: String,
    val clientID: String?,
    val customFieldOption: CustomFieldOption?,
    private val customFieldInput: CustomField?,
    var type:String,
    val client: Client?,
)
