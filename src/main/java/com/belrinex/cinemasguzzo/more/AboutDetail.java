/*
 * Shows the about/credits screen: it picks a background image by the device display language and
 * wires three buttons that hand off to other apps, one opening a web page, one composing a
 * plain-text email and one placing a phone call. All setup happens in onCreate, and the click
 * handlers only build and launch intents.
 */
package com.belrinex.cinemasguzzo.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belrinex.cinemasguzzo.R;
import com.belrinex.cinemasguzzo.utils.Utils;

public class AboutDetail extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_detail);
		
		// Guards against a missing intent or a missing extras bundle before reading the
		// "city_name" extra.
		Intent startingIntent = getIntent();
		if(startingIntent != null)
		{
			Bundle b = startingIntent.getExtras();
			if(b != null)
			{
				b.getString("city_name");
			}
		}
		
		//set background
    	LinearLayout ll = (LinearLayout) findViewById(R.id.layoutAbout);
	
	    String language=Utils.getCurrentDeviceDisplayLanguage ();
	    Log.d("LOC : ", language); 
	    // The display language name is matched case-insensitively: English and French each get
	    // their own background, and any other language falls back to the English one.
	    if(language.equalsIgnoreCase("english"))
	    {
	    	//Language is english
	    	ll.setBackgroundResource(R.drawable.bg_credits_en);
	    }
	    else if(language.equalsIgnoreCase("fran\u00e7ais"))
	    {
	    	//Language is french
	    	ll.setBackgroundResource(R.drawable.bg_credits_fr);
	    }
	    else
	    {
	    	ll.setBackgroundResource(R.drawable.bg_credits_en);
	    }
		
		//button 1 - website
        Button but1 = (Button) findViewById(R.id.btn_credit_1);
    	but1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.studio-web.example"));
				startActivity(i);
			}
    	});
    	
      //button 2 - e-mail
        Button but2 = (Button) findViewById(R.id.btn_credit_2);
    	but2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				String aEmailList[] = { "info@studio-web.example" };

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Information");
									   
				String ss = (String) getResources().getText(R.string.signature_email);
													
				emailIntent.putExtra(Intent.EXTRA_TEXT, ss);
				
				emailIntent.setType("text/plain");

				// Wrapping the send intent in a chooser lets the user pick a mail app, with the
				// recipient, subject and body already filled in.
				AboutDetail.this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));				
			}
    	});
    	
      //button 3 - call
        Button but3 = (Button) findViewById(R.id.btn_credit_0);
    	but3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// ACTION_CALL dials straight away; if starting it fails, for example because the
				// permission is missing or no phone app exists, the error is logged and the screen
				// keeps running.
				try {
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:5550100199"));
					startActivity(intent);
				} catch (Exception e) {
					Log.e("SampleApp", "Failed to invoke call", e);
				}				
			}
    	});

	}
}
