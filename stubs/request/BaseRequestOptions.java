package request;

/** Stand-in for Glide's BaseRequestOptions: fields records which options were set (4 disk cache, 256 skip memory cache). */
public class BaseRequestOptions {
    public int fields;
    public boolean isLocked;
    public boolean isAutoCloneEnabled;

    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }
}
