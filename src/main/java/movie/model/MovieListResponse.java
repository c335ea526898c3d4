package movie.model;

import a2.h_2;

import com.cyleto.domain.model.vod.movie.Movie;

import i4.g_2;

import java.util.List;

import z.d_2;

/**
 * Value type whose equality, hash and text form cover all six fields, so two responses with the
 * same fields are interchangeable as keys or in diffing.
 */
public final class MovieListResponse extends h_2 {

    public final int count;

    public final String id;

    public final String limit;

    public final String name;

    public final String next;

    public final List<Movie> content;

    /**
     * Every reference argument is checked for null before any field is set, so a null id, limit,
     * name, next or content fails construction instead of leaking into equals or hashCode.
     */
    public MovieListResponse(int count, String id, String limit, String name, String next, List<Movie> content) {
        super();
        d_2.f(id, "id");
        d_2.f(limit, "limit");
        d_2.f(name, "name");
        d_2.f(next, "next");
        d_2.f(content, "content");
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
        if (!d_2.a(id, other.id)) {
            return false;
        }
        if (!d_2.a(limit, other.limit)) {
            return false;
        }
        if (!d_2.a(name, other.name)) {
            return false;
        }
        if (!d_2.a(next, other.next)) {
            return false;
        }
        if (!d_2.a(content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash folds fields in declaration order with multiplier 31; reordering changes hash
        // values but not equality.
        int i = count * 31;
        int idHash = g_2.a(id, i, 31);
        int limitHash = g_2.a(limit, idHash, 31);
        int nameHash = g_2.a(name, limitHash, 31);
        int nextHash = g_2.a(next, nameHash, 31);
        // The content list hash is added last without a further multiply, so two lists with equal
        // elements in the same order give the same result.
        return content.hashCode() + nextHash;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.b("MovieListResponse(count=").append(count).append(", id=").append(id)
                .append(", limit=").append(limit).append(", name=").append(name).append(", next=").append(next)
                .append(", content=").append(content).append(')').toString();
    }
}
