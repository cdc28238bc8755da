/*
 * Each heart is its own ImageView driven by its own ValueAnimator, so several hearts can rise at
 * once. The layout keeps no list of them and relies on each animator's end listener to remove its
 * view.
 */
package com.android.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.live.library.R;

import java.util.Random;

/**
 * Floating hearts: each addHeart starts a heart at the bottom centre that rises along a random
 * Bezier curve, fading out, and is removed at the end.
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final int[] HEARTS = {R.drawable.live_heart_red, R.drawable.live_heart_blue, R.drawable.live_heart_yellow};
    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[mRandom.nextInt(HEARTS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // The layout rules place the heart at the bottom centre until the first animation frame
        // sets its position.
        addView(heart, lp);

        // Clamped to 1 so nextInt never gets 0, which would throw before the layout has a size.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        // The start point is the bottom centre, and the end point is a random x on the top edge.
        PointF start = new PointF(width / 2f, height);
        PointF end = new PointF(mRandom.nextInt(width), 0);
        // Example with a height of 800: the first point's y is 400 to 800, the lower half, and the
        // second point's y is 0 to 400, the upper half. Both x values are random across the width.
        BezierEvaluator evaluator = new BezierEvaluator(
                new PointF(mRandom.nextInt(width), mRandom.nextInt(height / 2 + 1) + height / 2f),
                new PointF(mRandom.nextInt(width), mRandom.nextInt(height / 2 + 1)));
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // Centres the heart on the curve horizontally and puts its bottom edge on the
                // point.
                heart.setX(p.x - heart.getWidth() / 2f);
                heart.setY(p.y - heart.getHeight());
                // Fades with the animation's progress, from opaque at the start to clear at the
                // end of the 2500 ms.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view when the animation ends keeps finished hearts from piling up
                // in the layout.
                removeView(heart);
            }
        });
        animator.setDuration(2500);
        animator.start();
    }
}
