/*
 * The outgoing counterpart of CustomIncomingImageHolder. It binds the sender name, the formatted
 * time and the image, and loads the image through the incoming holder's loadImage, so both sides
 * load images the same way. A tap opens PreviewImageActivity with the image URL and this class's
 * own channel name. Its companion keeps a separate static channelName, so the name must be set
 * here as well; setting it on one holder leaves the other holder's value unchanged.
 */
package fenbevia.co.`in`.sensephone.ui2

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textview.MaterialTextView
import com.stfalcon.chatkit.messages.MessageHolders

import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Message
import fenbevia.co.`in`.sensephone.ui3.nav_chat.ui.PreviewImageActivity

import app.util.DateFormats

class CustomOutgoingImageHolder(itemView: View) :
    MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView) {

    private val parentLayout: ConstraintLayout = itemView.findViewById(R.id.parent_layout)
    private val senderName: MaterialTextView = itemView.findViewById(R.id.sender_name)
    private val imageView: AppCompatImageView = itemView.findViewById(R.id.image_view)
    private val messageTime: MaterialTextView = itemView.findViewById(R.id.message_time)


    /**
     * The base binding runs first, and the fields below are then filled for this message.
     */
    override fun onBind(message: Message) {
        super.onBind(message)
        senderName.text = message.user.name
        messageTime.text = DateFormats.timeFormat.format(message.createdAt)

        // Clips the picture to the view's outline, as the incoming holder does.
        imageView.clipToOutline = true

        // Glide Loader
        CustomIncomingImageHolder.loadImage(message.imageUrl, imageView)


        // Attach click listener
        imageView.setOnClickListener { view ->
            openImagePreview(message, view)
        }
    }

    /**
     * Each bind sets a new listener, so a tap always uses the message the row currently shows. The
     * channel name sent stays null until setChannelName on this class is called.
     */
    private fun openImagePreview(message: Message, view: View) {
        val intent = Intent(itemView.context, PreviewImageActivity::class.java).apply {
            putExtra("image_url", message.imageUrl)
            putExtra("channel_name", channelName) // Pass the channel name
        }
        itemView.context.startActivity(intent)
    }

    companion object {
        // Channel name passed on to the image preview
        private var channelName: String? = null

        /**
         * Stores the name for every outgoing holder. The incoming holder's stored value is not
         * affected.
         */
        @JvmStatic
        fun setChannelName(name: String?) {
            channelName = name
        }
    }

}
