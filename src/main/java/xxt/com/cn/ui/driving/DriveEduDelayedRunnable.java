/*
 * Prepares DriveEdu's search, hides the keyboard opened for the agency input, then dismisses the
 * progress display.
 */
package xxt.com.cn.ui.driving;

final class DriveEduDelayedRunnable implements Runnable {

	DriveEduDelayedRunnable(DriveEdu driveEdu) {
		edu = driveEdu;
	}

	public final void run() {
		DriveEdu.prepareSearch(edu);
		edu.hideKeyboard(edu.agencyInput.getWindowToken());
		edu.dismissProgress();
	}

	final DriveEdu edu;
}
