/*
 * Registration screen. onCreate inflates the form, keeps its two text fields and two buttons, and
 * makes the activity the click handler for both buttons. Cancel finishes the activity, and confirm
 * opens ModificationName on top of it.
 */
package com.talsatec.fund.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.talsatec.fund.R;

public class Register extends Activity implements OnClickListener {

	public EditText userNameEdit;
	public EditText accountEdit;
	public Button cancelButton;
	public Button confirmButton;
	
	@Override
	public void onClick(View v) {
		// Buttons are told apart by identity with the fields set in onCreate, so onClick depends
		// on onCreate having run.
		if(v == cancelButton) {
			finish();
		} else if(v == confirmButton) {
			startActivity(new Intent(Register.this, ModificationName.class));
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		userNameEdit = (EditText) findViewById(R.id.register_userName_et);
		accountEdit = (EditText) findViewById(R.id.register_account_et);
		
		cancelButton = (Button) findViewById(R.id.register_cancel_btn);
		confirmButton = (Button) findViewById(R.id.register_confirm_btn);
		
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
	}
}
