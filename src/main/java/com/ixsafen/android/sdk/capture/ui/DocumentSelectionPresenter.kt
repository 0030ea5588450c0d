/*
 * Forwards the document selection screen's visibility changes to the analytics interactor.
 */
package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor

class DocumentSelectionPresenter constructor(private val analyticsInteractor: AnalyticsInteractor) {

    fun trackDocumentSelection(isVisible: Boolean) {
        analyticsInteractor.trackDocumentTypeSelection(isVisible)
    }
}
