/*
 * Defines three content kinds as final subclasses, each with a shared INSTANCE whose slug is a
 * fixed string: "live", "movies" or "tv_show". The abstract base only stores the slug that each
 * subclass constructor passes up.
 */
package app.category;

public abstract class Category {

    public final String slug;

    public Category(String slug) {
        this.slug = slug;
    }

    public final static class LiveCategory extends Category {

        public static final Category.LiveCategory INSTANCE = new Category.LiveCategory();

        public LiveCategory() {
            super("live");
        }
    }

    public final static class MoviesCategory extends Category {

        public static final Category.MoviesCategory INSTANCE = new Category.MoviesCategory();

        public MoviesCategory() {
            super("movies");
        }
    }

    public final static class TvShowCategory extends Category {

        public static final Category.TvShowCategory INSTANCE = new Category.TvShowCategory();

        public TvShowCategory() {
            super("tv_show");
        }
    }
}
