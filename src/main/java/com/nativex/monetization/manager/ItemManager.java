package com.nativex.monetization.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of downloaded items that grows one page (batch) at a time, as long as the server has more
 * (maxItemsAvailable).
 */
public class ItemManager<T> {
    private final List<T> items = new ArrayList<T>();
    private int batchSize = 10;
    /**
     * clear resets maxItemsAvailable to originalMax. Both start at Integer.MAX_VALUE, so hasMore
     * stays true until a count is set.
     */
    private int originalMax = Integer.MAX_VALUE;
    private int maxItemsAvailable = Integer.MAX_VALUE;

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setOriginalMax(int originalMax) {
        this.originalMax = originalMax;
    }

    public void setMaxItemsAvailable(int maxItemsAvailable) {
        this.maxItemsAvailable = maxItemsAvailable;
    }

    /**
     * The live list.
     */
    public List<T> getItems() {
        // Adding to or removing from this list changes size, hasMore and the next page.
        return items;
    }

    public int size() {
        return items.size();
    }

    public void add(T item) {
        items.add(item);
    }

    public T get(int index) {
        return items.get(index);
    }

    /**
     * Empties the list; the server's count is asked again with the next page.
     */
    public void clear() {
        items.clear();
        maxItemsAvailable = originalMax;
    }

    public boolean hasMore() {
        return items.size() < maxItemsAvailable;
    }

    /**
     * The next page: e.g. with 10 items and a batch of 10, items 10 to 19.
     */
    public DownloadParams getDownloadParams() {
        // Both indexes are zero-based and inclusive, so a page covers exactly batchSize items.
        return new DownloadParams(items.size(), items.size() + batchSize - 1);
    }
}
