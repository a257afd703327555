package bus.com.cn.ui;

/**
 * One arrival alert, a row of the ArriveAlert table as ArriveAlertDao reads it.
 */
public final class AlertItem {
	public String key;
	/**
	 * Direction is kept as text, though RemindInfo holds it as an int.
	 */
	public String direction;
	public String station;
	public String line;
	public String start;
	public String end;
	/** Number of stops before the station at which the alert fires. */
	public int count;
	/** 0 = off, any other value = on. */
	public int status;
}
