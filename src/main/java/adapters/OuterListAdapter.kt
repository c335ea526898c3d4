/*
 * Each outer row shows its category's title and gives its HorizontalGridView a new inner
 * RowAdapter over that category's items. The inner adapter sets each item's name and poster,
 * loading posters through the shared Glide RequestManager. Clicks go to onItemSelected, and focus
 * gains go to onItemFocused with the item's position within its row. No notify call appears in
 * this class, so whoever changes items must notify the adapter.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Category
import app.catalog.CategoryItem
import app.categories.CategoriesViewModel
import com.bumptech.glide.RequestManager
import com.tv.zaiko.R

/** The rows of a VOD home, each a titled horizontal list of items; a click chooses an item, focus selects it. */
class OuterListAdapter(
    private val viewModel: CategoriesViewModel,
    private val glide: RequestManager,
    private val onItemSelected: (CategoryItem) -> Unit,
    private val onItemFocused: (CategoryItem, Int) -> Unit
) : RecyclerView.Adapter<OuterListAdapter.RowHolder>() {

    /**
     * Read directly at bind time and for the count, so its size must match what the adapter was
     * last notified of.
     */
    val items: MutableList<Category<CategoryItem>> = ArrayList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.rowTitle)
        val list: HorizontalGridView = view.findViewById(R.id.rowItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.vod_row, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.title.text = items[position].title
        // A new RowAdapter on each bind means a recycled row never keeps the previous category's
        // items.
        holder.list.adapter = RowAdapter(items[position].items)
    }

    private inner class RowAdapter(private val row: List<CategoryItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = row.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vod_item, parent, false)) {}

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = row[position]
            holder.itemView.findViewById<TextView>(R.id.vodName).text = item.name
            val poster = holder.itemView.findViewById<ImageView>(R.id.vodPoster)
            // An empty poster URL clears the image, so a recycled view does not show another
            // item's poster.
            if (item.poster.isNotEmpty()) glide.load(item.poster).into(poster) else poster.setImageDrawable(null)
            holder.itemView.setOnClickListener { onItemSelected(item) }
            // bindingAdapterPosition is read when focus arrives rather than at bind time, so it is
            // the current index in the row, or NO_POSITION (-1) if the holder is no longer bound.
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) onItemFocused(item, holder.bindingAdapterPosition)
            }
        }
    }
}
