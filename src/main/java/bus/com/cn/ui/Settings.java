/*
 * Settings screen. It loads the record-history flag from Prefs into AppMain.recordHistory and its
 * checkbox icon, and shows the real-time refresh interval on each resume. It also opens the
 * reminder screen, clears the cached preferences and offers a refresh-time choice dialog handled
 * by RefreshTimeListener. Its state is kept in Prefs and in static AppMain fields, so the flag set
 * here is what the rest of AppMain reads.
 */
package bus.com.cn.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.AppMain;

public class Settings extends BasicActivity 
{
	/**
	 * These are the choices offered in the refresh-time dialog; timeHelper supplies the
	 * preselected index and receives the click.
	 */
	String [] timeOptions; 
	TextView refreshTimeText;
	
	ListView timeList;
	private ImageView recordIcon;
	
	RefreshTimeListener timeHelper = new RefreshTimeListener(this);
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.businfosetview);
	    timeOptions = new String[]{
				"10",
				"20",
				"30",
				"40",
				"50",
				"60"
	    };
	    refreshTimeText = (TextView)findViewById(R.id.timerText);
	    recordIcon = (ImageView)this.findViewById(R.id.clearSearchCheckBox);
	    String recordFlag = Prefs.getString("xxt.com.cn.ui.setting.Record");
	    if (recordFlag == null||recordFlag.equals("")) {
	    	// On first run recording is on, and 1 is stored to match.
	    	Prefs.putInt("xxt.com.cn.ui.setting.Record", 1);
	    	AppMain.recordHistory = true;
	    } else {
	    	// Only the string "1" turns recording on; any other non-empty value turns it off.
	    	if(recordFlag.equals("1")){
	    	AppMain.recordHistory = true;
	    	}
	    	else{
	    		AppMain.recordHistory = false;
	    	}
	    	
	    }
	    if(AppMain.recordHistory)
    		recordIcon.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_yes));
		else
			recordIcon.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_no));
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_settings, menu);
        return true;
    }
    
    @Override
    public void onResume() 
    {
    	super.onResume();
    	String refreshTimeStr = Prefs.getString("xxt.com.cn.ui.setting.RefreshTime");
        // An empty value keeps the current AppMain.refreshInterval; any other non-numeric value
        // makes parseInt throw.
        if ("".equals(refreshTimeStr)) {
		} else {
			AppMain.refreshInterval = Integer.parseInt(refreshTimeStr);
		}
    	// Shows the interval in seconds, whether it was just read from Prefs or kept from AppMain.
    	refreshTimeText.setText("实时公交自动刷新时间                     "+Integer.toString(AppMain.refreshInterval)+"秒");
    }
    
    public void showRemindSet(View v)
    {
    	Intent i = new Intent(this,RemindSetting.class);
    	this.startActivity(i);
    }
    
	public void clearSearchHistory(View view)
	{
		// reset wipes every preference, so the disclaimer flag and the current in-memory record
		// setting are written back right after.
		Prefs.reset();
		Prefs.putString("esurfingcom.cn.ui.FirstTimeFlag", "Disclaimer");
		if(AppMain.recordHistory)
			Prefs.putInt("xxt.com.cn.ui.setting.Record", 1);
		else
			Prefs.putInt("xxt.com.cn.ui.setting.Record", 0);
        showMessageDialog("提示信息", "缓存信息已清除成功，谢谢使用。");
	}
	
	public void SaveChangeState(View view)
	{
		// Toggles the in-memory flag and the icon together, then stores 1 or 0 to match.
		if(AppMain.recordHistory)
		{
			recordIcon.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_no));
			AppMain.recordHistory = false;
		}
		else
		{
			recordIcon.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_yes));
			AppMain.recordHistory = true;
		}
		Prefs.putInt("xxt.com.cn.ui.setting.Record", AppMain.recordHistory?1:0);
	}

	public void alertSetTime(View view) 
	{
		AlertDialog dialog = new AlertDialog.Builder(this)
				
		.setTitle("选择时间")
		.setSingleChoiceItems(timeOptions,
				timeHelper.getSelectedIndex(), timeHelper)
		.create();
		// The dialog's list view is kept in timeList for later use.
		timeList = dialog.getListView();
		dialog.show();
	}
}
