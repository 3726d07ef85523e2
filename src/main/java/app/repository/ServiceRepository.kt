/*
 * Serves a fixed local list of four product categories (tickets, hospitality, shop and travel, in
 * that order), emitted once without any remote call.
 */
package app.repository

import app.golf.model.ProductCategory
import io.reactivex.Observable

class ServiceRepository : ServiceSource {
    override fun fetchServices() =
        Observable.just(listOf( ProductCategory(ProductCategory.ProductType.TICKETS),
            ProductCategory(ProductCategory.ProductType.HOSPITALITY),
            ProductCategory(ProductCategory.ProductType.SHOP),
            ProductCategory(ProductCategory.ProductType.TRAVEL) ))
}
