package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public ImagePagerAdapter adapter = null;
    public ViewPager pager = null;
    public TextView labelView;
    public RadioGroup radioGroup;
    public Context context;
    private List<Integer> pageNumbers;
    private List<Integer> labels;


    public LayoutInflater inflater;

    public PagerIndicator(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private int dpToPx(float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((dp / displayMetrics.density) + 0.5);
    }

    public static List getLabelsOf(PagerIndicator indicator) {
        return indicator.labels;
    }

    private void init() {
        setBackgroundResource(ResourceIds16.pagerBackground);
        setOrientation(LinearLayout.VERTICAL);
        setWeightSum(1f);

        // Decode the system service name
        short key = (short) (RandomSource.nextInt() ^ 0xffffe286);
        int[] serviceChars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            serviceChars[length] = mapper.encode(key + length + mapper.decode(codePoint));
            length++;
        }
        inflater = (LayoutInflater) context.getSystemService(new String(serviceChars, 0, length));
        inflater.inflate(ResourceIds21.pagerIndicatorLayout, this, true);

        pager = findViewById(IdRes.pager);
        labelView = findViewById(IdRes.pageLabel);
        radioGroup = findViewById(IdRes.pageIndicators);

        pager.setOnPageChangeListener(this);
    }

    private void addRadioButtons() {
        if (radioGroup.getChildCount() > 0)
            return;

        for (int i = 0; i < pageNumbers.size(); i++) {
            RadioButton button = new RadioButton(context);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int px = dpToPx(getResources().getDimensionPixelSize(ImageIds.imageUpperGAlt));
            layoutParams.setMargins(px, px, px, px);

            button.setLayoutParams(layoutParams);
            button.setId(i);

            if (i == 0)
                button.setChecked(true);

            button.setButtonDrawable(ResourceIds16.indicatorButton);
            button.setOnClickListener(new TabClickListener2(this));

            radioGroup.addView(button);
        }
    }


    public void setPageNumbers(List<Integer> pageNumbers) {
        this.pageNumbers = pageNumbers;
    }

    public List<Integer> getLabels() {
        return this.labels;
    }

    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public void bind() {
        adapter = new ImagePagerAdapter(pageNumbers);
        pager.setAdapter(adapter);
        addRadioButtons();
    }

    // Pager Listener
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        radioGroup.check(radioGroup.getChildAt(position).getId());
        labelView.setText(labels.get(position));
    }

    public List<Integer> getPageNumbers() {
        return pageNumbers;
    }
}
