/*
 * Draws a spinning choice wheel, animates it to a chosen sector, and reports the item under the
 * fixed pointer. setItems and setLuckNumber hold the state that startAnim reads. The animator
 * writes rotation and onDraw turns the canvas by it, so drawing and the end-of-spin lookup share
 * that one angle.
 */
package com.rennerio.thdiandan.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A wheel of equal sectors, item 0 centred under the pointer at the top and the others clockwise. */
public class LuckPan extends View
{
    /**
     * Sector colours, cycled by index modulo three.
     */
    private static final int[] COLORS = {0xFFFFCA28, 0xFFFF8A65, 0xFF81C784};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty by default, so onDraw draws only the pointer; startAnim needs at least one item.
     */
    private String[] items = new String[0];
    private int luckNumber;
    private float rotation; // clockwise, in degrees
    private LuckPanAnimEndCallBack callBack;

    public LuckPan(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setItems(String[] items) {
        this.items = items;
        invalidate();
    }

    public void setLuckNumber(int luckNumber) {
        this.luckNumber = luckNumber;
    }

    public void setLuckPanAnimEndCallBack(LuckPanAnimEndCallBack callBack) {
        this.callBack = callBack;
    }

    public void startAnim() {
        float sweep = 360f / items.length;
        // five whole turns on, less luckNumber sectors, brings that item's centre to the pointer
        ValueAnimator animator = ValueAnimator.ofFloat(rotation, rotation - rotation % 360 + 360 * 5 - luckNumber * sweep);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads the sector back from the final angle. For 1584, -1584 % 360 is -144;
                // adding 360 and half a sweep gives 252, and 252 / 72 truncates to 3. The half
                // sweep is needed because each sector's centre, not its edge, sits at a multiple
                // of sweep.
                int underPointer = (int) ((-rotation % 360 + 360 + sweep / 2) % 360 / sweep) % items.length;
                if (callBack != null) {
                    callBack.onAnimEnd(items[underPointer]);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float sweep = 360f / items.length;
        canvas.save();
        // Rotating the canvas turns every sector and label together; restoring before the pointer
        // is drawn keeps the pointer fixed.
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < items.length; i++) {
            // drawArc's angle 0 is at three o'clock, so -90 moves it to the top, and subtracting
            // half a sweep centres item i at -90 + i * sweep.
            float start = -90 - sweep / 2 + i * sweep;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(0xFF212121);
            // Labels sit at 65% of the radius along the sector's middle angle.
            canvas.drawText(items[i], cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f, paint);
        }
        canvas.restore();
        paint.setColor(0xFFD32F2F);
        // A red bar radius/20 wide, hanging from the view's top edge, marks the pointer.
        canvas.drawRect(cx - radius / 40, 0, cx + radius / 40, radius / 5, paint);
    }
}
