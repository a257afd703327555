/*
 * Activity for a metro map with three modes: a route search between two stations, a station lookup
 * with timetables, and a line highlight chosen from a spinner. onCreate loads lines, stations and
 * cross stations through MetroDao, builds a RouteIndex graph from them, and wires adapters,
 * listeners and dialogs. The tab handlers only switch which panels are visible and reset the
 * MetroView. Each query saves its inputs to Prefs, and onCreate restores them. Route results, the
 * line spinner and the clear button all act on one LineSelection highlighter, which getHighlighter
 * exposes. onDestroy releases the view and graph and closes the DAO.
 */
package app.com.cn.ui.subway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.MetroDao;
import xxt.com.cn.basic.cache.Prefs;
import app.model.LineDetail;
import app.model.Station;
import app.model.TransitLine;
import xxt.com.cn.ui.ActionListener;
import xxt.com.cn.ui.ConfirmDialog;

public class Subway extends BasicActivity {
	/**
	 * Station names from getStationNames: the source for all three autocomplete inputs and the
	 * membership check that both queries need before they look anything up.
	 */
	private List stations;
	ArrayAdapter stationAdapter;
	private ArrayAdapter lineAdapter;
	SimpleAdapter resultAdapter;
	private LineDetail route;
	TransitLine selectedLine;
	/**
	 * Set to the name whose station dialog was built most recently.
	 */
	String lastStation;

	RouteIndex metroGraph;

	private String stationName;
	private String startName;
	private String endName;
	private ImageButton toggleButton;
	private ImageButton clearButton;
	private AutoCompleteTextView startInput;
	private AutoCompleteTextView endInput;
	AutoCompleteTextView stationInput;
	private Spinner lineSpinner;

	TextView tipView;
	TextView tipText;
	private RelativeLayout searchPanel;
	private RelativeLayout stationPanel;
	private RelativeLayout linePanel;
	private LinearLayout transferResultPanel;
	private LinearLayout lineDetailPanel;
	private RelativeLayout transferDetailPanel;
	private Button transferTab;
	private Button stationTab;
	private Button lineTab;
	MetroView metroView;
	MetroDao dataLoader;
	/**
	 * Starts at 0.8 and moves in 0.2 steps through zoomIn and zoomOut.
	 */
	private float zoomScale = 0.8F;
	ListView stationListView;
	/**
	 * A one-item placeholder adapter, swapped in while input text is set from code.
	 */
	ArrayAdapter emptyAdapter;
	private ConfirmDialog transferDialog;
	private ConfirmDialog stationDialog;
	private LineSelection highlighter;
	private String defaultItems[] = { "1" };
	List resultItems = new ArrayList();
	AdapterView.OnItemClickListener itemClickListener = new StationItemClickListener(this);
	AdapterView.OnItemSelectedListener itemSelectedListener = new StationItemSelectedListener(
			this);
	/**
	 * True while the transfer result and detail panels are shown and the line detail panel is
	 * hidden; onClickLine flips it and selectLine reapplies it.
	 */
	private boolean expanded = false;
	private ActionListener mapListener = new MapLocateCallback(this);

	/**
	 * Returns false if the text holds any ASCII punctuation, digit or Latin letter, and true
	 * otherwise; "Line2" fails on both letters and a digit, and an empty string passes, so callers
	 * check for empty text first.
	 */
	private static boolean isChineseOnly(String text) {
		Pattern pattern = Pattern.compile("\\p{Punct}+");
		Pattern sPattern = Pattern.compile("[0-9]+");
		Pattern pattern2 = Pattern.compile("[a-zA-Z]+");
		Matcher sMatcher = sPattern.matcher(text);
		Matcher matcher = pattern.matcher(text);
		Matcher matcher2 = pattern2.matcher(text);
		return !sMatcher.find() && !matcher.find() && !matcher2.find();
	}

