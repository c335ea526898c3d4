package com.cyleto.data.remote.network

object NetworkConstants {
    /** The user-agent header sent with every request; null keeps OkHttp's own (setting device_user_agent). */
    var DEVICE_USER_AGENT: String? = null
}
