package com.renrovo.europeantour.ui.utils

/**
 * Calls still evaluate their arguments, but nothing is written.
 */
class LogUtils {

    companion object {

        // Messages are discarded
        fun log(TAG: String, message: String){
        }
    }
}
