package com.renrovo.europeantour.ui.utils

/**
 * Calls still evaluate their arguments, but nothing is written.
 */
class LogUtils {

    companion object {

        // callers reach the companion as LogUtils.instance too
        val instance get() = this

        // Messages are discarded
        fun log(TAG: String, message: String){
        }
    }
}
