/*
 * Holds a list of screens and rebinds every row when setItems receives a list that differs by
 * equality. Each title sends clicks to onItemSelected and D-pad Right to onFocus.
 */
package adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tv.zaiko.R
import states.PreferencesScreen

/** The settings screen's sub-screens: choosing one hands it to [onItemSelected], Right moves on to the one shown ([onFocus]). */
class PreferencesAdapter(
    private val onItemSelected: (PreferencesScreen) -> Unit,
    private val onFocus: () -> Unit,
) : RecyclerView.Adapter<PreferencesAdapter.Holder>() {

    private var items: List<PreferencesScreen> = emptyList()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setItems(screens: List<PreferencesScreen>) {
        // An equal list returns early, so repeated identical lists cause no full rebind.
        if (screens == items) return
        items = screens
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_nav, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val screen = items[position]
        holder.title.setText(screen.titleRes)
        holder.title.setOnClickListener { onItemSelected(screen) }
        // Only a Right key-down is consumed and calls onFocus. Key-ups and other keys return
        // false, so normal focus navigation and clicks still handle them.
        holder.title.setOnKeyListener { _, keyCode, event ->
            (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN).also { if (it) onFocus() }
        }
    }
}
