/*
 * Reply to a mobile number check: an integer valid flag plus a message.
 */
package fenbevia.co.`in`.sensephone.model.login

data class CheckMobileResponse(val valid: Int, val message: String)
