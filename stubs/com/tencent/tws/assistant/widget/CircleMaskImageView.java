/*
 * Stand-in for the host's UI toolkit: an image view that shows its image inside a circle.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleMaskImageView extends ImageView {
    private final Path circle = new Path();

    public CircleMaskImageView(Context context) {
        super(context);
    }

    public CircleMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
