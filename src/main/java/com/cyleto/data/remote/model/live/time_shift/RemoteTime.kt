package com.cyleto.data.remote.model.live.time_shift

/** The server's clock, in seconds since the epoch. */
data class RemoteTime(val time: Long? = null)
