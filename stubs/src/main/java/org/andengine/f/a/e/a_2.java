/* Stand-in for the game engine's object pool (obfuscated org.andengine.f.a.e.a_2): hands out a recycled item
 * when there is one, else allocates a new one. */
package org.andengine.f.a.e;

import java.util.ArrayList;

public abstract class a_2<T> {
    private final ArrayList<T> mAvailableItems = new ArrayList<T>();

    protected abstract T onAllocatePoolItem();

    protected void onHandleObtainItem(final T pItem) {
    }

    protected void onHandleRecycleItem(final T pItem) {
    }

    public T obtainPoolItem() {
        final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
        onHandleObtainItem(item);
        return item;
    }

    public void recyclePoolItem(final T pItem) {
        onHandleRecycleItem(pItem);
        mAvailableItems.add(pItem);
    }
}
