/*
 * Selects the adapter item whose index is each emitted pair's first number, truncated to Int.
 */
package app.livechannels

import kotlinx.coroutines.flow.FlowCollector

class ChannelFocusCollector(private val helper : ChannelUIHelper) : FlowCollector<Pair<Number,*>> {

    override suspend fun emit(value: Pair<Number, *>) {

        helper.adapter.select(value.first.toInt())
    }
}
