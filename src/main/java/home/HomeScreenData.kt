package home

import category.Category

data class HomeScreenData(
    val categories: List<Category>?,
    val genres: List<Genre>?
)

data class Genre(val name: String, val id: String)
