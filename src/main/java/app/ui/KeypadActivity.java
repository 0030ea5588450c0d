/*
 * Base for screens with a ten-digit keypad and help and backspace buttons; subclasses provide the
 * content setup and lifecycle hooks. A subclass inflates the stub, looks up the buttons with
 * findButtons and then wires them, either with bindClicks and bindTouch or with bindAll, which
 * attaches a different click listener. The three listeners are built when the instance is created,
 * each holding this activity, so they exist before any bind method runs.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;

import com.cyterex.apps.pingit.R;

public abstract class KeypadActivity extends BaseActivity {

    protected Button button0 = null;
    protected Button button1  = null;
    protected Button button2  = null;
    protected Button button3  = null;
    protected Button button4  = null;
    protected Button button5  = null;
    protected Button button6  = null;
    protected Button button7  = null;
    protected Button button8  = null;
    protected Button button9  = null;
    private ImageButton backspaceButton = null;
    protected ImageButton backspaceImageButton = null;
    protected Button helpButton  = null;

    /**
     * Protected text buffer that subclasses, and same-package classes holding this activity, can
     * read and change.
     */
    protected StringBuffer buffer = new StringBuffer();

    abstract protected void setupContent();


    abstract protected void onCreated();

    abstract protected void onReady();

    abstract protected void onAfterBind();

    /**
     * Optional hook with an empty default.
     */
    protected void onHook(){

    }


    /**
     * Expects a ViewStub with id stub in the current content view; inflating removes the stub, so
     * a second call finds nothing to inflate.
     */
    protected void inflateStub(){
        final ViewStub stub = findViewById(R.id.stub);
        stub.inflate();
    }

    /**
     * Must run before any bind method, since those methods dereference these fields; it also sets
     * the help button's label from resources.
     */
    protected void findButtons(){
        button0 = findViewById(R.id.Button0);
        button1 = findViewById(R.id.Button1);
        button2 = findViewById(R.id.Button2);
        button3 = findViewById(R.id.Button3);
        button4 = findViewById(R.id.Button4);
        button5 = findViewById(R.id.Button5);
        button6 = findViewById(R.id.Button6);
        button7 = findViewById(R.id.Button7);
        button8 = findViewById(R.id.Button8);
        button9 = findViewById(R.id.Button9);
        backspaceImageButton = findViewById(R.id.ButtonBackspace);
        helpButton = findViewById(R.id.bthelp);
        helpButton.setText(R.string.help);
    }

    /**
     * All twelve buttons share one DialPadClickListener, so any difference between keys must come
     * from the View passed to it.
     */
    protected void bindClicks() {
        button0.setOnClickListener(keyClickListener);
        button1.setOnClickListener(keyClickListener);
        button2.setOnClickListener(keyClickListener);
        button3.setOnClickListener(keyClickListener);
        button4.setOnClickListener(keyClickListener);
        button5.setOnClickListener(keyClickListener);
        button6.setOnClickListener(keyClickListener);
        button7.setOnClickListener(keyClickListener);
        button8.setOnClickListener(keyClickListener);
        button9.setOnClickListener(keyClickListener);
        helpButton.setOnClickListener(keyClickListener);
        backspaceImageButton.setOnClickListener(keyClickListener);
    }

    /**
     * The same twelve buttons share the ViewIdTouchListener.
     */
    protected void bindTouch(){
        button0.setOnTouchListener(touchListener);
        button1.setOnTouchListener(touchListener);
        button2.setOnTouchListener(touchListener);
        button3.setOnTouchListener(touchListener);
        button4.setOnTouchListener(touchListener);
        button5.setOnTouchListener(touchListener);
        button6.setOnTouchListener(touchListener);
        button7.setOnTouchListener(touchListener);
        button8.setOnTouchListener(touchListener);
        button9.setOnTouchListener(touchListener);
        helpButton.setOnTouchListener(touchListener);
        backspaceImageButton.setOnTouchListener(touchListener);
    }

    private void showText(String msg) {

    }

    public static void setMessage(KeypadActivity ui, String msg) {
        ui.showText(msg);
    }

    private void hideKeys(){

    }

    public static void hideKeypad(KeypadActivity ui){
        ui.hideKeys();
    }

    /**
     * Alternative to bindClicks: it relabels the help button with a string built at runtime and
     * attaches the NumpadKeyListener, which replaces any click listener set before.
     */
    protected void bindAll(){

        Button button = helpButton;
        if(button!=null){
            // Each code point is moved up by the key plus its position through its CharCodec
            // index.
            short key = (short) (RandomSource.nextInt() ^ 0xffff9021);
            int[] codes = new int["-".length()];
            StringCursor cursor = new StringCursor("-");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(codePoint));
                index++;
            }
            button.setText(new String(codes, 0, index));
        }

        button0.setOnClickListener(clickListener);
        button1.setOnClickListener(clickListener);
        button2.setOnClickListener(clickListener);
        button3.setOnClickListener(clickListener);
        button4.setOnClickListener(clickListener);
        button5.setOnClickListener(clickListener);
        button6.setOnClickListener(clickListener);
        button7.setOnClickListener(clickListener);
        button8.setOnClickListener(clickListener);
        button9.setOnClickListener(clickListener);

        backspaceButton.setOnClickListener(clickListener);

        backspaceImageButton.setOnClickListener(clickListener);

        helpButton.setOnClickListener(clickListener);

    }

    /**
     * Each listener is created with this activity during field initialization, before any subclass
     * code runs.
     */
    private View.OnTouchListener touchListener = new ViewIdTouchListener(this);
    private View.OnClickListener clickListener = new NumpadKeyListener(this);
    private View.OnClickListener keyClickListener = new DialPadClickListener(this);

}
