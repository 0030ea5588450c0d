package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyterex.apps.pingit.R;
import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.ui.DocumentSelectionFragment;
import com.ixsafen.android.sdk.capture.ui.FinalScreenFragment;
import com.ixsafen.android.sdk.capture.ui.NextActionListener;

// Hosts the identity-document capture screens: the user picks a document, then confirms on the final screen.
public class IxsafenPresenter extends FragmentActivity implements NextActionListener {
    public static final String EXTRA_DOCUMENT_TYPE = "document_type";

    private DocumentType documentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixsafen_capture);
        if (savedInstanceState == null) {
            showFragment(DocumentSelectionFragment.createInstance(), false);
        } else {
            documentType = (DocumentType) savedInstanceState.getSerializable(EXTRA_DOCUMENT_TYPE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_DOCUMENT_TYPE, documentType);
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onDocumentTypeSelected(DocumentType documentType) {
        this.documentType = documentType;
        showFragment(FinalScreenFragment.createInstance(), true);
    }

    @Override
    public void onNextClicked() {
        Intent data = new Intent();
        data.putExtra(EXTRA_DOCUMENT_TYPE, documentType);
        setResult(RESULT_OK, data);
        finish();
    }
}
