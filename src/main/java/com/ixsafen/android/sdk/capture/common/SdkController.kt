package com.ixsafen.android.sdk.capture.common

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor

/**
 * Holds the capture SDK's single component for the life of the process.
 */
class SdkController private constructor() {

    private val component: SdkComponent by lazy { SdkComponent(AnalyticsInteractor()) }

    fun getSdkComponent(): SdkComponent = component

    companion object {
        @JvmStatic
        val instance: SdkController by lazy { SdkController() }
    }
}
