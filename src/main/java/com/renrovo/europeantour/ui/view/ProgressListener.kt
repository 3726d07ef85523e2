/*
 * One callback for telling a host whether loading is under way.
 */
package com.renrovo.europeantour.ui.view

interface ProgressListener { fun setLoading(isLoading: Boolean) }
