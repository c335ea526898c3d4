package app.catalog

/** A row of a VOD home: its title, the URL of its page and its items (the row may add a "See More" item). */
open class Category<T>(@JvmField val name: String, @JvmField val link: String, list: List<T>) {
    /**
     * list and title read these fields, so replacing items changes list too.
     */
    @JvmField
    var items: List<T> = list

    /** The items as the repository's categories name them. */
    val list: List<T> get() = items

    /** The row's title. */
    val title: String get() = name
}
