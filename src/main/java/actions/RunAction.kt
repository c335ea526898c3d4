package actions

import app.config.AppConfig

/** Runs [block] with the URL of the favourite [action] ("add", "delete") on content [id] of [type] (1: a movie). */
suspend fun runAction(id: String, type: Int, action: String, block: suspend (String) -> Unit) =
    block("${AppConfig.apiBaseUrl}?target=favorite&action=$action&id=$id&type=$type")

