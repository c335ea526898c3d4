/*
 * Binds NavItems through DiffUtil and marks the item equal to the view model's current
 * selectedItem value as selected. When attached, the selected title requests focus, and its focus
 * listener then calls onClick for it. Focus moving to any other title calls onClick with that
 * item.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.menu.NavItem
import app.viewmodel.NavigationViewModel
import com.tv.zaiko.R

/** The drawer's list: one title per section, the selected one marked and focused; focusing a title chooses it. */
class NavigationAdapter(
    private val navigationViewModel: NavigationViewModel,
    private val onClick: (NavItem) -> Unit
) : ListAdapter<NavItem, NavigationAdapter.ViewHolder>(Diff) {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_nav, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.setText(item.id)
        /**
         * Selection is read only at bind time, so a change to selectedItem shows only after the
         * holder is bound again.
         */
        holder.title.isSelected = item == navigationViewModel.selectedItem.value
        holder.title.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onClick(item) }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder.title.isSelected) holder.title.requestFocus()
    }

    private object Diff : DiffUtil.ItemCallback<NavItem>() {
        /**
         * Items match by id, and contents compare by NavItem equality, so an unchanged item is not
         * rebound.
         */
        override fun areItemsTheSame(oldItem: NavItem, newItem: NavItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NavItem, newItem: NavItem) = oldItem == newItem
    }
}
