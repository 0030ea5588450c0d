/*
 * Forwards the final screen's visibility changes to the analytics interactor unchanged.
 */
package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor

class FinalScreenPresenter constructor(private val analyticsInteractor: AnalyticsInteractor) {

    fun trackFinalScreen(isVisible: Boolean) {
        analyticsInteractor.trackFinalScreen(isVisible)
    }
}
