/*
 * Pairs a chat channel ID with its Long last-opened timestamp, compared by value.
 */
package fenbevia.co.`in`.sensephone.model

data class Chat(
    val channelID: String,
    val lastOpened: Long
)
