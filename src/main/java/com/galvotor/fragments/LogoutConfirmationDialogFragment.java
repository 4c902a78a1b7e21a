package com.galvotor.fragments;

import android.support.v4.app.DialogFragment;

// SKELETON: replace
public class LogoutConfirmationDialogFragment extends DialogFragment {
}
