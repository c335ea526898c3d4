package callbacks

import com.cyleto.zmtv.fail.FailureFragment

/** Takes the failure screen back to the splash screen, which logs in again. */
class FailureNavigator(private val fragment: FailureFragment) : () -> Unit {
    /**
     * Holds the fragment for as long as this callback is kept.
     */
    override fun invoke() = fragment.retry()
}
