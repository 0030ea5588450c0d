/*
 * Builds its keypad by inflating a layout and adding it as a child, then handles every button
 * click itself. A digit press appends that button's string resource to a buffer and fills the dot
 * for the new length; on the fifth digit the buffer is handed to the listener. Delete outlines the
 * dot for the current length and removes the last character. reset outlines all the dots and
 * starts a fresh buffer.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

/**
 * Numeric keypad that collects a five-digit passcode and shows the entered digits as filled dots.
 */
public class PasscodeKeypadView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept so that onClick can read the digit string resources.
     */
    private Context context;

    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnFour;
    private Button btnFive;
    private Button btnSix;
    private Button btnSeven;
    private Button btnEight;
    private Button btnNine;
    private Button btnZero;
    private Button btnDelete;

    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;
    private ImageView dot5;


    /**
     * Receives the buffer when the fifth digit is entered. It must be set before then, because
     * updateDots calls it without a null check.
     */
    private BufferWriter listener;

    /**
     * Holds the entered characters, and its length decides which dot changes. reset swaps in a new
     * buffer rather than emptying this one, so a buffer already passed to the listener keeps its
     * contents.
     */
    private StringBuffer entered = new StringBuffer();

    private void deleteLastDigit(){
        if (entered!=null && entered.length() >0){

            // The switch runs before the deletion because it uses the current length: with three
            // characters entered, dot3 is outlined and the length then drops to 2.
            switch ( entered.length()){

                case 1:
                    dot1.setImageResource(R.drawable.keyboard_passcode_outline);
                    break;
                case 2:
                    dot2.setImageResource(R.drawable.keyboard_passcode_outline);
                    break;
                case 3:
                    dot3.setImageResource(R.drawable.keyboard_passcode_outline);
                    break;
                case 4:
                    dot4.setImageResource(R.drawable.keyboard_passcode_outline);
                    break;
                case 5:
                    dot5.setImageResource(R.drawable.keyboard_passcode_outline);
                    break;

            }

            entered.deleteCharAt(entered.length()-1);
        }
        else reset();
    }

    private void updateDots(){
        if (entered!=null && entered.length() >0){

            // Called after each append, so the length names the dot just filled; for example, the
            // first digit fills dot1. Lengths above five match no case, which leaves the dots
            // unchanged and the listener uncalled.
            switch ( entered.length()){

                case 1:
                    dot1.setImageResource(R.drawable.keyboard_passcode_filled);
                    break;
                case 2:
                    dot2.setImageResource(R.drawable.keyboard_passcode_filled);
                    break;
                case 3:
                    dot3.setImageResource(R.drawable.keyboard_passcode_filled);
                    break;
                case 4:
                    dot4.setImageResource(R.drawable.keyboard_passcode_filled);
                    break;
                case 5:
                    dot5.setImageResource(R.drawable.keyboard_passcode_filled);
                    // The listener is handed the buffer object itself at the moment the fifth dot
                    // is filled.
                    listener.appendTo(entered);
                    break;

            }
        }
    }


    private void init(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent so that addView below attaches it to this view.
        View view = inflater.inflate(R.layout.pingit_keyboard_passcode, null, false);


        btnOne = (Button) view.findViewById(R.id.btn_one);
        btnTwo = (Button) view.findViewById(R.id.btn_two);
        btnThree = (Button) view.findViewById(R.id.btn_three);

        btnFour = (Button) view.findViewById(R.id.btn_four);
        btnFive = (Button) view.findViewById(R.id.btn_five);
        btnSix = (Button) view.findViewById(R.id.btn_six);

        btnSeven = (Button) view.findViewById(R.id.btn_seven);
        btnEight = (Button) view.findViewById(R.id.btn_eight);
        btnNine = (Button) view.findViewById(R.id.btn_nine);
        btnZero = (Button) view.findViewById(R.id.btn_zero);
        btnDelete = (Button) view.findViewById(R.id.btn_delete);

        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);

        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);

        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);

        btnDelete.setOnClickListener(this);

        dot1 = (ImageView) view.findViewById(R.id.Passcode1);
        dot2 = (ImageView) view.findViewById(R.id.Passcode2);
        dot3 = (ImageView) view.findViewById(R.id.Passcode3);
        dot4 = (ImageView) view.findViewById(R.id.Passcode4);
        dot5 = (ImageView) view.findViewById(R.id.Passcode5);

        // Attaches the inflated keypad under this layout; the button and dot fields above already
        // reference its children.
        addView(view);

    }

    /**
     * Each constructor delegates to init, so the keypad is built whichever way the view is
     * created, in code or from XML.
     */
    public PasscodeKeypadView(Context context) {
        super(context);
        init(context);
    }

    public PasscodeKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasscodeKeypadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setListener(BufferWriter listener) {
        this.listener = listener;
    }

    /**
     * The listener stays unchanged; only the dots and the buffer are cleared.
     */
    public void reset(){
        dot5.setImageResource(R.drawable.keyboard_passcode_outline);
        dot4.setImageResource(R.drawable.keyboard_passcode_outline);
        dot3.setImageResource(R.drawable.keyboard_passcode_outline);
        dot2.setImageResource(R.drawable.keyboard_passcode_outline);
        dot1.setImageResource(R.drawable.keyboard_passcode_outline);
        entered = new StringBuffer();
    }


    @Override
    public void onClick(View view) {
        // A click from any view other than these eleven buttons matches no case and is ignored.
        switch (view.getId()) {

            case R.id.btn_delete:
                // With nothing entered, delete does nothing, so the reset branch in
                // deleteLastDigit is not reached from here.
                if (entered!=null && entered.length() >0){
                    deleteLastDigit();
                }
                break;

            case R.id.btn_one:
                // Appends this button's string resource, then updates the dots for the new length.
                entered.append(context.getResources().getString(R.string.One));
                updateDots();
                break;
            case R.id.btn_two:
                entered.append(context.getResources().getString(R.string.Two));
                updateDots();
                break;
            case R.id.btn_three:
                entered.append(context.getResources().getString(R.string.Three));
                updateDots();
                break;
            case R.id.btn_four:
                entered.append(context.getResources().getString(R.string.Four));
                updateDots();
                break;
             case R.id.btn_five:
                entered.append(context.getResources().getString(R.string.Five));
                updateDots();
                break;
            case R.id.btn_six:
                entered.append(context.getResources().getString(R.string.Six));
                updateDots();
                break;


            case R.id.btn_seven:
                entered.append(context.getResources().getString(R.string.Seven));
                updateDots();
                break;
            case R.id.btn_eight:
                entered.append(context.getResources().getString(R.string.Eight));
                updateDots();
                break;
            case R.id.btn_nine:
                entered.append(context.getResources().getString(R.string.Nine));
                updateDots();
                break;
            case R.id.btn_zero:
                entered.append(context.getResources().getString(R.string.Zero));
                updateDots();
                break;


        }
    }
}
