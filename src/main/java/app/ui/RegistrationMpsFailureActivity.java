/*
 * Failure screen shown after registration that picks a heading and message from an error code in
 * the launching intent. onCreate reads the code first; populateFailureMessage then loads a stored
 * preference value and the caller's class name, binds the views and matches the code, ignoring
 * case, against three codes derived at run time. A caller named PaymentDetailsActivity selects the
 * pre-registration texts. OK closes the screen, and Call Us opens the help desk. The handler from
 * sessionManager is disabled once setup is done.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * to display the MPS failure message
 */

public class RegistrationMpsFailureActivity extends BaseActivity implements View.OnClickListener {

	
	private Button okButton= null; // To register ok Button
	private Button callUsButton = null; // Add the call us Button
	private TextView failureText = null; //set the message on the MPS error screen
	/**
	 * Must be set before populateFailureMessage runs, because that method matches on it; onCreate
	 * keeps this order.
	 */
	private String errorCode;
	private TextView headerText; // Text for the header view 
	/**
	 * Loaded from preferences; it decides whether Call Us also closes this screen.
	 */
	private String savedValue;
	/**
	 * Class name of the launching screen; it selects between the pre-registration and normal
	 * message paths.
	 */
	private String resultClassName;
	
    private void redirectIfMismatch() {
        // The help desk is always started first; only whether this screen finishes depends on the
        // stored value.
        Intent helpDeskIntent = new Intent(this, HelpdeskActivity.class);
        startActivity(helpDeskIntent);

        String value = savedValue;
        short key = (short) (ShiftSeed.value() ^ 0xffff80a9);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.encode(key + index + mapper.decode(codePoint));
            index++;
        }

