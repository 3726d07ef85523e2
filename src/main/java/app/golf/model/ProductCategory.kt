/*
 * Tags a product with one of four types and can be used wherever a Marker is expected.
 */
package app.golf.model

class ProductCategory(val type: ProductType): Marker {

    enum class ProductType {
        TICKETS,
        HOSPITALITY,
        SHOP,
        TRAVEL
    }
}
