package com.cyleto.data.remote.model

import app.model.ErrorResponse
import app.model.FavoriteResponse

/** The server's error object (e.g. in place of a channel list). */
data class RemoteErrorResponse(val keyStatus: Int? = null, val message: String? = null)

fun RemoteErrorResponse.asDomainModel() = ErrorResponse(keyStatus ?: 0, message ?: "")

fun RemoteFavoriteResponse.asDomainModel() = FavoriteResponse(message ?: "", status ?: 0)
