package com.cyleto.data.remote.model

/** Answer to adding or removing a favourite. */
data class RemoteFavoriteResponse(val message: String? = null, val status: Int? = null)
