// Stand-in for the global SDK's store product (the real SDK is served by no registry).
package com.superprismgame.gateway.core.bean;

public class Product {

    private final String productId;
    private final String symbolPrice;
    private final String currency;
    private final String title;
    private final String desc;

    public Product(String productId, String symbolPrice, String currency, String title, String desc) {
        this.productId = productId;
        this.symbolPrice = symbolPrice;
        this.currency = currency;
        this.title = title;
        this.desc = desc;
    }

    public String getProductId() {
        return productId;
    }

    /** The price as the store formats it, with its currency symbol, e.g. "US$4.99". */
    public String getSymbolPrice() {
        return symbolPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
