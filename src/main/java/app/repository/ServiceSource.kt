/*
 * Declares supplying the list of product categories as an observable.
 */
package app.repository

import app.golf.model.ProductCategory
import io.reactivex.Observable

interface ServiceSource {
    fun fetchServices() : Observable<List<ProductCategory>>
}
