/*
 * Plain holder for one row's number, line-button, station and count views.
 */
package com.cn.ui.bus;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {
    TextView numberView;
    Button lineButton;
    TextView stationView;
    TextView countView;
    ViewHolder() {
    }
}
