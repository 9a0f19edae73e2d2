package com.galvevik.sdk.core.mposinterface;

/**
 * Click on an item of a list: its position and its data.
 */
public interface ItemListeners<T> {
    void onClick(int position, T item);
}
