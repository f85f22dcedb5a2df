/*
 * Converts string lists to and from JSON arrays with Gson, using a TypeToken to keep the element
 * type when decoding.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StringListJson {

    @JvmStatic
    fun fromStringList(list: List<String>?): String? = Gson().toJson(list)

    @JvmStatic
    fun toStringList(s: String?): List<String>? =
        Gson().fromJson(s, object : TypeToken<List<String>>() {}.type)
}
