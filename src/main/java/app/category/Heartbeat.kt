/*
 * Holds global settings for reporting a category action to the heartbeat service, which host setup
 * code must fill in before any call. beat checks that the handler, version, build and user id are
 * all set, then forwards them with the category slug and action.
 */
package app.category

import app.category.data.HeartbeatLocator
import heartbeat.HeartbeatException

object Heartbeat{
	var handler: HeartbeatHost? = null
	var appVersion: String? = null
	var appBuild: String? = null
	var userId: String? = null
	@JvmField var model: String? = null
	@JvmField var macAddress: String? = null
	@JvmField var heartbeatUrl: String? = null
	
	suspend fun beat(category: Category, action: String): Boolean? {
		if (handler == null) throw HeartbeatException("setupForHost() is not called in the Heartbeat Activity/Fragment host")
		if (appVersion == null || appBuild == null || userId == null) throw HeartbeatException("setupForApplication() is not called in the Heartbeat Application host")
		// The fallbacks apply only if a field is cleared between the checks and this call; the
		// result is the response body as returned.
		return HeartbeatLocator.api.beat(userId = userId ?: "", category = category.slug, action = action, appVersion = appVersion ?: "unknown", appBuild = appBuild ?: "unknown").body()
	}
}
