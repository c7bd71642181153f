/*
 * Pairs a list position with its item; isEmpty treats a null item or a negative position, as
 * AudioPlayer sends for an empty list, as no item.
 */
package com.tormetra.italian.player;

public class PlayerResult<T> {
    private final int position;
    private final T item;

    public PlayerResult(int position, T item) {
        this.position = position;
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null || position < 0;
    }

    public int getPosition() {
        return position;
    }

    public T getItem() {
        return item;
    }
}
