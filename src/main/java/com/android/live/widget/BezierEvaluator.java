/*
 * Animator evaluator that moves a point along a cubic Bezier curve from the animation's start
 * value to its end value. The two control points are fixed when the evaluator is constructed.
 */
package com.android.live.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // At t = 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8, so the point is a weighted mix of
        // the start, both control points and the end.
        float oneMinusT = 1 - t;
        PointF pointBezier = new PointF();
        pointBezier.x = oneMinusT * oneMinusT * oneMinusT * startValue.x
                + 3 * oneMinusT * oneMinusT * t * pointF1.x
                + 3 * oneMinusT * t * t * pointF2.x
                + t * t * t * endValue.x;

        pointBezier.y = oneMinusT * oneMinusT * oneMinusT * startValue.y
                + 3 * oneMinusT * oneMinusT * t * pointF1.y
                + 3 * oneMinusT * t * t * pointF2.y
                + t * t * t * endValue.y;

        return pointBezier;
    }
}
