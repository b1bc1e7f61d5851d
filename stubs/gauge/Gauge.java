package gauge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the speedviewlib Gauge: a plain view that shows its current speed; moves are immediate. */
public class Gauge extends TextView {
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed;
    private boolean withTremble = true;

    public Gauge(Context context) {
        this(context, null);
    }

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    /**
     * Ignores moveDuration; speedviewlib animates over it.
     */
    public void speedTo(float speed, long moveDuration) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        show();
    }

    public float getSpeed() {
        return speed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setWithTremble(boolean withTremble) {
        // Only stored; nothing trembles.
        this.withTremble = withTremble;
    }

    private void show() {
        setText(String.format(java.util.Locale.US, "%.1f", speed));
    }
}
