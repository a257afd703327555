/*
 * Keeps a process-wide list of open activities, oldest first, in a single static instance that
 * installs itself as the default uncaught exception handler when it is built. push appends an
 * activity and its simple name. While AppMain.instance is null, push instead finishes every
 * tracked activity and redirects to Welcome. finishAllExceptMain pops from the top down to
 * MainPage, and finishAll pops everything and then exits the process. On a crash, the handler logs
 * the stack trace, starts CrashHandler from the top activity and kills the process.
 */
package xxt.com.cn.ui;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.ui.main.MainPage;
import xxt.com.cn.ui.welcome.Welcome;

/**
 * ActivityStack
 * 
 * Activity 管理; 也是应用的未捕获异常处理: 转到 CrashHandler
 * 
 */
public final class ActivityStack implements Thread.UncaughtExceptionHandler {

	private static ActivityStack instance = new ActivityStack();

	private List activities;

	
	/*	------------------------------------------------------- 额外维护的Activity名称列表 -----------------------------------------------------	*/
	private List activityNames;	

	private ActivityStack() {
		activities = new ArrayList();
		activityNames = new ArrayList();
		// Because the static field builds the instance when the class loads, the handler is
		// installed as soon as ActivityStack is first used.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/* 未捕获的异常: 从最上层界面打开异常处理界面，并结束当前进程 */
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.print("uncaughtException >>> " + android.util.Log.getStackTraceString(ex));
		if (!activities.isEmpty()) {
			// The last element is the most recently pushed activity, and it serves as the context
			// that starts CrashHandler.
			Activity top = (Activity) activities.get(activities.size() - 1);
			top.startActivity(new Intent(top, CrashHandler.class));
		}
		// The process is killed right after the start request, whether or not any activity was
		// tracked.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void push(Activity activity) {

		// 应用未初始化时，关闭所有界面并回到欢迎页
		if (AppMain.instance == null) {
			// Only finishes the open screens: finishAll would also end the process before Welcome starts.
			while (!instance.activities.isEmpty())
				((Activity) instance.activities.remove(0)).finish();

			activity.startActivity(new Intent(activity, Welcome.class));
			activity.finish();
			return;
		}

		if (instance == null)
			instance = new ActivityStack();
		
		instance.activityNames.add(activity.getClass().getSimpleName());
		instance.activities.add(activity);
		Logger.print("ListActivityName >>> " + instance.activityNames);
	}

	public static void remove(Activity activity) {
		if (instance == null)
			instance = new ActivityStack();
		instance.activities.remove(activity);
	}

	public static void clear() {
		finishAllExceptMain();
	}

	/* 关闭除主界面的所有界面 */
	public static void finishAllExceptMain() {
		if (instance == null)
			instance = new ActivityStack();

		// Walks from the newest entry down; [Welcome, MainPage, A, B] finishes B and A, removes
		// MainPage without finishing it, and leaves [Welcome] tracked.
		for (int count = instance.activities.size(), i = count - 1; i >= 0; --i) {

			Activity ai = (Activity) instance.activities.remove(i);

			if (ai == null)
				continue;

			// Compares exact class names, so a subclass of MainPage would be finished rather than
			// stop the loop.
			if (ai.getClass().getName().equals(MainPage.class.getName()))
				break;
			else
				ai.finish();
		}
	}

	/* 关闭所有界面 */
	public static void finishAll() {
		if (instance == null)
			instance = new ActivityStack();

		for (int i = instance.activities.size() - 1; i >= 0; --i) {

			Activity ai = (Activity) instance.activities.remove(i);

			if (ai == null)
				continue;
			else
				ai.finish();
		}
		// The process exits as soon as the finish requests are issued.
		System.exit(0);
	}

}
