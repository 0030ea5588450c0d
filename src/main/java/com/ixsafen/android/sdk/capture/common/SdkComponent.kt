package com.ixsafen.android.sdk.capture.common

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor
import com.ixsafen.android.sdk.capture.ui.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.DocumentSelectionPresenter
import com.ixsafen.android.sdk.capture.ui.FinalScreenFragment
import com.ixsafen.android.sdk.capture.ui.FinalScreenPresenter

/**
 * Supplies the capture fragments' @Inject fields; every presenter shares the SDK's one
 * AnalyticsInteractor.
 */
class SdkComponent internal constructor(private val analyticsInteractor: AnalyticsInteractor) {

    fun inject(fragment: FinalScreenFragment) {
        fragment.presenter = FinalScreenPresenter(analyticsInteractor)
    }

    fun inject(fragment: DocumentSelectionFragment) {
        fragment.presenter = DocumentSelectionPresenter(analyticsInteractor)
    }
}
