/*
 * Converts values into org.json structures recursively. Entry b reads the keys from an e_2's d()
 * and puts each a(key) value, converted by d, into a new JSONObject. Every value passes through d.
 * d turns null into JSONObject.NULL, keeps strings, booleans and Int, Long, Float and Double as
 * they are, turns a g_2 into a JSONObject via c and a list into a JSONArray via a, and passes an
 * i_2 to the caller's serializer. The same serializer travels unchanged down every level of
 * nesting.
 */
package com.facebook.o0.a

import com.facebook.model.e_2
import com.facebook.model.g_2
import com.facebook.model.i_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object b {
    @JvmStatic
    @Throws(JSONException::class)
    fun b(templateFormat: e_2?, objectSerializer: a?): JSONObject? {
        // A null input gives null rather than an empty object.
        if (templateFormat == null) {
            return null
        }
        val jsonObject = JSONObject()
        for (key in templateFormat.d()) {
            // A JSONException from this put is not caught here, unlike failures inside d. A
            // repeated key replaces the earlier value.
            jsonObject.put(key, d(templateFormat.a(key), objectSerializer))
        }
        return jsonObject
    }

    @Throws(JSONException::class)
    private fun c(parcelableListContent: g_2, objectSerializer: a?): JSONObject {
        val jsonObject = JSONObject()
        // Same key walk as b, used for nested g_2 values so that they become nested objects.
        for (key in parcelableListContent.d()) {
            jsonObject.put(key, d(parcelableListContent.a(key), objectSerializer))
        }
        return jsonObject
    }

    @Throws(JSONException::class)
    private fun a(list: List<*>, objectSerializer: a?): JSONArray {
        val jsonArray = JSONArray()
        // Keeps element order, and each element is converted by d, so nested lists become nested
        // arrays.
        for (obj in list) {
            jsonArray.put(d(obj, objectSerializer))
        }
        return jsonArray
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun d(obj: Any?, objectSerializer: a?): Any? {
        if (obj == null) {
            return JSONObject.NULL
        }
        // Short, Byte, Char and other number types are not listed here, so they fall through and
        // yield null.
        if (obj is String || obj is Boolean || obj is Double || obj is Float || obj is Int || obj is Long) {
            return obj
        }
        // Unsupported types and failed conversions yield null
        try {
            // An i_2 with no serializer drops out of this chain and reaches the null return below.
            if (obj is i_2) {
                if (objectSerializer != null) {
                    return objectSerializer.a(obj as i_2?)
                }
            } else if (obj is g_2) {
                return c(obj as g_2, objectSerializer)
            } else if (obj is List<*>) {
                return a(obj as List<*>, objectSerializer)
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Turns an i_2 into a JSONObject. d calls it only when one is supplied and returns its result
     * as is.
     */
    interface a {
        fun a(jsonEncodable: i_2?): JSONObject?
    }
}
