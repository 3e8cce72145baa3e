package com.app.rtc.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture starts fitted to the view, zooms with a pinch (up to maxScale times)
 * and pans with a drag while zoomed, all through the image matrix.
 */
public class TouchImageView extends AppCompatImageView {

    Matrix matrix = new Matrix();
    ScaleGestureDetector scaleDetector;
    PointF last = new PointF();
    float saveScale = 1f;
    float maxScale = 4f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Centres the whole picture in the view at zoom 1. The super constructor may set a drawable
     * before the fields exist, hence the null check on matrix.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        matrix.reset();
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        saveScale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            // a pinch belongs to the picture, not to a pager around it
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // carry on dragging with the finger that stays down
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stays), event.getY(stays));
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    last.set(event.getX(), event.getY());
                }
                break;
        }
        setImageMatrix(matrix);
        return true;
    }

    /**
     * A pager around the view pages on only when the zoomed picture has no more to show that way.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = imageRect();
        if (rect == null || saveScale <= 1f) {
            return false;
        }
        return direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1;
    }

    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture on screen: centred along a side where it is smaller than the view, and
     * with no gap at the edges where it is larger.
     */
    private void fixTranslation() {
        RectF rect = imageRect();
        if (rect == null) {
            return;
        }
        matrix.postTranslate(fixTrans(rect.left, rect.right, getWidth()), fixTrans(rect.top, rect.bottom, getHeight()));
    }

    private float fixTrans(float start, float end, float viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = saveScale;
            saveScale = Math.max(1f, Math.min(maxScale, saveScale * scaleFactor));
            scaleFactor = saveScale / origScale;
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            fixTranslation();
            return true;
        }
    }
}
