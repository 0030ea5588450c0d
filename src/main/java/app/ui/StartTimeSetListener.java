package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	public StartTimeSetListener(ChangeTimeActivity host)
	{
		this.host = host;
	}
	
    public void onTimeSet(TimePicker view, int hour, int minute) {
    	
    	ChangeTimeActivity.getDoneButton(host).setEnabled(true);

		String separator = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x71ad));
		ChangeTimeActivity.getTimeDisplay(host).setText(ChangeTimeActivity.formatNumber(hour) + 
			  separator +
			  ChangeTimeActivity.formatNumber(minute));
	
        // On the first selection, derive the end time from the chosen start time
        if ( ChangeTimeActivity.getStartHour(host) == 0 && ChangeTimeActivity.getStartMinute(host) == 0)
        {
        	ChangeTimeActivity.setStartHour(host, hour);
        	ChangeTimeActivity.setStartMinute(host, minute);
        	
        	if (hour == 1)
        		ChangeTimeActivity.setEndHour(host, 0);
        	else if (hour == 0 && minute == 0)
        		ChangeTimeActivity.setEndHour(host, 23);
        	else if (minute == 0)
        		ChangeTimeActivity.setEndHour(host, hour -1);
        	else 
        		ChangeTimeActivity.setEndHour(host, hour);
        	
        	if (minute == 0)
        		ChangeTimeActivity.setEndMinute(host, 59);
        	else
        		ChangeTimeActivity.setEndMinute(host, minute - 1);       	
        }
        else
        {
        	ChangeTimeActivity.setStartHour(host, hour);
        	ChangeTimeActivity.setStartMinute(host, minute);
	    }

        short suffixKey = (short) (RandomSource.nextInt() ^ 0xffff8170);
        int[] suffixChars = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixCount = 0;
        while (suffixReader.hasNext())
        {
        	int codePoint = suffixReader.nextCodePoint();
        	CharTable table = CharTable.forChar(codePoint);
        	suffixChars[suffixCount] = table.fromOffset(table.toOffset(codePoint) - (suffixKey + suffixKey + suffixCount));
        	suffixCount++;
        }
        String suffix = new String(suffixChars, 0, suffixCount);
        
        if (ChangeTimeActivity.getEndHour(host) < ChangeTimeActivity.getStartHour(host))
        {
        	ChangeTimeActivity.getResultView(host).setText(ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndHour(host)) +
				separator +
				ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndMinute(host)) + 
				suffix);
        }
        else if ((ChangeTimeActivity.getEndHour(host) == ChangeTimeActivity.getStartHour(host)) && (ChangeTimeActivity.getEndMinute(host) < (ChangeTimeActivity.getStartMinute(host))))
        {
        	ChangeTimeActivity.getResultView(host).setText(ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndHour(host)) + 
  			separator +
  			ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndMinute(host)) +
  			suffix);
        }
        else 
        {
        	ChangeTimeActivity.getResultView(host).setText(ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndHour(host)) + 
        			separator +
        			ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndMinute(host)));                	
        }

        if (ChangeTimeActivity.getResultView(host).getText().toString().compareToIgnoreCase(ChangeTimeActivity.getTimeDisplay(host).getText().toString()) == 0)
        {
        	ChangeTimeActivity.getDoneButton(host).setEnabled(false);
        }
    }
    
    public final ChangeTimeActivity host;
}
