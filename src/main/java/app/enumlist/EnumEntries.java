/*
 * Presents an array of enum constants as an indexed list, answering size and get straight from the
 * array. Membership and position tests do not scan the array. They fetch the slot at the
 * constant's ordinal and compare by reference, so they hold only while the array lists constants
 * in ordinal order.
 */
package app.enumlist;

import app.dispatch.TextFormat;
import app.common.AbstractList;
import app.common.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class EnumEntries extends AbstractList implements Serializable {
    /**
     * Kept as the reference passed in; nothing in this class copies it, so later changes to the
     * caller's array show through.
     */
    public final Enum[] entries;

    public EnumEntries(Enum[] enumArr) {

        this.entries = enumArr;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        Enum[] enumArr = this.entries;
        // Example: with three constants and an element of ordinal 2, slot 2 is fetched, and the
        // answer is true only if it is that very object.
        return ((Enum) ArraysKt.getOrNull(element.ordinal(), enumArr)) == element;
    }

    @Override
    public final Object get(int index) {
        Enum[] enumArr = this.entries;
        int length = enumArr.length;
        // Valid indices run from 0 to length minus 1; with length 3, both index 3 and index -1
        // throw.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(TextFormat.join("index: ", index, ", size: ", length));
        }
        return enumArr[index];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        return ((Enum) ArraysKt.getOrNull(ordinal, this.entries)) == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        Intrinsics.checkNotNullParameter(element, "element");
        // Gives the same answer as indexOf, since the ordinal lookup yields a single position.
        return indexOf(element);
    }
}
