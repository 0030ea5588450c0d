package com.ixsafen.android.sdk.capture.ui;

import androidx.fragment.app.Fragment;

/**
 * Common base of the capture SDK's fragments.
 */
public abstract class BaseFragment extends Fragment {
}
