package content

/** Something a VOD grid lists (a movie, a series). */
interface VodItem
