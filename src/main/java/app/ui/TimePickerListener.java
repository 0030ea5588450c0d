package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
	
	public TimePickerListener(ChangeTimeActivity host)
	{
		this.host = host;
	}
	
    public void onTimeSet(TimePicker view, int hour, int minute) {
    	
    	this.host.doneButton.setEnabled(true);

		String separator = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x71ad));
		this.host.timeDisplay.setText(this.host.formatNumber(hour) + 
			  separator +
			  this.host.formatNumber(minute));
	
        // On the first selection, derive the end time from the chosen start time
        if ( host.startHour == 0 && host.startMinute == 0)
        {
        	host.startHour = hour;
        	host.startMinute = minute;
        	
        	if (hour == 1)
        		host.endHour = 0;
        	else if (hour == 0 && minute == 0)
        		host.endHour = 23;
        	else if (minute == 0)
        		host.endHour = hour -1;
        	else 
        		host.endHour = hour;
        	
        	if (minute == 0)
        		host.endMinute = 59;
        	else
        		host.endMinute = minute - 1;       	
        }
        else
        {
        	host.startHour = hour;
        	host.startMinute = minute;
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
        
        if (host.endHour < host.startHour)
        {
        	host.resultView.setText(this.host.formatNumber(host.endHour) +
				separator +
				this.host.formatNumber(host.endMinute) + 
				suffix);
        }
        else if ((host.endHour == host.startHour) && (host.endMinute < (host.startMinute)))
        {
        	host.resultView.setText(this.host.formatNumber(host.endHour) + 
  			separator +
  			this.host.formatNumber(host.endMinute) +
  			suffix);
        }
        else 
        {
        	host.resultView.setText(this.host.formatNumber(host.endHour) + 
        			separator +
        			this.host.formatNumber(host.endMinute));                	
        }

        if (host.resultView.getText().toString().compareToIgnoreCase(host.timeDisplay.getText().toString()) == 0)
        {
        	host.doneButton.setEnabled(false);
        }
    }
    
    public final ChangeTimeActivity host;
}