        // savedValue is not null here because it is read with a non-null default. A value equal to
        // either derived string, ignoring case, keeps this screen open; any other value finishes
        // it.
        if (!value.equalsIgnoreCase(new String(codes, 0, index)) && !savedValue.equalsIgnoreCase(StringDecoder.decryptShift("", (short) (ShiftSeed.value() ^ 0xffff8eef)))) {
            finish();
        }
    }
	
	private void populateFailureMessage() {
		
		// The same derived string is used both as the preferences file name and as the key read
		// inside it.
		String sharedPrefs = StringDecoder.decryptAndOr("", (short) (ShiftSeed.value() ^ 0xffffb0d6));
		SharedPreferences prefs = getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE);

		short prefKey = (short) (OffsetSeed.value() ^ 0xffff91d7);
		short prefOffset = (short) (OffsetSeed.value() ^ 0xffff9c70);
		int[] prefCodes = new int["".length()];
		CodePointIterator prefIterator = new CodePointIterator("");
		int prefIndex = 0;
		while (prefIterator.hasNext()) {
			int codePoint = prefIterator.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			prefCodes[prefIndex] = mapper.encode(mapper.decode(codePoint) - (prefKey + prefIndex) - prefOffset);
			prefIndex++;
		}

		// The default, derived by moving each code point down by the key plus its position and
		// then by a second offset, is returned when nothing is stored.
		savedValue = prefs.getString(sharedPrefs, new String(prefCodes, 0, prefIndex));
		Intent callerIntent = getIntent();
		
		short extraKey = (short) (ShiftSeed.value() ^ 0xffffc50c);
		short extraOffset = (short) (ShiftSeed.value() ^ 0xffffcf30);
		int[] extraCodes = new int["".length()];
		CodePointIterator extraIterator = new CodePointIterator("");
		int extraIndex = 0;
		while (extraIterator.hasNext()) {
			int codePoint = extraIterator.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			extraCodes[extraIndex] = mapper.encode(extraKey + extraIndex + mapper.decode(codePoint) + extraOffset);
			extraIndex++;
		}
		
		// Null when the extra is absent, which sends the code to the normal path below.
		resultClassName = callerIntent.getStringExtra(new String(extraCodes, 0, extraIndex));
		
		okButton = (Button) findViewById(R.id.btnOk);
		callUsButton = (Button) findViewById(R.id.btnCallUs);
		failureText = (TextView) findViewById(R.id.txt_mps_failure);
		headerText = (TextView) findViewById(R.id.mps_success_header);
		
		// Three error codes to match against, each derived with a different routine; every
		// comparison below ignores case.
		String s800 = StringDecoder.decryptMask("", (short) (ShiftSeed.value() ^ 0xffffb6bb), (short) (ShiftSeed.value() ^ 0xffff95d8));
		String sdCtE = StringDecoder.decryptOrAnd("", (short) (KeySeed.value() ^ 0x13b2), (short) (KeySeed.value() ^ 0x5055));		

		short regKey = (short) (OffsetSeed.value() ^ 0xfffff680);
		int[] regCodes = new int["".length()];
		CodePointIterator regIterator = new CodePointIterator("");
		int regIndex = 0;
		while (regIterator.hasNext()) {
			int codePoint = regIterator.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			regCodes[regIndex] = mapper.encode(mapper.decode(codePoint) - (regKey + regKey + regKey + regIndex));
			regIndex++;
		}
		// This one moves each code point down by three times the key plus its position.
		String sRegE = new String(regCodes, 0, regIndex);
		
		//handle for PreReg and Normal Reg mps failure scenarios
		if(resultClassName != null && resultClassName.equals(PaymentDetailsActivity.class.getName())){
			
			// On the pre-registration path this heading is set even when no code matches.
			headerText.setText(getString(R.string.MPS_failure_headingPreReg));
			// A null or empty code leaves the message text unchanged.
			if(errorCode != null && !TextUtils.isEmpty(errorCode)){
				// Checked in the order sRegE, sdCtE, s800; the first match wins, and an unknown
				// code leaves the text unchanged.
				if(sRegE.equalsIgnoreCase(errorCode)){
				 failureText.setText(getString(R.string.MPS_Failure_reg_REGE));
				
				}
				else if(sdCtE.equalsIgnoreCase(errorCode)){
					
					 failureText.setText(getString(R.string.MPS_Failure_reg_DCTE)); 
					
				}
				else if(s800.equalsIgnoreCase(errorCode))
				{ 
					failureText.setText(getString(R.string.MPS_failure_reg_800));
				}
				
			}
			
		}
		else
		{
			
			// Normal path: TextUtils.isEmpty also treats null as empty, and only an s800 match
			// changes the heading, to the settings variant.
			if(!TextUtils.isEmpty(errorCode)){
				if(sRegE.equalsIgnoreCase(errorCode)){
					 failureText.setText(getString(R.string.MPS_Failure_reg_REGE));
					
					}
					else if(sdCtE.equalsIgnoreCase(errorCode)){
						
						 failureText.setText(getString(R.string.MPS_Failure_reg_DCTE)); 
						
					}
					else if(s800.equalsIgnoreCase(errorCode))
					{
						// Only this code on the normal path replaces the heading as well as the
						// message.
						headerText.setText(getString(R.string.MPS_failure_heading_settings));
						failureText.setText(getString(R.string.MPS_failure_settings_800));
					}
				
			}
		}
		
	}
	
	
	private void bindClickListeners() {
		okButton.setOnClickListener(this);
		callUsButton.setOnClickListener(this);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_mps_failure);
		Intent intent = getIntent();
		short key = (short) (MaskSeed.value() ^ 0x7700);
		int[] codes = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			codes[index] = mapper.encode(key + key + key + index + mapper.decode(codePoint));
			index++;
		}
		// Read before populateFailureMessage, which needs it to choose the message; the extra name
		// adds three times the key plus the position to each code point.
		errorCode = intent.getStringExtra(new String(codes, 0, index));
		
		populateFailureMessage();
		bindClickListeners();
		// Runs after the views are populated and the click listeners are bound.
		sessionManager.getHandler().setEnabled(false);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnOk:

			// OK only closes this screen; no result is set.
			finish();

			break;
		case R.id.btnCallUs:

			// Call Us always starts the help desk; whether this screen closes depends on the
			// stored value.
			redirectIfMismatch();
									
			break;			

		default:
			break;
		}
	}

	/**
	 * Sends new registrations to CongratulationsActivity and everyone else to HomeScreenActivity,
	 * adds one extra whose name and value are derived at run time, then closes this screen.
	 */
	protected void navigateToNext() {
		 Class<?> dest;

	        if (SessionConfig3.getInstance().getHandler().isNewRegistration()) {
	            dest = CongratulationsActivity.class;
	        } else {
	            dest = HomeScreenActivity.class;
	        }

	        Intent intent = new Intent(this, dest);
	        short key = (short) (ShiftSeed.value() ^ 0xffffb599);
	        int[] codes = new int["".length()];
	        CodePointIterator iterator = new CodePointIterator("");
	        int index = 0;
	        while (iterator.hasNext()) {
	            int codePoint = iterator.next();
	            GlyphMapper mapper = GlyphMapper.of(codePoint);
	            codes[index] = mapper.encode(mapper.decode(codePoint) - (key + key + index));
	            index++;
	        }
	        intent.putExtra(new String(codes, 0, index), StringDecoder.decryptXor("", (short) (ShiftSeed.value() ^ 0xffff8884)));
	        startActivity(intent);
	        finish();
	}
	
	private void openPaAndFinish() {
		// Opens business registration and then closes this screen.
		startActivity(new Intent(this, BusinessRegistrationActivity.class));
		finish();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
