package app.vod.movies

import androidx.lifecycle.viewModelScope
import app.ui.state.UiState
import app.usecase.movies.MoviesUseCase
import com.cyleto.domain.model.vod.movie.Movie
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import movies.MoviesRepository
import provider.Provider
import result.Result
import viewmodel.BaseViewModel

/** Lists the movies of a category page; a further page ([isLoadMore]) is added after those listed. */
abstract class SharedMoviesViewModel(private val useCase: MoviesUseCase, private val dispatchers: Provider) :
    BaseViewModel<Movie>() {

    fun loadMovies(url: String, isLoadMore: Boolean) {
        uiState.update { it.copy(state = UiState.LoadingState) }
        viewModelScope.launch(dispatchers.provide()) {
            when (val result = (useCase.movieListUseCase.repository as MoviesRepository).getMovieListResponse(url)) {
                is Result.Failure -> uiState.update { it.copy(state = UiState.ErrorState(result.message ?: "Failed to load movies")) }
                is Result.Success -> uiState.update {
                    val page = result.data?.content.orEmpty()
                    it.copy(items = (if (isLoadMore) it.items else emptyList()) + page, next = result.data?.next ?: "",
                        state = UiState.Success())
                }
            }
        }
    }
}
