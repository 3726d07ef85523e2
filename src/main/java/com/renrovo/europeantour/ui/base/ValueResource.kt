/*
 * A Resource whose data is held in a SingleLiveEvent instead.
 */
package com.renrovo.europeantour.ui.base

import app.events.SingleLiveEvent

class ValueResource<Output>(
    override protected val data: SingleLiveEvent<Output> = SingleLiveEvent()
) : Resource<Output>()
