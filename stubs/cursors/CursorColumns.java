package cursors;

/** Stand-in: Room's CursorUtil under the other name the SDK's Room code uses. */
public final class CursorColumns extends database.CursorUtils {
}
