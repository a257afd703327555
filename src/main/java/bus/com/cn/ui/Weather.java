/*
 * Activity that only inflates the weatherview layout and the activity_weather options menu; it has
 * no logic of its own.
 */
package bus.com.cn.ui;

import android.os.Bundle;
import android.view.Menu;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

public class Weather extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weatherview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_weather, menu);
        return true;
    }
    
}
