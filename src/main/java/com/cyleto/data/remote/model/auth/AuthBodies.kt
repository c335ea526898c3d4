package com.cyleto.data.remote.model.auth

/** JSON bodies of the login calls of ResponseService. */
data class LoginBody(val phone: String, val deviceId: String)

data class OneTimeLoginCodeBody(val code: String, val deviceId: String)

data class SendOtpBody(val phone: String)

data class VerifyOtpCodeBody(val phone: String, val code: String)

/** Answer to every login call. */
data class RemoteLoginResponse(val status: Int? = null, val message: String? = null, val token: String? = null)
