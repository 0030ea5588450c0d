/*
 * Holds the SDK's one-entry array of public key pins, exposed to Java through a static getter.
 */
package com.ixsafen.android.sdk.capture.security

class IxsafenCertificatePinningSettings {
    companion object {
        private const val IXSAFEN_ROOT_CERTIFICATE_PK = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="

        @JvmStatic
        val IXSAFEN_API = arrayOf(IXSAFEN_ROOT_CERTIFICATE_PK)
    }
}
