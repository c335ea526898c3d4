/*
 * One shared Gson instance, made when the object is first used.
 */
package json

import com.google.gson.Gson

object GsonProvider {
    val gson: Gson = Gson()
}
