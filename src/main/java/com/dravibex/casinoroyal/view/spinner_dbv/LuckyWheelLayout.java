package com.dravibex.casinoroyal.view.spinner_dbv;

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

import com.dravibex.casinoroyal.view.fragment.DaoBauVatFragment;

/**
 * The dice wheel of DaoBauVatFragment: six coloured segments, each with the die face of the roll
 * it stands for. Segment 0 sits under the pointer at the top at rest and the others go clockwise.
 * When it stops it calls DaoBauVatFragment.spin(), which starts the move on the board.
 */
public class LuckyWheelLayout extends View {
    private static final int SEGMENTS = 6;
    // Full turns made before the wheel settles on the target segment.
    private static final int TURNS = 5;
    private static final long DURATION = 4000;
    private static final int[] COLORS = {
            Color.parseColor("#C62828"), Color.parseColor("#EF6C00"), Color.parseColor("#2E7D32"),
            Color.parseColor("#1565C0"), Color.parseColor("#6A1B9A"), Color.parseColor("#00838F")};
    /**
     * The roll each segment stands for, the inverse of spinWheel's mapping (roll 1 lands on
     * segment 2, 2 on 5, 3 on 1, 4 on 4, 5 on 0, 6 on 3).
     */
    private static final int[] ROLLS = {5, 3, 1, 6, 4, 2};
    /**
     * Pips of the faces 1 to 6 over a 3x3 grid, bit row * 3 + column.
     */
    private static final int[] PIPS = {0x010, 0x101, 0x111, 0x145, 0x155, 0x16D};
    private static final int PIP_COLOR = Color.parseColor("#212121");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF face = new RectF();

    public LuckyWheelLayout(Context context) {
        this(context, null);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * index is the 0-based segment. The wheel turns TURNS full turns clockwise and stops with that
     * segment under the pointer, then calls DaoBauVatFragment.spin(). The end angle depends only
     * on index.
     */
    public void rotateWheelTo(int index) {
        float sweep = 360f / SEGMENTS;
        float target = ((360f - (index % SEGMENTS) * sweep) % 360f + 360f) % 360f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", getRotation() % 360f, TURNS * 360f + target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                DaoBauVatFragment.spin();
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
        float sweep = 360f / SEGMENTS;
        float side = radius * 0.34f;
        float pip = side / 10;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; i < SEGMENTS; i++) {
            paint.setColor(COLORS[i]);
            // Canvas angles start at three o'clock, so -90 is the top.
            canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            float faceY = cy - radius * 0.62f;
            paint.setColor(Color.WHITE);
            face.set(cx - side / 2, faceY - side / 2, cx + side / 2, faceY + side / 2);
            canvas.drawRoundRect(face, side / 6, side / 6, paint);
            paint.setColor(PIP_COLOR);
            int pips = PIPS[ROLLS[i] - 1];
            for (int cell = 0; cell < 9; cell++) {
                if ((pips & (1 << cell)) != 0) {
                    float x = cx + (cell % 3 - 1) * side * 0.28f;
                    float y = faceY + (cell / 3 - 1) * side * 0.28f;
                    canvas.drawCircle(x, y, pip, paint);
                }
            }
            canvas.restore();
        }
    }
}
