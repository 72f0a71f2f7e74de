/*
 * Activity that only shows its layout and has no fields or listeners.
 */
package com.talsatec.fund.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talsatec.fund.R;

public class ModificationName extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modificationname);
	}

}
