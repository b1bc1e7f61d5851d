package m8;

/** Stand-in for a Google services class only named (as a parameter type) by ServiceHolder's unused constructor. */
public final class b_2 {
}
