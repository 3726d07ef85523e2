/*
 * Overwrites a value only under keys the map already holds; absent keys stay absent.
 */
package app.usecase

import java.util.HashMap

fun putTargetIfPresent(map: HashMap<String, String>, key: String, value: String) {
    putIfContainsKey(map, key, value)
}

private fun putIfContainsKey(map: HashMap<String, String>, key: String, value: String) {
    if (map.containsKey(key)) map.put(key, value)
}
