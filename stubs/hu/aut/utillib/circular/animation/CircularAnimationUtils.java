// Stand-in for the circular reveal utility library, written for this project:
// small helpers and an ObjectAnimator that grows or shrinks an oval clip outline on a view.
package hu.aut.utillib.circular.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Outline;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;

public class CircularAnimationUtils {

    private CircularAnimationUtils() {
    }

    public static float hypo(int a, int b) {
        return (float) Math.hypot(a, b);
    }

    /** Centre of view a, in the coordinates of view b. */
    public static int[] getCenter(View a, View b) {
        int[] locA = new int[2];
        int[] locB = new int[2];
        a.getLocationInWindow(locA);
        b.getLocationInWindow(locB);
        return new int[] {
                locA[0] - locB[0] + a.getWidth() / 2,
                locA[1] - locB[1] + a.getHeight() / 2
        };
    }

    /**
     * Animates a circular clip of the view around (centerX, centerY) from startRadius to
     * endRadius. When a growing reveal ends, the clip is removed so the whole view shows.
     */
    public static ObjectAnimator createCircularReveal(final View view, int centerX, int centerY,
                                                      float startRadius, final float endRadius) {
        final ViewOutlineProvider oldProvider = view.getOutlineProvider();
        final boolean oldClip = view.getClipToOutline();
        final RevealHolder holder = new RevealHolder(view, centerX, centerY, startRadius);

        view.setOutlineProvider(holder);
        view.setClipToOutline(true);

        ObjectAnimator animator = ObjectAnimator.ofFloat(holder, RADIUS, startRadius, endRadius);
        final boolean growing = endRadius >= startRadius;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (growing && view.getOutlineProvider() == holder) {
                    view.setClipToOutline(oldClip);
                    view.setOutlineProvider(oldProvider);
                }
            }
        });
        return animator;
    }

    private static final Property<RevealHolder, Float> RADIUS =
            new Property<RevealHolder, Float>(Float.class, "revealRadius") {
                @Override
                public Float get(RevealHolder holder) {
                    return holder.radius;
                }

                @Override
                public void set(RevealHolder holder, Float value) {
                    holder.setRevealRadius(value);
                }
            };

    /** Keeps the current radius and supplies the matching oval outline. */
    private static class RevealHolder extends ViewOutlineProvider {
        private final View view;
        private final int cx;
        private final int cy;
        private float radius;

        RevealHolder(View view, int cx, int cy, float radius) {
            this.view = view;
            this.cx = cx;
            this.cy = cy;
            this.radius = radius;
        }

        void setRevealRadius(float radius) {
            this.radius = radius;
            view.invalidateOutline();
            view.invalidate();
        }

        @Override
        public void getOutline(View v, Outline outline) {
            int r = (int) radius;
            outline.setOval(cx - r, cy - r, cx + r, cy + r);
        }
    }
}
