package di;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Pending: the movies and series repositories as far as the settings screen uses them, until the
 * movie and series screens bring their real ones (ApplicationComponent's providers 8 and 9).
 */
final class PendingRepositories implements movies.MoviesRepository, app.series2.SeriesRepository {

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object release(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object loadSeason(String url, Continuation<? super result.Result<app.series2.SeriesPage>> continuation) {
        return new result.Result.Failure("series not in the build yet");
    }
}
