/*
 * Draws a sticker bitmap through one Matrix that maps bitmap coordinates to view coordinates.
 * onDraw and onTouchEvent both use the corners that corners() derives from that matrix, so the
 * border, the handles and hit testing always line up. A down event sets a mode: delete, scale and
 * rotate, or drag. Move events then change the matrix in place. The listener hears onDelete from
 * the delete handle, and onReorder then onSelect from a touch on the bitmap. A down event anywhere
 * else returns false, so the touch goes to the views underneath.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.bravevan.pigzart.magiceffect.photolab.R;

/**
 * A sticker of the editor: a view the size of the frame that draws its bitmap, and while in edit
 * a border with a delete handle (top left) and a scale/rotate handle (bottom right). A drag on
 * the bitmap moves it; touches outside the bitmap and handles are left to the views below.
 */
public class StickerView extends View {

    /**
     * What the editor does when a sticker is touched, selected or deleted.
     */
    public interface OperationListener {
        void onReorder(StickerView stickerView);

        void onSelect(StickerView stickerView);

        void onDelete();
    }

    /**
     * mode is set on a down event and read by the move events that follow, until up or cancel
     * resets it to NONE.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Bitmap deleteIcon, scaleIcon;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * The previous touch position is stored after every event, including the down event, so each
     * move applies only the change since the last event.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete1_unpresed);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sartch_unpresed);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The bitmap's corners on the view: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        // For example, a 100x50 bitmap translated by (10, 20) gives the corners (10,20), (110,20),
        // (110,70) and (10,70). Under rotation the four points form a turned quadrilateral.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts in the middle of the frame
        if (oldw == 0 && bitmap != null) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // (i + 1) % 4 wraps the last corner back to the first, which closes the outline.
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], borderPaint);
            }
            // Each handle icon is centred on its corner: the delete icon on the top-left point
            // (c[0], c[1]) and the scale icon on the bottom-right point (c[4], c[5]).
            canvas.drawBitmap(deleteIcon, c[0] - deleteIcon.getWidth() / 2f, c[1] - deleteIcon.getHeight() / 2f, null);
            canvas.drawBitmap(scaleIcon, c[4] - scaleIcon.getWidth() / 2f, c[5] - scaleIcon.getHeight() / 2f, null);
        }
    }

    private boolean onHandle(float x, float y, float cx, float cy, Bitmap icon) {
        // The hit area is an upright box the size of the icon, centred on the corner, whatever the
        // sticker's rotation.
        return Math.abs(x - cx) <= icon.getWidth() / 2f && Math.abs(y - cy) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse matrix tests it against the bitmap's own
        // rectangle, so the test is exact for scaled and rotated stickers.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap every touch is declined and passes to the views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked first, so it wins where it overlaps the bitmap.
                // Both handles respond only while inEdit is true.
                if (inEdit && onHandle(x, y, c[0], c[1], deleteIcon)) {
                    mode = NONE;
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, c[4], c[5], scaleIcon)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        operationListener.onReorder(this);
                        operationListener.onSelect(this);
                    }
                } else {
                    // Declining the down event means none of the later events in this gesture
                    // reach this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Dragging shifts the matrix by the finger's movement since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // Scale and turn about the bitmap's middle, following the handle
                    float mx = (c[0] + c[4]) / 2, my = (c[1] + c[5]) / 2;
                    // Scaling uses the ratio of the finger's distances from the bitmap's centre.
                    // For example, 100 px before and 150 px after scales by 1.5, and the change in
                    // angle around the centre rotates the sticker by the same amount.
                    float before = (float) Math.hypot(lastX - mx, lastY - my);
                    float after = (float) Math.hypot(x - mx, y - my);
                    // A distance of zero would mean dividing by zero and an undefined angle, so
                    // that step is skipped.
                    if (before > 0 && after > 0) {
                        matrix.postScale(after / before, after / before, mx, my);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - my, x - mx)
                                - Math.atan2(lastY - my, lastX - mx)), mx, my);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling ends the gesture, so moves that arrive without a new down
                // event change nothing.
                mode = NONE;
                break;
        }
        // The position is also stored on the down event, so the first move measures from where the
        // finger landed.
        lastX = x;
        lastY = y;
        return true;
    }
}
