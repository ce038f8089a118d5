package com.dravibex.casinoroyal.view.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dravibex.casinoroyal.config.i.OnLuckyWheelReachTheTarget;

/**
 * The lucky wheel of LuckyWheelFragment, turning under the fixed pointer at the top. The prize art
 * is the server's, so the wheel only draws numbered coloured segments: segment 1 sits under the
 * pointer at rest and the numbers go on clockwise.
 */
public class LuckyWheelLayout extends View {
    /**
     * Position from spin/spin is 1-based, like the ItemID sent with it (Position 4 comes with
     * ItemID 4), so Position p means the segment numbered p. Other values wrap around.
     */
    private static final int SEGMENTS = 12;
    // Full turns made before the wheel settles on the target segment.
    private static final int TURNS = 5;
    private static final long DURATION = 4000;
    private static final int[] COLORS = {
            Color.parseColor("#C62828"), Color.parseColor("#1565C0"),
            Color.parseColor("#2E7D32"), Color.parseColor("#6A1B9A")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnLuckyWheelReachTheTarget luckyWheelReachTheTarget;

    public LuckyWheelLayout(Context context) {
        this(context, null);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget luckyWheelReachTheTarget) {
        this.luckyWheelReachTheTarget = luckyWheelReachTheTarget;
    }

    /**
     * Turns clockwise TURNS full turns plus what it takes to bring segment position under the
     * pointer, then calls onReachTarget. The end angle depends only on position.
     */
    public void rotateWheelTo(int position) {
        float sweep = 360f / SEGMENTS;
        // Segment p is drawn (p - 1) * sweep clockwise from the top, so the rest of the circle
        // brings it back to the top.
        float target = ((360f - ((position - 1) % SEGMENTS) * sweep) % 360f + 360f) % 360f;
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

    /**
     * As high as it is wide where the parent leaves the height open, as the scrolling screen
     * does, so the wheel fills the border it sits in.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float sweep = 360f / SEGMENTS;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 6);
        for (int i = 0; i < SEGMENTS; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            // Canvas angles start at three o'clock, so -90 is the top.
            canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            canvas.drawText(String.valueOf(i + 1), cx, cy - radius * 0.75f + textPaint.getTextSize() / 3, textPaint);
            canvas.restore();
        }
    }
}
