/*
 * Collects value animators and plays them through one shared AnimatorSet, either one after another
 * or all at once, and can reverse or cancel that set. Animators must be added before a start call,
 * because the list is handed to the set only at that point. The nested fade class builds one float
 * animator for a view and, by default, sets the view's alpha and switches its visibility as the
 * value crosses zero.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.util.Log
import android.view.View

/**
 *@项目：FindPhone
 *@包名：app.animation
 *@描述：单纯的对valueAnimator做一个封装而已，没啥技术含量
 */
class ValueAnimatorHelper {
    /**
     * The insertion order here is the play order used by startSequentially.
     */
    private val animators: MutableList<Animator> = ArrayList()
    private val animatorSet: AnimatorSet = AnimatorSet()

    fun addAnimator(valueAnimator: ValueAnimator): ValueAnimator {
        animators.add(valueAnimator)
        return valueAnimator
    }

    //应该加一个延迟时间，保证之前的动画播放完毕
    fun startSequentially() {
        animatorSet.playSequentially(animators)
        animatorSet.start()
    }

    //应该加一个延迟时间，保证之前的动画播放完毕
    fun startTogether() {
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    fun reverse() {
        // Before API 26 each child is reversed on its own, so children that ran in sequence all
        // reverse at once. The cast holds because addAnimator accepts only ValueAnimator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            animatorSet.reverse()
        } else {
            for (animator in animatorSet.childAnimations) {
                (animator as ValueAnimator).reverse()
            }
        }
    }

    fun cancel() {
        animatorSet.cancel()
    }

    class ViewFadeAnimator(val view: View) {
        /**
         * This is set only by animate, so reading it earlier throws. Each animate call replaces
         * the previous animator.
         */
        lateinit var valueAnimator: ValueAnimator


        private class FadeUpdateListener(private val owner: ViewFadeAnimator, firstValue: Float) :
            ValueAnimator.AnimatorUpdateListener {
            /**
             * This is seeded with the first keyframe, so the first frame is compared against where
             * the fade begins.
             */
            private var previous: Float? = firstValue

            override fun onAnimationUpdate(animator: ValueAnimator) {
                val alpha = animator.animatedValue as Float
                Log.d(ValueAnimatorHelper.TAG, alpha.toString())
                //前一次的透明度跟现在不一样。自动设置该view的可见性
                owner.view.alpha = alpha
                // Rising away from zero shows the view, and falling onto exactly zero hides it.
                // For example, 0f then 0.2f makes the view VISIBLE, and 0.3f then 0f makes it
                // INVISIBLE.
                if (previous != alpha) {
                    val last = previous
                    if (previous == 0f && last != null && last < alpha) {
                        owner.view.visibility = View.VISIBLE
                    } else if (last != null && last > alpha && alpha == 0f) {
                        owner.view.visibility = View.INVISIBLE
                    }
                }
                previous = alpha
            }

        }

        /**
         * 给当前view绑定一个渐变的动画效果
         * @param duration Long 持续多久
         */
        fun animate(
            floats: FloatArray,
            duration: Long,
            updateListener: ValueAnimator.AnimatorUpdateListener? = null,
            animatorListener: Animator.AnimatorListener? = null
        ): ViewFadeAnimator {
            this.valueAnimator = ValueAnimator.ofFloat(*floats)
            valueAnimator.duration = duration
            if (updateListener == null) {
                // floats must hold at least one value, since floats[0] seeds the listener. A
                // caller's listener replaces this one, so alpha and visibility are then left to
                // that listener.
                valueAnimator.addUpdateListener(FadeUpdateListener(this, floats[0]))
            } else {
                valueAnimator.addUpdateListener(updateListener)
            }
            if (animatorListener != null) {
                valueAnimator.addListener(animatorListener)
            }
            return this
        }

    }

    companion object {
        val TAG = "ValueAnimatorHelper"
    }
}
