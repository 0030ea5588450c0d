/*
 * Screen where the user types a new mobile number twice. Each field shows tick or error icons, and
 * the change button is enabled only when both entries agree. Focus listeners set the icons and
 * messages, and a shared text watcher calls refreshSubmitState through the static accessors, which
 * exist so those helper classes can reach the private views. A click on the button stores the
 * number on a ProfileData taken from params and dispatches a request with this activity as
 * callback. onStatus finishes with RESULT_OK on one call type, and onDialogConfirmed navigates
 * only for certain response headlines.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Activity for changing the registered mobile number.
 */

public class ChangePhoneNumberActivity extends BaseActivity {
    private EditText mobileNumberField = null;
    private EditText confirmMobileNumberField;
    private ImageView mobileWarningImage = null;
    private ImageView mobileWrongWarningImage = null;
    private ImageView confirmWarningImage = null;
    private ImageView confirmWrongWarningImage = null;
    private Button changeButton;
    private TextView errorMessageView = null;
    private TextView formatErrorMessageView = null;
    /**
     * Created together with the activity and receives this, so it reads the fields through the
     * static accessors at a time when bindViews has already set them.
     */
    private TextWatcher textWatcher = new PhoneNumberWatcher(this);

    /**
     * Set only inside the button click handler, from params.
     */
    private ProfileData presenter;

    public static TextView getErrorMessageView( ChangePhoneNumberActivity activity ) {
        return activity.errorMessageView;
    }

    public static ImageView getConfirmWarningImage( ChangePhoneNumberActivity activity ) {
        return activity.confirmWarningImage;
    }

    public static EditText getMobileNumberField( ChangePhoneNumberActivity activity ) {
        return activity.mobileNumberField;
    }

    public static EditText getConfirmMobileNumberField( ChangePhoneNumberActivity activity ) {
        return activity.confirmMobileNumberField;
    }

    public static TextView getFormatErrorMessageView( ChangePhoneNumberActivity activity ) {
        return activity.formatErrorMessageView;
    }

    public static void refreshSubmitState( ChangePhoneNumberActivity activity ) {
        activity.updateSubmitState();
    }

    public static ImageView getConfirmWrongWarningImage( ChangePhoneNumberActivity activity ) {
        return activity.confirmWrongWarningImage;
    }

    public static ImageView getMobileWrongWarningImage( ChangePhoneNumberActivity activity ) {
        return activity.mobileWrongWarningImage;
    }

    public static ImageView getMobileWarningImage( ChangePhoneNumberActivity activity ) {
        return activity.mobileWarningImage;
    }