	// The placeholder adapter is set while the text changes so no suggestion list pops up.
	protected final void setInputText(int index, String text) {
		// Index 0 is the station input, 1 the start input and 2 the end input; any other index
		// does nothing.
		if (index == 0) {
			stationInput.setAdapter(emptyAdapter);
			stationInput.setText(text);
			stationInput.setSelection(stationInput.length());
			stationInput.setAdapter(stationAdapter);
		}
		if (index == 1) {
			startInput.setAdapter(emptyAdapter);
			startInput.setText(text);
			startInput.setSelection(startInput.length());
			startInput.setAdapter(stationAdapter);
		}
		if (index == 2) {
			endInput.setAdapter(emptyAdapter);
			endInput.setText(text);
			endInput.setSelection(endInput.length());
			endInput.setAdapter(stationAdapter);
		}
	}

	/**
	 * Reads the spinner's current line name, looks the line up in the graph, highlights it and
	 * centres the map; RouteResultUpdater is posted to the handler, so it runs after this method
	 * returns.
	 */
	protected final void showSelectedLine() {
		String name = lineSpinner.getSelectedItem().toString().trim();
		selectedLine = metroGraph.getLine(name);
		highlighter.setLine(selectedLine);
		metroView.centerOnMiddle();
		handler.post(new RouteResultUpdater(this));
	}

	/**
	 * Undoes what a successful onClickTransfer set up: map dimming, the visible clear button,
	 * disabled touch and the route highlight.
	 */
	public void clearHighlightLine(View view) {
		metroView.restoreAlpha();
		clearButton.setVisibility(View.GONE);
		metroView.setTouchEnabled(true);
		highlighter.setLine(null);
	}

	public final void hideKeyboard() {
		hideKeyboard(startInput.getWindowToken());
	}

	public final LineSelection getHighlighter() {
		return highlighter;
	}

