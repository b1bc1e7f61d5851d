package player;

/** Stand-in for an ads media player holder, plain: no source is ever set, so nothing plays. */
public class PlayerHolder {
    public Object source;
    public int counter;

    public void refresh() {
    }

    public boolean isReady() {
        return source != null;
    }

    public void reset() {
        source = null;
    }
}
