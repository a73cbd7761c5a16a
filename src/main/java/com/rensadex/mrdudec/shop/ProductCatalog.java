/*
 * A fixed list of the real-money products, each with its key, a price and a coin reward. names()
 * returns the keys of ALL in the order they are declared.
 */
package com.rensadex.mrdudec.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * The real-money products. A product's key is its sku and the profile key that marks it owned.
 */
public class ProductCatalog {

    public static class Product {
        public final String key;
        /** Price in roubles. */
        public final int cost;
        /** Coins added on purchase. */
        public final int reward;

        Product(String key, int cost, int reward) {
            this.key = key;
            this.cost = cost;
            this.reward = reward;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public static final Product noAds = new Product("no_ads", 99, 0);
    public static final Product noAdsPlus500 = new Product("no_ads_500", 149, 500);
    public static final Product noAdsPlus1000 = new Product("no_ads_1000", 199, 1000);
    /**
     * The two _hat bundles grant the same 1000 coins as noAdsPlus1000 and coins1000 and cost 100
     * more (299 vs 199, 229 vs 129); reward counts only coins, so the hat shows up only in the
     * key.
     */
    public static final Product noAdsPlus1000Hat = new Product("no_ads_1000_hat", 299, 1000);
    public static final Product coins500 = new Product("coins_500", 79, 500);
    public static final Product coins1000 = new Product("coins_1000", 129, 1000);
    public static final Product coins1000Hat = new Product("coins_1000_hat", 229, 1000);
    public static final Product hat = new Product("hat", 99, 0);

    /**
     * ALL sets the order names() returns, and a product left out of it is missing from names().
     */
    private static final Product[] ALL = { noAds, noAdsPlus500, noAdsPlus1000, noAdsPlus1000Hat,
            coins500, coins1000, coins1000Hat, hat };

    public static List<String> names() {
        // A new list is built on each call, so a caller can change it without touching ALL.
        List<String> names = new ArrayList<>();
        for (Product product : ALL) {
            names.add(product.key);
        }
        return names;
    }
}
