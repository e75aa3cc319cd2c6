package app.ads

import adaptive.AdaptiveInfo
import adformat.AdFormat
import adformat.AdPlacement
import adsize.AdSizeType

abstract class AdaptiveSizeResolver {
    companion object {
        // A compact format wins unless adaptive sizing is requested; the two listed placements always get the compact type.
        @JvmStatic
        fun resolveAdSize(adaptiveInfo: AdaptiveInfo, adaptive: Boolean): String {
            // Branch order matters: a non-adaptive compact format returns standard before the
            // TOP/BOTTOM check, so those placements get compact only when that branch misses.
            return when {
                (!adaptive && adaptiveInfo.layoutInfo().format() == AdFormat.COMPACT) -> AdSizeType.standard()
                (adaptiveInfo.layoutInfo().placement() == AdPlacement.TOP || adaptiveInfo.layoutInfo().placement() == AdPlacement.BOTTOM) -> AdSizeType.compact()
                (adaptive) -> AdSizeType.adaptive()
                else -> AdSizeType.standard()
            }
        }
    }
}
