/*
 * A one-argument Kotlin function object that takes an index as a Number and passes its int value
 * to the controller's ChannelActions.selectPosition, so LiveBrowseController can give it to the
 * position updater as a callback.
 */
package live.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedIndexHandler extends Lambda implements Function1 {
    public final LiveBrowseController browseController;

    @Override
    public final Object invoke(final Object o) {
        browseController.channelActions.selectPosition(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public SelectedIndexHandler(final LiveBrowseController browseController) {
        super(1);
        this.browseController = browseController;
    }
}
