/*
 * Holds one page of a movie listing as an immutable value: a count, four strings and a list of
 * Movie items. Equality, hashing and the text form all use those six fields in declaration order.
 * The constructor rejects null strings and a null list, so hashCode can call hashCode on each
 * field without null checks.
 */
package movie.model;

import com.cyleto.domain.model.vod.movie.Movie;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MovieListResponse {

    public final int count;

    public final String id;

    public final String limit;

    public final String name;

    public final String next;

    public final List<Movie> content;

    /**
     * Each non-null check runs before any field is written, so a null argument fails before the
     * object is built. count is a primitive and is not checked, and the list reference is kept as
     * passed.
     */
    public MovieListResponse(int count, String id, String limit, String name, String next, List<Movie> content) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(limit, "limit");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(next, "next");
        Intrinsics.checkNotNullParameter(content, "content");
        this.count = count;
        this.id = id;
        this.limit = limit;
        this.name = name;
        this.next = next;
        this.content = content;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MovieListResponse)) {
            return false;
        }
        MovieListResponse other = (MovieListResponse) object;
        if (count != other.count) {
            return false;
        }
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(limit, other.limit)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(next, other.next)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded with multiplier 31 as ((((count*31 + h(id))*31 + h(limit))*31 +
        // h(name))*31 + h(next))*31 + h(content), and int overflow wraps silently.
        int countHash = count * 31;
        int idHash = (countHash + id.hashCode()) * 31;
        int limitHash = (idHash + limit.hashCode()) * 31;
        int nameHash = (limitHash + name.hashCode()) * 31;
        int nextHash = (nameHash + next.hashCode()) * 31;
        return content.hashCode() + nextHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MovieListResponse(count=").append(count).append(", id=").append(id)
                .append(", limit=").append(limit).append(", name=").append(name).append(", next=").append(next)
                .append(", content=").append(content).append(')').toString();
    }
}
