/*
 * Pairs a list of CategoryRequest entries with one string as an immutable value, with equality,
 * hashing and text form derived from both fields.
 */
package movie.model;

import home.CategoryRequest;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieResponse {

    public final List<CategoryRequest> movieHome;

    public final String movieList;

    /**
     * Both arguments must be non-null, and the checks fail before either field is assigned.
     */
    public MovieResponse(List<CategoryRequest> movieHome, String movieList) {
        super();
        Intrinsics.checkNotNullParameter(movieHome, "movieHome");
        Intrinsics.checkNotNullParameter(movieList, "movieList");
        this.movieHome = movieHome;
        this.movieList = movieList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MovieResponse)) {
            return false;
        }
        MovieResponse other = (MovieResponse) object;
        if (!Intrinsics.areEqual(movieHome, other.movieHome)) {
            return false;
        }
        if (!Intrinsics.areEqual(movieList, other.movieList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is h(movieHome)*31 + h(movieList). A list's hash depends on element order, so
        // the same entries in another order generally hash differently.
        int i = this.movieHome.hashCode() * 31;
        return this.movieList.hashCode() + i;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MovieResponse(movieHome=").append(movieHome)
                .append(", movieList=").append(movieList).append(')').toString();
    }
}