    /**
     * Only the confirm field's focus listener is defined inline; the main field's listener lives
     * in MobileNumberFocusListener.
     */
    private void clearRequestHandler() {
        this.mobileNumberField.setOnFocusChangeListener( new MobileNumberFocusListener( this ) );
        this.confirmMobileNumberField.setOnFocusChangeListener( ( v, hasFocus ) -> {
            // The fields are checked only when focus leaves, so typing does not change the icons.
            if ( !hasFocus ) {
                // Both sides are trimmed before comparison, so "0123 " and "0123" count as equal.
                // A match that passes isDialable shows the confirm tick and hides the wrong icon,
                // and leaves the error message as it was.
                if ( mobileNumberField.getText().toString().trim().contentEquals( confirmMobileNumberField.getText().toString().trim() ) && PhoneNumbers.isDialable( mobileNumberField.getText().toString().trim() ) ) {
                    confirmWarningImage.setVisibility( View.VISIBLE );
                    confirmWrongWarningImage.setVisibility( View.GONE );
                } else if ( !mobileNumberField.getText().toString().trim().contentEquals( confirmMobileNumberField.getText().toString().trim()  ) && !PhoneNumbers.isDialable( confirmMobileNumberField.getText().toString().trim() ) &&
                        confirmMobileNumberField.getText().toString().trim().length() > 0 ) {
                    confirmWarningImage.setVisibility( View.GONE );
                    confirmWrongWarningImage.setVisibility( View.VISIBLE );
                    errorMessageView.setVisibility( View.VISIBLE );
                    errorMessageView.setText( R.string.InvalidUKNumber );
                } else if ( confirmMobileNumberField.getText().toString().trim().length() == 0 ) {
                    confirmWarningImage.setVisibility( View.GONE );
                    errorMessageView.setVisibility( View.GONE );
                    confirmWrongWarningImage.setVisibility( View.GONE );
                } else if ( mobileNumberField.getText().toString().trim().contentEquals( confirmMobileNumberField.getText().toString().trim() ) && !PhoneNumbers.isDialable( confirmMobileNumberField.getText().toString().trim() ) ) {
                    confirmWarningImage.setVisibility( View.GONE );
                    confirmWrongWarningImage.setVisibility( View.VISIBLE );
                    errorMessageView.setVisibility( View.VISIBLE );
                    errorMessageView.setText( R.string.InvalidUKNumber );
                } else if ( mobileNumberField.getText().toString().trim().contentEquals( confirmMobileNumberField.getText().toString().trim() ) && PhoneNumbers.isDialable( confirmMobileNumberField.getText().toString().trim() ) ) {
                    confirmWarningImage.setVisibility( View.GONE );
                    confirmWrongWarningImage.setVisibility( View.GONE );
                    errorMessageView.setVisibility( View.GONE );
                } else {
                    confirmWarningImage.setVisibility( View.VISIBLE );
                    confirmWrongWarningImage.setVisibility( View.GONE );
                    errorMessageView.setVisibility( View.VISIBLE );
                    errorMessageView.setText( R.string.MobileNumberDoNotMatch );
                }
            }
        } );
    }

    /**
     * Uses the same rule as the first focus branch: trimmed texts equal and the first number
     * dialable.
     */
    private void updateSubmitState() {
        if ( mobileNumberField.getText().toString().trim().contentEquals( confirmMobileNumberField.getText().toString().trim() ) && PhoneNumbers.isDialable( mobileNumberField.getText().toString().trim() ) ) {
            changeButton.setEnabled( true );
        } else {
            changeButton.setEnabled( false );
        }
    }

    /**
     * One watcher serves both fields, so an edit to either one re-evaluates the pair.
     */
    private void addTextWatchers() {
        this.mobileNumberField.addTextChangedListener( this.textWatcher );
        this.confirmMobileNumberField.addTextChangedListener( this.textWatcher );
    }

    /**
     * Must run after setContentView and before any listener setup, because every field starts null
     * or unset until this assigns it.
     */
    private void bindViews() {
        this.mobileNumberField = findViewById( R.id.MobileNumberEditText );

        this.confirmMobileNumberField = findViewById( R.id.ConfirmMobileNumberEditText );

        this.changeButton = findViewById( R.id.btnChangePhone );

        this.mobileWarningImage = findViewById( R.id.MobileNumberWarningImage );

        this.mobileWrongWarningImage = findViewById( R.id.MobileNumberWrongWarningImage );

        this.confirmWarningImage = findViewById( R.id.MobileNumberConfirmWarningImage );

        this.confirmWrongWarningImage = findViewById( R.id.MobileNumberConfirmWrongWarningImage );

        this.errorMessageView = findViewById( R.id.MobileNumberErrorMsg );

        this.formatErrorMessageView = findViewById( R.id.MobileNumberFormatErrorMsg );

    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_mvc_change_phonenumber );
        // Shows a prompt chosen from the stored account mode before the views are bound.
        showPrompt( TypeMapper.mapEvent( AppUtils2.loadAccountMode(this) , FlagValues.DEFAULT) );
        // The order matters: listeners and watchers dereference the fields that bindViews sets.
        bindViews();
        clearRequestHandler();
        addTextWatchers();
        changeButton.setOnClickListener( v -> {
            // The presenter is read from params on every click, so the latest stored instance is
            // used.
            presenter = (ProfileData) params.get( StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9549)));

