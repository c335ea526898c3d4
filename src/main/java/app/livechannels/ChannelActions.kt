/*
 * Binds live channels to a RecyclerView. Each row shows the channel's name and a logo loaded by
 * Glide, is marked selected when its position equals selectedPosition, and passes clicks and long
 * presses on with the row's current position. Replacing channels does not notify the adapter, so
 * refresh must follow to rebind every row, while select rebinds only the old and the new selected
 * rows. Pager defers a callback through the main thread's queue.
 */
package app.livechannels

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import channel.ChannelItem
import com.bumptech.glide.RequestManager
import com.cyleto.ui.live_v2.LiveViewModel
import com.tv.zaiko.R

/** The channel list's adapter: a row per channel (logo and name); click plays, long press toggles favourite. */
class ChannelActions(
    private val glide: RequestManager,
    private val liveViewModel: LiveViewModel,
    private val onChannelClick: (ChannelItem, Int) -> Unit,
    private val onChannelLongPress: (ChannelItem, Int) -> Unit,
) : RecyclerView.Adapter<ChannelActions.Holder>() {

    /**
     * Setting this alone leaves the rows showing the old list until refresh is called.
     */
    var channels: List<ChannelItem> = emptyList()

    /** The row shown as selected (-1: none). */
    var selectedPosition = -1
        /**
         * Only select changes it, so the old and the new selected rows are both rebound.
         */
        private set

    /** Runs a callback with a position once the list has taken its last change. */
    val pager = Pager()
    /**
     * A second name for the same Pager instance, exposed as a Java field.
     */
    @JvmField val positionUpdater = pager

    class Pager {
        private val handler = Handler(Looper.getMainLooper())

        /**
         * The callback never runs at once, even on the main thread: it runs after the messages
         * already queued there.
         */
        fun load(position: Int, callback: (Int) -> Unit) {
            handler.post { callback(position) }
        }

        fun post(position: Int, callback: (Int) -> Unit) = load(position, callback)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.channelName)
        val image: ImageView = view.findViewById(R.id.channelImage)
    }

    fun refresh() = notifyDataSetChanged()

    fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // An old value of -1, or one past a list that has shrunk, is skipped, so no out-of-range
        // row is notified. For example, select(3) from -1 rebinds only row 3.
        if (old in channels.indices) notifyItemChanged(old)
        if (position in channels.indices) notifyItemChanged(position)
    }

    fun selectPosition(position: Int) = select(position)

    override fun getItemCount() = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = channels[position]
        holder.name.text = channel.name
        holder.itemView.isSelected = position == selectedPosition
        glide.load(channel.image).into(holder.image)
        // The position is read when the click happens, not at bind time, so a row that has moved
        // reports where it is now. It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { onChannelClick(channel, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            onChannelLongPress(channel, holder.bindingAdapterPosition)
            true
        }
    }
}
