package search

import androidx.lifecycle.ViewModel
import app.keyboard.state.FiltersState
import app.vod.VodItem
import com.bumptech.glide.RequestManager
import vodsearch.BaseSearchFragment

/** The series search's base: the search screen, its parts under the names the series search gives them. */
abstract class SearchFragmentBase<VM : ViewModel> : BaseSearchFragment<VM>() {
    abstract var glide: RequestManager
    abstract fun getFiltersListener(): (FiltersState) -> Unit
    abstract fun getItemClickListener(): (VodItem) -> Unit
    abstract fun getRetryListener(): () -> Unit
    abstract fun refreshIfIdle()

    /**
     * These are getters, so the subclass's listener is fetched again on every access.
     */
    override val itemClickHandler get() = getItemClickListener()
    override val retryHandler get() = getRetryListener()
    override val filtersHandler get() = getFiltersListener()
    /**
     * Returns the abstract property, so the subclass must set it before the base first reads it.
     */
    override fun glide() = glide
    override fun loadMovies() = refreshIfIdle()
}
