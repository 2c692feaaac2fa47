package app.animation

import com.yandex.div2.DivAnimationInterpolator

/**
 * Converts a [DivAnimationInterpolator] to its string representation.
 */
internal object InterpolatorNameConverter : (DivAnimationInterpolator) -> String {
    /**
     * Conversion is fully delegated; this object holds no state or mapping.
     */
    override fun invoke(v: DivAnimationInterpolator): String = DivAnimationInterpolator.CONVERTER.toName(v)
}
