/*
 * Bundles seven repository holders for series screens into one value object, stored in public
 * final fields that are set once in the constructor. getAddFavoriteUseCase and
 * getDeleteFavoriteUseCase wrap the add and delete holders in new SeriesFavoriteUseCase objects.
 * Their lambdas ask the holder for its repository only when invoked, so a Provider-backed holder
 * is asked again on every invocation. equals, hashCode and toString cover all seven holders in
 * constructor order.
 */
package app.series;

import app.usecase.RepositoryHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesUseCase {

    /**
     * No argument is null-checked; a null holder is stored as given, and hashCode then throws a
     * NullPointerException when it reaches that field.
     */
    public SeriesUseCase(RepositoryHolder seriesListUseCase,
                         RepositoryHolder seriesSeasonsUseCase,
                         RepositoryHolder packagedSeriesListUseCase,
                         RepositoryHolder favoriteSeriesPackageUseCase,
                         RepositoryHolder addToFavoriteUseCase,
                         RepositoryHolder deleteFromFavoriteUseCase,
                         RepositoryHolder cwSeriesFlowUseCase) {
        this.seriesListUseCase = seriesListUseCase;
        this.seriesSeasonsUseCase = seriesSeasonsUseCase;
        this.packagedSeriesListUseCase = packagedSeriesListUseCase;
        this.favoriteSeriesPackageUseCase = favoriteSeriesPackageUseCase;
        this.addToFavoriteUseCase = addToFavoriteUseCase;
        this.deleteFromFavoriteUseCase = deleteFromFavoriteUseCase;
        this.cwSeriesFlowUseCase = cwSeriesFlowUseCase;
    }

    public final RepositoryHolder seriesListUseCase;
    public final RepositoryHolder seriesSeasonsUseCase;
    public final RepositoryHolder packagedSeriesListUseCase;
    public final RepositoryHolder favoriteSeriesPackageUseCase;
    public final RepositoryHolder addToFavoriteUseCase;
    public final RepositoryHolder deleteFromFavoriteUseCase;
    public final RepositoryHolder cwSeriesFlowUseCase;

    /** The series details' favourite use cases, over the add and delete holders' repository. */
    public final SeriesFavoriteUseCase getAddFavoriteUseCase() {
        return new SeriesFavoriteUseCase(() -> this.addToFavoriteUseCase.getRepository());
    }

    /**
     * Built the same way as the add getter but over deleteFromFavoriteUseCase, and a new wrapper
     * is made on every call.
     */
    public final SeriesFavoriteUseCase getDeleteFavoriteUseCase() {
        return new SeriesFavoriteUseCase(() -> this.deleteFromFavoriteUseCase.getRepository());
    }

    @Override
    public final String toString() {
        // Five labels carry a get prefix that the field names lack, so searching printed output by
        // field name misses them.
        return "SeriesUseCase(getSeriesListUseCase=" + this.seriesListUseCase +
                ", getSeriesSeasonsUseCase=" + this.seriesSeasonsUseCase +
                ", getPackagedSeriesListUseCase=" + this.packagedSeriesListUseCase +
                ", getFavoriteSeriesPackageUseCase=" + this.favoriteSeriesPackageUseCase +
                ", addToFavoriteUseCase=" + this.addToFavoriteUseCase +
                ", deleteFromFavoriteUseCase=" + this.deleteFromFavoriteUseCase +
                ", getCwSeriesFlowUseCase=" + this.cwSeriesFlowUseCase + ')';
    }

    @Override
    public final int hashCode() {
        // Starts from the first holder and folds each next one in as result * 31 + hash, in
        // constructor order; holders hashing to 1 and 2 give 33 after the first step.
        int result = this.seriesListUseCase.hashCode();
        result = result * 31 + this.seriesSeasonsUseCase.hashCode();
        result = result * 31 + this.packagedSeriesListUseCase.hashCode();
        result = result * 31 + this.favoriteSeriesPackageUseCase.hashCode();
        result = result * 31 + this.addToFavoriteUseCase.hashCode();
        result = result * 31 + this.deleteFromFavoriteUseCase.hashCode();
        result = result * 31 + this.cwSeriesFlowUseCase.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesUseCase)) return false;
        SeriesUseCase series = (SeriesUseCase) other;
        // RepositoryHolder does not override equals, so two bundles are equal only when each of
        // the seven fields holds the very same holder object.
        return Intrinsics.areEqual(this.seriesListUseCase, series.seriesListUseCase)
                && Intrinsics.areEqual(this.seriesSeasonsUseCase, series.seriesSeasonsUseCase)
                && Intrinsics.areEqual(this.packagedSeriesListUseCase, series.packagedSeriesListUseCase)
                && Intrinsics.areEqual(this.favoriteSeriesPackageUseCase, series.favoriteSeriesPackageUseCase)
                && Intrinsics.areEqual(this.addToFavoriteUseCase, series.addToFavoriteUseCase)
                && Intrinsics.areEqual(this.deleteFromFavoriteUseCase, series.deleteFromFavoriteUseCase)
                && Intrinsics.areEqual(this.cwSeriesFlowUseCase, series.cwSeriesFlowUseCase);
    }
}
