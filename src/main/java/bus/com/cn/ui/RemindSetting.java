/*
 * Screen for managing arrival reminders. On create it reads the stored on/off preference, starts
 * or stops NotifyService to match and labels the toggle button. It then loads all alerts from
 * ArriveAlertDao into items and shows them through a normal adapter. remindEdit swaps in the
 * delete adapter and back, while remindOpen flips, persists and applies the on/off setting; both
 * are click handlers that take a View.
 */
package bus.com.cn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.ArriveAlertDao;
import xxt.com.cn.basic.cache.Prefs;

public class RemindSetting extends BasicActivity {
	
	/**
	 * Shared with both adapters and with RemoveClickListener, which removes entries from it by
	 * position.
	 */
	List<AlertItem> items ;
	RemindAdapter normalAdapter;
	RemindEditAdapter deleteAdapter;
	/**
	 * Also used by RemoveClickListener to delete a removed alert by its key.
	 */
	ArriveAlertDao stationStore ;
	private boolean normalMode ;
	private ListView listView;
	private boolean remindOn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setremindview);
		
		items = new ArrayList();
		// true means normal (non-edit) mode; remindEdit flips it.
		normalMode = true;

		Prefs.init(RemindSetting.this);
		boolean openTag = Prefs.getBoolean("xxt.com.cn.ui.setting.Remind");
		remindOn = openTag;
		Button openBtn = (Button)findViewById(R.id.reminOpen);
        if (remindOn)
        {
        	Intent intent = new Intent(RemindSetting.this, NotifyService.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startService(intent);
            openBtn.setText("关闭");
        }
        else
        {
            Intent intent = new Intent(RemindSetting.this, NotifyService.class);
            stopService(intent);
        	openBtn.setText("开启");
        }
		
		stationStore = new ArriveAlertDao(this);
		if(items !=null && items.size()>0)
			items.clear();
		// getAll replaces the list object, so both adapters below must be created after this step
		// to see it.
		items = stationStore.getAll();
		
		normalAdapter = new RemindAdapter(this, RemindSetting.this);
		// The two adapters take the activity and the context in opposite argument order.
		deleteAdapter = new RemindEditAdapter(RemindSetting.this, this);
		
		listView = (ListView)findViewById(R.id.ListView3);
		listView.setAdapter(normalAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_remind_setting, menu);
		return true;
	}
	
	public void remindEdit(View v)
	{
		// Each call swaps between the normal list and the editable list with delete buttons, and
		// relabels the button to match.
		normalMode = normalMode ? false : true;
		Button edit = (Button)findViewById(R.id.BtnEdit1);
		if( normalMode )
		{
			edit.setText("编辑");
			listView.setAdapter(normalAdapter);
		}
		else
		{
			edit.setText("完成");
			listView.setAdapter(deleteAdapter);
		}
	
	}
	public void remindOpen(View v)
	{
		remindOn = remindOn ? false : true;
		// Persisting the flag before starting or stopping the service lets the next onCreate
		// restore the same state.
		Prefs.putBoolean("xxt.com.cn.ui.setting.Remind",remindOn);
		
		Button openBtn = (Button)findViewById(R.id.reminOpen);
        if (remindOn)
        {
        	Intent intent = new Intent(RemindSetting.this, NotifyService.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startService(intent);
            openBtn.setText("关闭");
        }
        else
        {
            Intent intent = new Intent(RemindSetting.this, NotifyService.class);
            stopService(intent);
        	openBtn.setText("开启");
        }
		
	}

}
