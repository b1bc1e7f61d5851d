package app.common;

/** Stand-in: Kotlin's read-only AbstractList under the name the code uses; hands on to kotlin-stdlib's. */
public abstract class AbstractList<E> extends kotlin.collections.AbstractList<E> {
}
