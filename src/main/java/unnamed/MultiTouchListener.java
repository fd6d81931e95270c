package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the editor's photo: one finger drags the view, two fingers scale and turn it
 * (and move it with their midpoint).
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, lastSpan, lastAngle;
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A lifting finger no longer counts
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // Sized for every pointer; only the first count pairs are filled.
        float[] points = new float[event.getPointerCount() * 2];
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                points[count * 2] = event.getX(i);
                points[count * 2 + 1] = event.getY(i);
                count++;
            }
        }
        // Event points are in the view's own (moved, scaled, turned) frame: map them to the parent's
        view.getMatrix().mapPoints(points);

        // Midpoint of the fingers still down; with a single finger, its own position.
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += points[i * 2] / count;
            y += points[i * 2 + 1] / count;
        }
        float span = 0, angle = 0;
        if (count >= 2) {
            // Span and angle use only the first two remaining fingers, so a third finger moves
            // only the midpoint.
            float dx = points[2] - points[0], dy = points[3] - points[1];
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }

        // Applies a move only when the finger count matches the last event. Adding or lifting a
        // finger resets the reference, so the view does not jump.
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // lastSpan 0 means the last event had fewer than two fingers; skipping it avoids a
            // division by zero.
            if (count >= 2 && lastSpan > 0) {
                float scale = view.getScaleX() * span / lastSpan;
                view.setScaleX(scale);
                view.setScaleY(scale);
                float turn = angle - lastAngle;
                // Wraps the change into -180..180. Going from 170 to -170 across atan2's edge
                // turns 20 degrees, not -340.
                if (turn > 180) turn -= 360;
                if (turn < -180) turn += 360;
                view.setRotation(view.getRotation() + turn);
            }
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        lastCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : count;
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
