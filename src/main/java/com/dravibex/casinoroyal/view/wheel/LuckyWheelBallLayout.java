package com.dravibex.casinoroyal.view.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dravibex.casinoroyal.config.i.OnLuckyWheelReachTheTarget;
import com.dravibex.casinoroyal.model.body.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky-ball wheel of LuckWheelBallFragment: twelve slot bitmaps around the circle, slot 0 at
 * the top at rest and the others clockwise. Only its top half shows, since the fragment's panel
 * covers the lower half.
 */
public class LuckyWheelBallLayout extends View {
    private static final int SLOTS = 12;
    // Full turns made before the wheel settles on the target slot.
    private static final int TURNS = 5;
    private static final long DURATION = 4000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF slot = new RectF();
    private List<WheelItem> wheelItems = new ArrayList<>();
    private OnLuckyWheelReachTheTarget luckyWheelReachTheTarget;

    public LuckyWheelBallLayout(Context context) {
        this(context, null);
    }

    public LuckyWheelBallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelBallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies the list, so the caller may go on changing its own; calling it again redraws with the
     * new bitmaps.
     */
    public void addWheelItems(List<WheelItem> wheelItems) {
        this.wheelItems = new ArrayList<>(wheelItems);
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget luckyWheelReachTheTarget) {
        this.luckyWheelReachTheTarget = luckyWheelReachTheTarget;
    }

    /**
     * number is 1-based. The wheel turns TURNS full turns clockwise and stops with slot number at
     * the bottom, behind the panel, so the slots opposite it face up: for 8, the caller's value,
     * slot index 1 ends at the top with 0 and 2 beside it, the three slots that get the prizes.
     * Then it calls onReachTarget. The end angle depends only on number.
     */
    public void rotateWheelTo(int number) {
        float sweep = 360f / SLOTS;
        float target = ((180f - ((number - 1) % SLOTS) * sweep) % 360f + 360f) % 360f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", getRotation() % 360f, TURNS * 360f + target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (luckyWheelReachTheTarget != null) {
                    luckyWheelReachTheTarget.onReachTarget();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float half = radius * 0.17f;
        float sweep = 360f / SLOTS;
        for (int i = 0; i < wheelItems.size(); i++) {
            WheelItem item = wheelItems.get(i);
            // A resource that fails to decode gives a null bitmap; its slot stays empty.
            if (item == null || item.bitmap == null) {
                continue;
            }
            // Each bitmap stands upright when its slot reaches the top.
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            float top = cy - radius * 0.78f;
            slot.set(cx - half, top - half, cx + half, top + half);
            canvas.drawBitmap(item.bitmap, null, slot, paint);
            canvas.restore();
        }
    }
}
