/*
 * Reports the face intro screen's visibility to analytics, always with the FACE capture type.
 */
package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor

internal class FaceIntroPresenter constructor(private val analyticsInteractor: AnalyticsInteractor) {

    fun trackFaceIntro(isVisible: Boolean) {
        analyticsInteractor.trackFaceIntro(isVisible, CaptureType.FACE)
    }
}
