/*
 * The last screen of the flow, where the submit button forwards to the inherited next-action
 * listener. The presenter is injected while the view is inflated, and onStart and onStop use it to
 * report the screen's visibility to analytics.
 */
package com.ixsafen.android.sdk.capture.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import javax.inject.Inject

class FinalScreenFragment : MessageFragment() {

    @Inject
    lateinit var presenter: FinalScreenPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ixsafen_fragment_final, container, false).apply {
            // The presenter is injected here, before onStart first uses it.
            SdkController.instance.getSdkComponent().inject(this@FinalScreenFragment)
            findViewById<Button>(R.id.submit).setOnClickListener {
                // Uses a safe call, so a tap does nothing while the listener is null.
                nextActionListener?.onNextClicked()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the call in onStop, so each visible period is reported as true and then
        // false.
        presenter.trackFinalScreen(true)
    }

    override fun onStop() {
        super.onStop()
        presenter.trackFinalScreen(false)
    }

    companion object {
        @JvmStatic
        fun createInstance(): FinalScreenFragment = FinalScreenFragment()
    }
}
