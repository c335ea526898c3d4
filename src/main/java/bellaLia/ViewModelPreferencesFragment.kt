package bellaLia

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.tv.zaiko.R
import model.ActionType
import model.PreferenceItem

/**
 * A settings sub-screen of [VM]: its title over its rows; choosing a row hands it to [onChange], Left
 * on a row hands the focus back to the settings list ([onFocusLose]).
 */
abstract class ViewModelPreferencesFragment<VM : ViewModel>(private val onFocusLose: () -> Any?) :
    Fragment(R.layout.fragment_preference_items) {

    @get:StringRes
    abstract val titleRes: Int

    abstract val onChange: (PreferenceItem) -> Unit

    /** Shows the screen's rows in [listAdapter]. */
    abstract fun applyPreferences()

    /**
     * The lambdas read onChange only when a row fires, not while the base class is being built.
     */
    private val adapter = PreferenceItemsAdapter({ onChange(it) }, { onFocusLose() })

    fun listAdapter() = adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.preferencesTitle).setText(titleRes)
        view.findViewById<RecyclerView>(R.id.preferenceItems).adapter = adapter
        // Runs after the adapter is attached, so the rows submitted here show at once.
        applyPreferences()
    }
}

/** The rows of a settings sub-screen; each list given is bound anew, rows changed in place included. */
class PreferenceItemsAdapter(
    private val onChange: (PreferenceItem) -> Unit,
    private val onFocusLose: () -> Unit,
) : RecyclerView.Adapter<PreferenceItemsAdapter.Holder>() {

    private var items: List<PreferenceItem> = emptyList()

    init {
        // Ids are positions, so they stay stable only while the rows keep their order.
        setHasStableIds(true)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.preferenceTitle)
        val switch: SwitchCompat = view.findViewById(R.id.preferenceSwitch)
    }

    fun submitList(list: List<PreferenceItem>) {
        items = list
        // A full rebind, so rows changed in place are redrawn too.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_preference, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val action = item.actionType
        holder.title.setText(item.titleRes)
        holder.switch.isVisible = action is ActionType.WithSwitch
        // Unchecked for a row without a switch, so a recycled holder never keeps an old state.
        holder.switch.isChecked = action is ActionType.WithSwitch && action.isChecked
        // Listeners are set again on each bind, so a recycled row reports its new item.
        holder.itemView.setOnClickListener { onChange(item) }
        // Only a Left key-down is consumed. Other keys go on to the default focus handling.
        holder.itemView.setOnKeyListener { _, keyCode, event ->
            (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN).also { if (it) onFocusLose() }
        }
    }
}
