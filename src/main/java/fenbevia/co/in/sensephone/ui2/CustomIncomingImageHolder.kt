/*
 * Binds an incoming chat image message into a chatkit row: the sender name, the formatted time and
 * a Glide-loaded picture with a placeholder. Tapping the picture starts PreviewImageActivity with
 * the image URL and a channel name. The channel name lives in the companion, so the value stored
 * by setChannelName is shared by every incoming holder until it is set again. The outgoing holder
 * also uses the companion's loadImage.
 */
package fenbevia.co.`in`.sensephone.ui2

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.stfalcon.chatkit.messages.MessageHolders

import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.Message
import fenbevia.co.`in`.sensephone.ui3.nav_chat.ui.PreviewImageActivity

import app.util.DateFormats

class CustomIncomingImageHolder(itemView: View) :
    MessageHolders.IncomingTextMessageViewHolder<Message>(itemView) {

    private val parentLayout: ConstraintLayout = itemView.findViewById(R.id.parent_layout)
    private val senderName: MaterialTextView = itemView.findViewById(R.id.sender_name)
    private val messageTime: MaterialTextView = itemView.findViewById(R.id.message_time)
    private val imageView: AppCompatImageView = itemView.findViewById(R.id.image_view)


    /**
     * Runs the base holder's binding first, then sets the sender name, time and image for this
     * message.
     */
    override fun onBind(message: Message) {
        super.onBind(message)
        senderName.text = message.user.name
        messageTime.text = DateFormats.timeFormat.format(message.createdAt)

        // Clips the picture to the outline of the view, so it takes the shape of the view's
        // background.
        imageView.clipToOutline = true

        // Glide Loader
        loadImage(message.imageUrl, imageView)

        // Attach click listener
        imageView.setOnClickListener { view ->
            openImagePreview(message, view)
        }
    }

    /**
     * Called from the click listener that each onBind sets. Each bind replaces the listener, so a
     * recycled row opens the image of the message it shows now. The channel name sent is the last
     * value given to setChannelName, or null if it was never called.
     */
    private fun openImagePreview(message: Message, view: View) {
        val intent = Intent(itemView.context, PreviewImageActivity::class.java).apply {
            putExtra("image_url", message.imageUrl)
            putExtra("channel_name", channelName) // Pass the channel name
        }
        itemView.context.startActivity(intent)
    }

    /**
     * Static state and helpers shared by all instances of this holder.
     */
    companion object {
        // Channel name passed on to the image preview
        private var channelName: String? = null

        /**
         * Loads url into imageView through Glide, tied to the view's context, and shows
         * image_placeholder until the image arrives.
         */
        fun loadImage(url: String?, imageView: AppCompatImageView) {
            Glide.with(imageView.context)
                .load(url)
                .placeholder(R.drawable.image_placeholder)
                .into(imageView)
        }

        @JvmStatic
        fun setChannelName(name: String?) {
            channelName = name
        }
    }
}
