package app.util

import org.json.JSONObject

/** The object under "data", or this object itself when it has none. */
fun JSONObject.extractData(): JSONObject = optJSONObject("data") ?: this