            // The raw field text, not trimmed, is passed to addLocalPrefix.
            presenter.setText( PhoneNumbers.addLocalPrefix( mobileNumberField.getText().toString() ));
            showProgress();
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity( this );
            ProfileData currentPresenter = presenter;
            // The request name is built one code point at a time, each shifted by three times key
            // plus its position, and then dispatched with this activity as callback.
            short key = (short) ( RandomSource2.nextRandomInt() ^ 0x115d );
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader( "" );
            int index = 0;
            while ( reader.hasNext() ) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.of( codePoint );
                codes[index] = codec.fromIndex( key + key + key + index + codec.toIndex( codePoint ) );
                index++;
            }
            dispatcher.dispatch( new String( codes, 0, index ), this, currentPresenter );
        } );
    }

    @Override
    public void onStatus( String callType, ResultWrapper pollForTokenResponse ) {
        // Only the matching call type closes the screen with RESULT_OK; every other status goes to
        // the base class.
        if ( StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff8733)).equals( callType ) ) {
            setResult( RESULT_OK );
            finish();
        } else {
            super.onStatus( callType, pollForTokenResponse );
        }
    }

    @Override
    public void onMessage( String identifier, String type, ResultWrapper exception ) {
        super.onMessage( identifier, type, exception );
    }


    @Override
    protected void onDialogConfirmed() {
        super.onDialogConfirmed();
        // Nothing happens unless a response was stored earlier.
        if ( lastResponse != null ) {
            String headline = lastResponse.getHeadline();
            // Navigate only when the headline matches one of three expected values
            short firstKey = (short) ( RandomSource.nextInt() ^ 0xffffee76 );
            int[] firstCodes = new int["".length()];
            CodePointReader firstReader = new CodePointReader( "" );
            int firstIndex = 0;
            while ( firstReader.hasNext() ) {
                int codePoint = firstReader.nextCodePoint();
                CharCodec codec = CharCodec.of( codePoint );
                firstCodes[firstIndex] = codec.fromIndex( codec.toIndex( codePoint ) - ( firstKey + firstKey + firstIndex ) );
                firstIndex++;
            }
            if ( !headline.equalsIgnoreCase( new String( firstCodes, 0, firstIndex ) ) ) {
                short secondKey = (short) ( RandomSource.nextInt() ^ 0xffff97a2 );
                int[] secondCodes = new int["".length()];
                CodePointReader secondReader = new CodePointReader( "" );
                int secondIndex = 0;
                while ( secondReader.hasNext() ) {
                    int codePoint = secondReader.nextCodePoint();
                    CharCodec codec = CharCodec.of( codePoint );
                    secondCodes[secondIndex] = codec.fromIndex( secondKey + secondIndex + codec.toIndex( codePoint ) );
                    secondIndex++;
                }
                if ( !headline.equalsIgnoreCase( new String( secondCodes, 0, secondIndex ) ) ) {
                    short thirdKey = (short) ( RandomSource2.nextRandomInt() ^ 0x6c75 );
                    int[] thirdCodes = new int["".length()];
                    CodePointReader thirdReader = new CodePointReader( "" );
                    int thirdIndex = 0;
                    while ( thirdReader.hasNext() ) {
                        int codePoint = thirdReader.nextCodePoint();
                        CharCodec codec = CharCodec.of( codePoint );
                        thirdCodes[thirdIndex] = codec.fromIndex( codec.toIndex( codePoint ) - ( thirdKey + thirdIndex ) );
                        thirdIndex++;
                    }
                    if ( !headline.equalsIgnoreCase( new String( thirdCodes, 0, thirdIndex ) ) ) {
                        return;
                    }
                }
            }
            // Reached when any one of the three comparisons matched.
            viewState.navigate( this, true );
        }
    }
}
