// Stand-in: AndroidX ArraySet under the name the SDK's EDebug uses (hands on to androidx.collection.ArraySet).
package collections;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public class SmallSet<E> extends AbstractSet<E> {
    private final ArraySet<E> set;

    public SmallSet(int capacity) {
        set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E e) {
        return set.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return set.remove(o);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
