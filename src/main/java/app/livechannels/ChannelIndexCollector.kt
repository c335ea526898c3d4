package app.livechannels

import com.tv.zaiko.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * The one-based number shows at once, while the selection waits for the pager, after queued list
 * changes.
 */
class ChannelIndexCollector(private val helper : ChannelUIHelper) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {

        val binding = helper.binding

        // The channel index is zero-based, so index 0 is shown as number 1.
        binding.numberText.text = binding.root.context.getString(R.string.number, (value + 1))

        // The callback selects the channel in the adapter once the list has taken its last change.
        helper.adapter.pager.load(value, ChannelIndexSelector(helper))
    }
}
