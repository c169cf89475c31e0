/*
 * Starts looping animations on image views. startPulse drives one ObjectAnimator that runs forward
 * and back forever. startSpin and startShake load XML view animations and keep each one going by
 * restarting it from its own end listener. stopSpin plays a fresh copy of the spin animation once
 * with no listener, so that copy does not restart itself. The shake set shares one cloud animation
 * between two views, and its listener restarts it on both together.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import pl.weldevo.unicornlubllabies.R;

public class AnimationHelper {

    /**
     * Grows the view from scale 0 to the given scale while fading it in, then shrinks and fades it
     * back, using REVERSE and INFINITE repeat. For example, a time of 500 makes each grow or
     * shrink take 500 ms, so one full pulse takes 1000 ms.
     */
    public static void startPulse(ImageView button, int time, float scale) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, scale);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, scale);

        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        // With only one value given, rotation animates from whatever rotation the view has when
        // the animator starts to 60 degrees, and back again on each reverse pass.
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat("rotation", 60f);

        ObjectAnimator scaleDownAnime = ObjectAnimator.ofPropertyValuesHolder(button, pvhX, pvhY, pvhA, pvhR);

        scaleDownAnime.setDuration(time);
        scaleDownAnime.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownAnime.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDownAnime.start();
    }


    public static void startSpin(Context context, final ImageView button) {
        // The animation is loaded on each call, so every startSpin gets its own instance and its
        // own listener.
        final Animation spin = AnimationUtils.loadAnimation(context, R.anim.rotation_loop_icon);
        button.startAnimation(spin);
        spin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same instance from its end callback makes the spin loop without
                // needing a repeat count.
                button.startAnimation(spin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void stopSpin(Context context, final ImageView button) {
        final Animation spin = AnimationUtils.loadAnimation(context, R.anim.rotation_loop_icon);
        // This new instance has no listener, so after one run nothing restarts it.
        button.startAnimation(spin);
        spin.setAnimationListener(null);
    }


    public static void startShake(Context context, final ImageView imageViewUnicorn, final ImageView imageViewCloudLeft, final ImageView imageViewCloudRight, final ImageView imageView_main_item1, final ImageView imageView_main_item2, final ImageView imageView_main_item3) {

        // Each of these loads a separate instance, so the three item loops and the unicorn loop
        // restart independently of one another.
        final Animation anim_z_right = AnimationUtils.loadAnimation(context, R.anim.shake_right_z);
        final Animation anim_z_middle = AnimationUtils.loadAnimation(context, R.anim.shake_middle_z);
        final Animation anim_z_left = AnimationUtils.loadAnimation(context, R.anim.shake_left_z);

        final Animation anim_unicorn = AnimationUtils.loadAnimation(context, R.anim.shake_unicorn);
        final Animation anim_cloud = AnimationUtils.loadAnimation(context, R.anim.shake_cloud);

        imageViewUnicorn.startAnimation(anim_unicorn);

        imageView_main_item3.startAnimation(anim_z_right);
        imageView_main_item2.startAnimation(anim_z_middle);
        imageView_main_item1.startAnimation(anim_z_left);

        // Both clouds run the same Animation instance, so they stay in step and share one end
        // listener.
        imageViewCloudLeft.startAnimation(anim_cloud);
        imageViewCloudRight.startAnimation(anim_cloud);

        anim_z_right.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView_main_item3.startAnimation(anim_z_right);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        anim_z_middle.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView_main_item2.startAnimation(anim_z_middle);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim_z_left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView_main_item1.startAnimation(anim_z_left);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim_unicorn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewUnicorn.startAnimation(anim_unicorn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim_cloud.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // One end callback restarts the shared cloud animation on both views together.
                imageViewCloudLeft.startAnimation(anim_cloud);
                imageViewCloudRight.startAnimation(anim_cloud);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
