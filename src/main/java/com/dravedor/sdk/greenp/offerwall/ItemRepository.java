/*
 * Holds one list of loaded ads; reset creates it on first use.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

/**
 * The ads loaded so far for the offerwall list.
 */
public class ItemRepository {
    public ArrayList<AdItem> items;

    /**
     * Makes sure the list exists before a page is added to it.
     */
    public static void reset(ItemRepository repository, ArrayList<AdItem> newItems) {
        // Creates the list only when it is absent; an existing list is kept as it is.
        if (repository.items == null) {
            repository.items = new ArrayList<>();
        }
    }
}