	/**
	 * Switches between the transfer panels and the line detail panel, and changes the arrow icon
	 * to match.
	 */
	public void onClickLine(View view) {
		if (expanded) {
			expanded = false;
			toggleButton.setBackgroundResource(R.drawable.switch_pullup);
			transferResultPanel.setVisibility(View.GONE);
			transferDetailPanel.setVisibility(View.GONE);
			lineDetailPanel.setVisibility(View.VISIBLE);
		} else {
			expanded = true;
			toggleButton.setBackgroundResource(R.drawable.switch_pulldown);
			transferResultPanel.setVisibility(View.VISIBLE);
			transferDetailPanel.setVisibility(View.VISIBLE);
			lineDetailPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * The typed name is saved even when the query is then rejected; empty, non-Chinese or unknown
	 * names are dropped without a message.
	 */
	public void onClickStation(View view) {
		stationName = stationInput.getText().toString().trim();
		Prefs.putString("esurfingcom.cn.ui.subway.SubwayStation", stationName);
		if (!stationName.equals("") && isChineseOnly(stationName) && stations.contains(stationName)) {
			// One Station per line through this name; the dialog gets one block per entry.
			List allStub = metroGraph.getStationVariants(stationName);
			if (allStub != null && !allStub.isEmpty()) {
				Station firstStop = (Station) allStub.get(0);
				//获得站点xy坐标
				float posX = firstStop.getPosX();
				float posY = firstStop.getPosY();
				metroView.centerOn(posX, posY);
				StringBuilder builder = new StringBuilder();
				// Each block gives the line name, then first and last trains toward the line's end
				// station (positive times), then toward its start station (negative times).
				for (Iterator iterator = allStub.iterator(); iterator.hasNext();) {
					Station stop = (Station) iterator.next();
					TransitLine line = stop.getLine();
					builder.append("【").append(line.getLineName()).append("】\n");
					builder.append("  开往　").append(line.getEndStation()).append("\n");
					builder.append("\t\t首车 ").append(stop.getPositiveStartTime());
					builder.append("\t末车 ").append(stop.getPositiveEndTime()).append("\n");
					builder.append("  开往　").append(line.getStartStation()).append("\n");
					builder.append("\t\t首车 ").append(stop.getNegativeStartTime());
					builder.append("\t末车 ").append(stop.getNegativeEndTime()).append("\n\n");
				}
				lastStation = stationName;
				// With several lines the body names each line, so the title is only the station
				// name; with one line the line name is appended, e.g. "Name [LineName]".
				if (allStub.size() > 1)
					stationDialog.setTitle(stationName);
				else
					stationDialog.setTitle((new StringBuilder(
							String.valueOf(stationName))).append(" [")
							.append(firstStop.getLine().getLineName())
							.append("]").toString());
				stationDialog.setMessage(builder.toString());
				stationDialog.show();
			}
		}
	}

	/**
	 * Checks run in this order: empty text and non-Chinese text return without a message, while
	 * identical names and unknown names each show a message.
	 */
	public void onClickTransfer(View view) {
		startName = startInput.getText().toString().trim();
		endName = endInput.getText().toString().trim();
		Prefs.putString("esurfingcom.cn.ui.subway.SubwayTransferA", startName);
		Prefs.putString("esurfingcom.cn.ui.subway.SubwayTransferB", endName);
		if (startName.equals("") || endName.equals(""))
			return;
		if (!isChineseOnly(startName) || !isChineseOnly(endName))
			return;
		if (startName.equals(endName)) {
			showInfo("起点和终点在同一位置");
			return;
		}
		if (!stations.contains(startName) || !stations.contains(endName)) {
			showInfo("请输入或在示意图上选择站点");
			return;
		} else {
			String startLineName = null;
			String endLineName = null;
			Station startStation = metroGraph.getStation(startName);
			Station endStation = metroGraph.getStation(endName);
			startLineName = startStation.getLine().getLineName();
			endLineName = endStation.getLine().getLineName();
			// Only runs once both names are in the station list; findRoute gives null when no
			// stage finds a route.
			route = metroGraph.findRoute(startName, endName);
			if (route == null) {
				showInfo("抱歉，没有找到换乘方案");
				return;
			}
			// On success the map is dimmed, shows only the route's line and stops taking touches
			// until clearHighlightLine restores it.
			clearButton.setVisibility(View.VISIBLE);
			metroView.dimAlpha();
			highlighter.setLine(route.getLine());
			metroView.dimAlpha();
			metroView.centerOnMiddle();
			metroView.setTouchEnabled(false);
			// Builds HTML for the dialog; each comma in the remark becomes a line break, so each
			// comma-separated part sits on its own indented line.
			StringBuffer buffer = new StringBuffer();
			buffer.append("<b>起始站点：</b>").append(route.getName()).append("<br>");
			buffer.append("<b>抵达站点：</b>").append(route.getCode()).append("<br>");
			buffer.append("<b>站点数量：</b>").append(route.getCount()).append(" 站<br>");
			buffer.append("<b>换乘次数：</b>").append(route.getLevel()).append(" 次<br>");
			buffer.append("<b>换乘线路：</b><br>\t\t\t\t\t")
					.append(route.getRemark().replaceAll(",", "<br>\t\t\t\t\t"));
			transferDialog.setHtmlMessage(buffer.toString());
			transferDialog.show();
			return;
		}
	}

	/**
	 * Saved input texts are restored before any adapter is attached, so no suggestion list opens
	 * on start; adapters and listeners are attached afterwards.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway);

		searchPanel = (RelativeLayout) findViewById(R.id.searchPanel);
		stationPanel = (RelativeLayout) findViewById(R.id.stationPanel);
		linePanel = (RelativeLayout) findViewById(R.id.linePanel);
		transferResultPanel = (LinearLayout) findViewById(R.id.transferResultPanel);
		lineDetailPanel = (LinearLayout) findViewById(R.id.lineDetailPanel);
		transferDetailPanel = (RelativeLayout) findViewById(R.id.transferDetailPanel);
		startInput = (AutoCompleteTextView) findViewById(R.id.startInput);
		endInput = (AutoCompleteTextView) findViewById(R.id.endInput);
		stationInput = (AutoCompleteTextView) findViewById(R.id.stationInput);
		lineSpinner = (Spinner) findViewById(R.id.lineSpinner);
		toggleButton = (ImageButton) findViewById(R.id.toggleButton);
		stationInput
				.setText(Prefs.getString("esurfingcom.cn.ui.subway.SubwayStation"));
		stationInput.setSelection(stationInput.length());
		startInput.setText(Prefs.getString("esurfingcom.cn.ui.subway.SubwayTransferA"));
		startInput.setSelection(startInput.length());
		endInput.setText(Prefs.getString("esurfingcom.cn.ui.subway.SubwayTransferB"));
		endInput.setSelection(endInput.length());
		transferTab = (Button) findViewById(R.id.transferTab);
		stationTab = (Button) findViewById(R.id.stationTab);
		lineTab = (Button) findViewById(R.id.lineTab);
		lineTab.requestFocus();
		stationListView = (ListView) findViewById(R.id.stationListView);
		stationListView.setOnItemClickListener(itemClickListener);
		metroView = (MetroView) findViewById(R.id.subwaySurfaceView);
		// getStations is called twice: once as the station list and once as the names argument of
		// RouteIndex.
		dataLoader = new MetroDao(this);
		HashMap lineNumberMap = dataLoader.getLineNumberMap();
		List stationList = dataLoader.getStations();
		List crossStations = dataLoader.getCrossStations();
		List lines = dataLoader.getLines();
		List stationNames= dataLoader.getStations();
		metroGraph = new RouteIndex(lineNumberMap, stationList,crossStations, lines, stationNames);
		// The highlighter takes the graph's station name list, and the view is attached to this
		// activity before it receives the graph's lines.
		highlighter = new LineSelection();
		highlighter.setStations(metroGraph.getStationNameList());
		metroView.attach(this);
		metroView.setLines(metroGraph.getLines());
		searchPanel.setVisibility(View.VISIBLE);
		stationPanel.setVisibility(View.GONE);
		linePanel.setVisibility(View.GONE);
		transferResultPanel.setVisibility(View.VISIBLE);
		transferDetailPanel.setVisibility(View.VISIBLE);
		lineDetailPanel.setVisibility(View.GONE);
		// The autocomplete list comes from getStationNames, not from the graph.
		stations = dataLoader.getStationNames();
		stationAdapter = new ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, 
				R.id.dropdown_station, stations);
		lineAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, dataLoader.getLineNames());
		emptyAdapter = new  ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, defaultItems);
		startInput.setAdapter(stationAdapter);
		// A threshold of 1 shows suggestions after the first typed character.
		startInput.setThreshold(1);
		endInput.setAdapter(stationAdapter);
		endInput.setThreshold(1);
		stationInput.setAdapter(stationAdapter);
		stationInput.setThreshold(1);
		lineSpinner.setAdapter(lineAdapter);
		lineSpinner.setOnItemSelectedListener(itemSelectedListener);
		lineSpinner.setSelection(0);
		// Binds each map in resultItems by the keys no, station, zx and fx to the four views of a
		// metro_station_item row; resultItems is still empty here.
		String from[] = { "no", "station", "zx", "fx" };
		int to[] = { 
				R.id.metro_list_no, 
				R.id.subw_message1,
				R.id.metro_list_zx, 
				R.id.metro_list_fx 
				};
		resultAdapter = new  SimpleAdapter(this, resultItems, R.layout.metro_station_item, from, to);
		startInput.setOnTouchListener(new StartTouchListener(this));
		endInput.setOnTouchListener(new EndTouchListener(this));
		clearButton = (ImageButton) findViewById(R.id.clearButton);
		clearButton.setVisibility(View.GONE);
		// The transfer dialog has only a close button; the station dialog adds a map button
		// handled by mapListener.
		transferDialog = new ConfirmDialog(this, "换乘方案", "");
		transferDialog.setMiddleButton("关闭窗口", transferDialog.dismissListener);
		stationDialog = new ConfirmDialog(this, "", "");
		stationDialog.setPositiveButton("查看地图", mapListener);
		stationDialog.setNegativeButton("关闭窗口", stationDialog.dismissListener);
		
		tipView = (TextView) findViewById(R.id.tipView);
		tipText = (TextView) findViewById(R.id.tipText);
		// Final state on start: the expanded transfer panels are shown and the transfer tab is
		// selected.
		expanded = true;
		toggleButton.setBackgroundResource(R.drawable.switch_pulldown);
		transferResultPanel.setVisibility(View.VISIBLE);
		transferDetailPanel.setVisibility(View.VISIBLE);
		lineDetailPanel.setVisibility(View.GONE);
		transferTab.setSelected(true);
	}

	/**
	 * Releases the route's lists, the view and the graph, closes the DAO and nulls these fields.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (route != null) {
			route.clearEmptyLists();
			route = null;
		}
		metroView.release();
		metroGraph.release();
		metroGraph = null;
		resultItems.clear();
		resultItems = null;
		route = null;
		dataLoader.close();
		dataLoader = null;
	}

	/**
	 * Both inputs use the placeholder adapter while their texts are swapped, so neither opens
	 * suggestions; metroView.swapLines is then called.
	 */
	public void onExchangeTrans(View view) {
		String startStr = startInput.getText().toString().trim();
		String endStr = endInput.getText().toString().trim();
		startInput.setAdapter(emptyAdapter);
		endInput.setAdapter(emptyAdapter);
		startInput.setText(endStr);
		startInput.setSelection(startInput.length());
		endInput.setText(startStr);
		endInput.setSelection(endInput.length());
		startInput.setAdapter(stationAdapter);
		endInput.setAdapter(stationAdapter);
		metroView.swapLines();
	}

	/**
	 * Disables the map, shows the line panel while keeping the expanded or collapsed state, and
	 * highlights the spinner's current line.
	 */
	public void selectLine(View view) {
		metroView.disable();
		searchPanel.setVisibility(View.GONE);
		stationPanel.setVisibility(View.GONE);
		linePanel.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.GONE);
		if (expanded) {
			transferResultPanel.setVisibility(View.VISIBLE);
			transferDetailPanel.setVisibility(View.VISIBLE);
			lineDetailPanel.setVisibility(View.GONE);
		} else {
			transferResultPanel.setVisibility(View.GONE);
			transferDetailPanel.setVisibility(View.GONE);
			lineDetailPanel.setVisibility(View.VISIBLE);
		}
		showSelectedLine();
		transferTab.setSelected(false);
		stationTab.setSelected(false);
		lineTab.setSelected(true);
	}

	public void selectStation(View view) {
		showStationPanel();
	}

	/**
	 * Restores the map's origin view and shows the station panel with the transfer panels
	 * expanded.
	 */
	final void showStationPanel(){
		metroView.showOrigin();
		searchPanel.setVisibility(View.GONE);
		stationPanel.setVisibility(View.VISIBLE);
		linePanel.setVisibility(View.GONE);
		transferResultPanel.setVisibility(View.VISIBLE);
		transferDetailPanel.setVisibility(View.VISIBLE);
		lineDetailPanel.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		transferTab.setSelected(false);
		stationTab.setSelected(true);
		lineTab.setSelected(false);
	}
	/**
	 * Resets the map and shows the search panel for a route query.
	 */
	public void selectTransfer(View view) {
		metroView.reset();
		searchPanel.setVisibility(View.VISIBLE);
		stationPanel.setVisibility(View.GONE);
		linePanel.setVisibility(View.GONE);
		transferResultPanel.setVisibility(View.VISIBLE);
		transferDetailPanel.setVisibility(View.VISIBLE);
		lineDetailPanel.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		transferTab.setSelected(true);
		stationTab.setSelected(false);
		lineTab.setSelected(false);
	}

	/**
	 * From 0.8 one step reaches about 1.0; at 1.0 the 0.9 check fails, so the largest scale is
	 * about 1.0.
	 */
	public void zoomIn(View view) {
		if (zoomScale < 0.9F) {
			zoomScale = 0.2F + zoomScale;
			metroView.zoom(zoomScale);
		} else {
			showInfo("已缩放到最大比例");
		}
	}

	/**
	 * From 0.8 one step reaches about 0.6; at 0.6 the 0.7 check fails, so the scale stays between
	 * about 0.6 and 1.0.
	 */
	public void zoomOut(View view) {
		if (zoomScale > 0.7F) {
			zoomScale = zoomScale - 0.2F;
			metroView.zoom(zoomScale);
		} else {
			showInfo("已缩放到最小比例");
		}
	}
}
