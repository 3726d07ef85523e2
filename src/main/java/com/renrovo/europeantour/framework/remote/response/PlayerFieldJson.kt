/*
 * Pairs a field name with a description. Gson reads them from the keys "field" and "description",
 * and the class is Java-serializable.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlayerFieldJson(@field:SerializedName("field")
                      val field: String?,
                      @field:SerializedName("description")
                      val description: String?) : Serializable
