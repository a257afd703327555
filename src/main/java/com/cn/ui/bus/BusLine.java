/*
 * Bus line lookup screen: onCreate puts the last remembered entry back in the input box and
 * creates the line query, and submitLine checks the typed name before passing it to
 * BusLineQuery.queryByRouteName and running the query with queryCallback, which is handed this
 * activity to receive the results. A line picked in lineDialog is reported to lineSelectListener.
 */
package com.cn.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import xxt.com.cn.R;
import app.network.BusLineQuery;
import app.network.ResultCallback;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.ui.ChoiceDialog;
import xxt.com.cn.ui.FavoriteCallback;

/**
 * 公交线路查询
 */
public class BusLine extends BasicActivity {

  EditText lineInput;

  ChoiceDialog lineDialog;
  BusLineQuery lineQuery;
  /**
   * Starts empty, so lineDialog is built in onCreate with no choices.
   */
  String[] lines = new String[0];

  private FavoriteCallback lineSelectListener = new BusLineInputListener(this);

  private ResultCallback queryCallback = new BusLineQueryCallback(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bus_line);

    lineDialog = new ChoiceDialog(this, "请选择公交线路", lines, lineSelectListener);

    lineInput = (EditText) findViewById(R.id.line_inputbox);

    String oldLast = Prefs.getString("esurfingcom.cn.ui.bus.BusLine");
    lineInput.setText(oldLast);
    // Puts the cursor after the restored text.
    lineInput.setSelection(oldLast.length());

    lineQuery = new BusLineQuery(this);
  }

  /**
   * 提交查询
   */
  public void submitLine(View view) {

    // 获取输入框内容
    if (validateSearchInput(lineInput)) {

      String lineInfo = lineInput.getText().toString();

      // 非空判断
      if (isBlank(lineInfo)) {
        showTitledMessage("提示信息", "请输入公交线路名称");
        lineInput.setText("");
        return;
      }

      // 非法字符敏感词过滤
      if (hasPunctuation(lineInfo)) {
        showTitledMessage("提示信息", "输入字符非法，请重新输入");
        lineInput.setText("");
        return;
      }

      // A tap while a query runs is dropped with a notice, not queued.
      if (lineQuery.isBusy()) {
        showInfo("正在查询中，请稍等...");
        return;
      }

      lineQuery.queryByRouteName(lineInfo);
      lineQuery.execute(queryCallback);

    }

  }

}
