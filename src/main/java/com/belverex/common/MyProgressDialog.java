/*
 * Builds an indeterminate progress dialog with the loading message, and marks the fragment
 * non-cancelable so the user cannot dismiss it while loading.
 */
package com.belverex.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.belverex.util.CFGconstants;

/**
 * The "Loading...." dialog shown while a restaurant list loads.
 */
public class MyProgressDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(CFGconstants.MSG_LOADING);
		progressDialog.setIndeterminate(true);
		setCancelable(false);
		return progressDialog;
	}
}
