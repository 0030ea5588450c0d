/*
 * A screen listing four document types, where tapping one passes the matching DocumentType to the
 * host activity through NextActionListener. The listener is taken from the activity in onAttach
 * and cleared in onDetach, so taps only reach the activity while the fragment is attached. The
 * presenter is injected while the view is created, and onStart and onStop then report to analytics
 * whether the selection screen is visible.
 */
package com.ixsafen.android.sdk.capture.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import javax.inject.Inject

class DocumentSelectionFragment : BaseFragment() {

    @Inject
    lateinit var presenter: DocumentSelectionPresenter

    /**
     * Set only between onAttach and onDetach, so the click handlers use a safe call.
     */
    private var nextActionListener: NextActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the interface makes this cast throw, which is
            // rethrown with a clearer message. A null activity gives a null listener instead.
            nextActionListener = activity as NextActionListener?
        } catch (e: ClassCastException) {
            throw IllegalStateException(
                "Activity " + activity!!.javaClass.simpleName +
                    " must implement NextActionListener interface."
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.ixsafen_fragment_document_selection, container, false).apply {
            // Injection happens here, not in onAttach, so presenter is only usable after the view
            // is created. onStart runs after onCreateView, so it is set by the time it is used.
            SdkController.instance.getSdkComponent().inject(this@DocumentSelectionFragment)

            findViewById<RelativeLayout>(R.id.passportContainer).setOnClickListener {
                nextActionListener?.onDocumentTypeSelected(DocumentType.PASSPORT)
            }

            findViewById<RelativeLayout>(R.id.drivingLicenceContainer).setOnClickListener {
                nextActionListener?.onDocumentTypeSelected(DocumentType.DRIVING_LICENCE)
            }

            findViewById<RelativeLayout>(R.id.identityCardContainer).setOnClickListener {
                nextActionListener?.onDocumentTypeSelected(DocumentType.NATIONAL_IDENTITY_CARD)
            }

            findViewById<RelativeLayout>(R.id.residencePermitContainer).setOnClickListener {
                nextActionListener?.onDocumentTypeSelected(DocumentType.RESIDENCE_PERMIT)
            }
        }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so a detached fragment does not keep it or forward clicks
        // to it.
        nextActionListener = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so each visible period is reported as a start and an end.
        presenter.trackDocumentSelection(true)
    }

    override fun onStop() {
        super.onStop()
        presenter.trackDocumentSelection(false)
    }

    companion object {
        @JvmStatic
        fun createInstance() = DocumentSelectionFragment()
    }
}
