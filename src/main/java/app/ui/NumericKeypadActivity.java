/*
 * Base activity for keypad screens with ten digit buttons, a backspace and a help button.
 * Subclasses bind the views, then attach one shared touch listener and one shared click listener
 * to all twelve, and implement the four abstract hooks. bindViews must run before
 * setTouchListeners and setClickListeners, which dereference the bound buttons and throw
 * NullPointerException otherwise.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;

import com.cyterex.apps.pingit.R;

public abstract class NumericKeypadActivity extends BaseActivity {

    /**
     * Protected so subclasses can read and change the entered text directly.
     */
    protected StringBuffer pinBuffer = new StringBuffer();
    private Button button0 = null;
    private Button button1 = null;
    private Button button2 = null;
    private Button button3 = null;
    private Button button4 = null;
    private Button button5 = null;
    private Button button6 = null;
    private Button button7 = null;
    private Button button8 = null;
    private Button button9 = null;
    private ImageButton backspaceButton = null;
    protected Button helpButton = null;
    /**
     * Each listener is created once with this activity and shared by every button.
     */
    private View.OnTouchListener touchListener = new app.ui.TouchListener(this);
    private View.OnClickListener clickListener = new app.ui.KeypadClickListener(this);


    protected void inflateStub() {
        final ViewStub stub = (ViewStub) findViewById(R.id.stub);
        // The stub is gone from the hierarchy after its first inflate, so a second call finds null
        // and throws.
        stub.inflate();
    }

    protected void bindViews() {

        button0 = (Button) findViewById(R.id.Button0);
        button1 = (Button) findViewById(R.id.Button1);
        button2 = (Button) findViewById(R.id.Button2);
        button3 = (Button) findViewById(R.id.Button3);
        button4 = (Button) findViewById(R.id.Button4);
        button5 = (Button) findViewById(R.id.Button5);
        button6 = (Button) findViewById(R.id.Button6);
        button7 = (Button) findViewById(R.id.Button7);
        button8 = (Button) findViewById(R.id.Button8);
        button9 = (Button) findViewById(R.id.Button9);
        backspaceButton = (ImageButton) findViewById(R.id.ButtonBackspace);
        helpButton = (Button) findViewById(R.id.bthelp);
        // The help text comes from the string resource, replacing any text set in the layout.
        helpButton.setText(R.string.help);

    }

    protected void setTouchListeners() {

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
        // The help and backspace buttons also get the listeners, giving twelve views in all.
        helpButton.setOnTouchListener(touchListener);
        backspaceButton.setOnTouchListener(touchListener);
    }

    protected void setClickListeners() {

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
        helpButton.setOnClickListener(clickListener);
        backspaceButton.setOnClickListener(clickListener);
    }

    abstract protected void onClearPressed();

    abstract protected void onHelpPressed();

    abstract protected void onDigitPressed(String digit);

    abstract protected void onBackspacePressed();
}
