/*
 * Starts a phone call from text that may hold several comma-separated numbers. A single number is
 * dialled at once; otherwise a chooser dialog lists the digit-only numbers. ACTION_CALL needs the
 * CALL_PHONE permission, and the context must be able to show dialogs and start activities.
 */
package com.belverex.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class CommonMakeCall {
	
	private Context context = null;
	
	public CommonMakeCall(Context _context) {
		this.context = _context;
	}
	

	/**
	 * For "98 765,12-34" the choices are "98765" and "1234", so a dialog is shown; for "98765" the
	 * call starts directly.
	 */
	public void choosePhoneNumber(final String mPhonenumber){
		final CharSequence[] charSequences = CommonMethod.getContactDetails(mPhonenumber);
		
		if(charSequences.length == 1){
			makeToCall(charSequences[0].toString());
		}else{
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Choose Number");
		
			
			builder.setSingleChoiceItems(charSequences, -1, new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        
				    	// which is the index of the tapped row in charSequences.
				    	makeToCall(charSequences[which].toString());

				        dialog.dismiss();
				    }

				
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		
	}
	
	
	private void makeToCall(String mcontactNo){
		
		try {
			
			// Entries are already digits only, so this returns them unchanged. An empty entry,
			// such as one from "abc,123", shows the toast.
			final String contactNo = CommonMethod.getPhoneNumber(mcontactNo);
			if (contactNo.equalsIgnoreCase("NA") || contactNo.equalsIgnoreCase("")) {
				Toast.makeText(context, "Invalid Contact Number", Toast.LENGTH_SHORT).show();
			} else {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + contactNo));
				context.startActivity(callIntent);
			}
		} catch (Exception e) {
			// startActivity failures, such as a SecurityException when the call permission is
			// missing, end here.
			Toast.makeText(context, "Invalid Contact Number", Toast.LENGTH_SHORT).show();
		}
	}
}
