package coroutines;

/**
 * The scanner's three orders, as the order-by dialog lists them: channel, signal, SSID.
 */
public enum SortMode {
    /**
     * Keep this declaration order, which follows the dialog's listing.
     */
    FIRST_FILTER,
    SECOND_FILTER,
    THIRD_FILTER
}
