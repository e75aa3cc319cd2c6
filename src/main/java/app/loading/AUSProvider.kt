package app.loading

import com.ralmetia.aus.controllers.AusViewModel

// Per-provider state with its latest finding and the number of earlier findings.
data class AUSProvider(
    var provider: AusViewModel.ProviderType = AusViewModel.ProviderType.DU,
    var state: LoadState? = null,
    var latestAusFinding: AUSFinding? = null,
    var numPreviousFindings: Int = 0,
)
