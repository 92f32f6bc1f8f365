/*
 * Builds one AnimatorSet at construction that animates two AudioImageView properties in parallel,
 * and exposes start and cancel to run or end it. The set is never rebuilt, so calling start after
 * cancel replays the same animators.
 */
package com.dradevia.genearchDev.widget.record;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
         * 波形动画辅助类，用于管理 AudioImageView 内 波形 动画
         */
public class WaveHelper {

        private AudioImageView mAudioImageView;
        private AnimatorSet mAnimatorSet;

        public WaveHelper(AudioImageView audioImageView) {

            mAudioImageView = audioImageView;
            initAnimation();
        }

        public void start(){

            if (mAnimatorSet != null) {
                mAnimatorSet.start();
            }
        }

        /*
        波形 动画
         */
        private void initAnimation(){

            // ObjectAnimator reaches the property by name, so AudioImageView needs a
            // setWaveShiftRatio setter; the shift sweeps from 0 to 1 each second at a linear rate
            // and then restarts.
            ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mAudioImageView, "waveShiftRatio", 0f, 1f);
            waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
            waveShiftAnim.setDuration(1000);
            waveShiftAnim.setInterpolator(new LinearInterpolator());

            ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mAudioImageView, "amplitudeRatio", 0.008f, 0.05f);
            waterLevelAnim.setRepeatCount(ValueAnimator.INFINITE);
            // With REVERSE, the amplitude rises from 0.008 to 0.05 over 3 s and then falls back,
            // giving a 6 s swell cycle.
            waterLevelAnim.setRepeatMode(ValueAnimator.REVERSE);
            waterLevelAnim.setDuration(3000);
            waterLevelAnim.setInterpolator(new DecelerateInterpolator());

            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(waveShiftAnim).with(waterLevelAnim);
        }

        public void cancel(){

            if (mAnimatorSet != null){
                mAnimatorSet.end();
            }
        }


    }
