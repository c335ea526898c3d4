package app.ui.util

import app.config.AppConfig

/** Runs [block] with the API address for [action] ("add" or "delete") on this channel id; [type] 3 is the favourites target. */
suspend fun String.withRequestToken(type: Int, action: String, block: suspend (String) -> Unit) {
    val target = if (type == 3) "favorite" else type.toString()
    // Type 3, "add" and "42" give host?target=favorite&action=add&id=42. Other types put their
    // number as the target.
    block("${AppConfig.apiHost.ifEmpty { AppConfig.apiBaseUrl }}?target=$target&action=$action&id=$this")
}
