package app.vod.movies

import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.ui.state.UiState
import filters.SearchFilters
import app.usecase.movies.MoviesUseCase
import com.cyleto.domain.model.vod.movie.Movie
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import movies.MoviesRepository
import provider.Provider
import result.Result
import viewmodel.BaseViewModel

/**
 * Lists the movies of a category page; a further page ([isLoadMore]) is added after those listed. A search
 * lists the pages of the movie list [load]ed, with the filters of the last [search].
 */
abstract class SharedMoviesViewModel(private val useCase: MoviesUseCase, private val dispatchers: Provider) :
    BaseViewModel<Movie>() {

    /**
     * Empty until load or search is called. A loadPage before either uses only the query and page
     * parts.
     */
    private var listUrl = ""

    /** The first page of the movie list [url], unfiltered. */
    fun load(url: String) {
        listUrl = url
        // Clears the filters, so the pages after this one send no query.
        uiState.update { it.copy(page = 1, appliedFilters = null) }
        loadPage(1)
    }

    /** The first page of the movie list [url] that matches [filters]. */
    fun search(url: String, filters: SearchFilters) {
        listUrl = url
        // The page number is left alone here because loadPage(1) sets it.
        uiState.update { it.copy(appliedFilters = filters) }
        loadPage(1)
    }

    /** Page [page] of the list (none for 0, nor while one loads): the first replaces the results, a later one follows them. */
    fun loadPage(page: Int) {
        // Page 0 means there is no next page. A later page waits while another loads, but page 1
        // always goes through, so a new load or search is never blocked.
        if (page == 0 || (page > 1 && uiState.value.state is UiState.LoadingState)) return
        // Only the query text is encoded; genre and language go in as they are. For example, "a b"
        // with genre 3 gives "&query=a%20b&genre=3&language=...".
        val query = uiState.value.appliedFilters?.let {
            "&query=" + Uri.encode(it.query) + "&genre=" + it.genre + "&language=" + it.language
        } ?: ""
        uiState.update { it.copy(page = page) }
        // Page 1 replaces the list, and later pages add to it.
        loadMovies("$listUrl$query&page=$page", page > 1)
    }

    fun loadMovies(url: String, isLoadMore: Boolean) {
        uiState.update { it.copy(state = UiState.LoadingState) }
        viewModelScope.launch(dispatchers.provide()) {
            // The repository is read when the request runs, through the movie list use case.
            when (val result = (useCase.movieListUseCase.repository as MoviesRepository).getMovieListResponse(url)) {
                is Result.Failure -> uiState.update { it.copy(state = UiState.ErrorState(result.message ?: "Failed to load movies")) }
                is Result.Success -> uiState.update {
                    // A success without data adds nothing but still moves the page on.
                    val page = result.data?.content.orEmpty()
                    // page then holds the next page to load. Loading page 2 with a next link
                    // leaves 3, and an empty next leaves 0, which stops loadPage.
                    it.copy(items = (if (isLoadMore) it.items else emptyList()) + page, next = result.data?.next ?: "",
                        state = UiState.Success(), page = if (result.data?.next.isNullOrEmpty()) 0 else it.page + 1)
                }
            }
        }
    }
}
