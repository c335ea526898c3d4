package com.cyleto.data.remote.model.live

/** One live subcategory as the server lists it. */
data class RemoteSubCategory(val id: String? = null, val name: String? = null)
