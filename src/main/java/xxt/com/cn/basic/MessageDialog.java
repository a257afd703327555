/*
 * Custom dialog that also drives transient UI: alerts through an AlertDialog builder, a
 * ProgressDialog, and short or long toasts. Each show method writes its text into one reused
 * runnable and posts it to the handler, so the widgets are touched on the handler's thread. The
 * two progress methods also start a DelayedRunner, which runs the caller's action on a new thread
 * after 300 ms. An alert, or a call to dismiss, closes the progress dialog if it is showing.
 */
package xxt.com.cn.basic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;

public final class MessageDialog extends Dialog implements DialogInterface.OnClickListener {
    protected AlertDialog.Builder builder;
    protected ProgressDialog progressDialog;
    /**
     * Bound to the looper of the constructing thread; every posted runnable runs there.
     */
    protected Handler handler = new Handler();
    private List items = new ArrayList();
    /**
     * Each runnable is one shared instance: a second call before the first post runs overwrites
     * its fields, so both runs show the last text.
     */
    private AlertRunnable alertRunnable = new AlertRunnable(this);
    private ProgressRunnable progressRunnable = new ProgressRunnable(this);
    private ToastRunnable shortToastRunnable = new ToastRunnable(this, true);
    private ToastRunnable longToastRunnable = new ToastRunnable(this, false);
    private Button closeButton;
    private ListView listView;
    private TextView titleView;
    private SimpleAdapter adapter;
    private Button confirmButton;
    private TextView messageView;
    private ImageView iconView;
    Context context;
    DialogCallback callback;

    public MessageDialog(Context context) {
        super(context);
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        // The builder's single button uses this dialog's onClick, which dismisses the alert that
        // was clicked.
        builder.setPositiveButton("关闭", this);
        // It must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
        iconView = ((ImageView) findViewById(R.id.dialog_icon));
        titleView = ((TextView) findViewById(R.id.dialog_title));
        messageView = ((TextView) findViewById(R.id.dialog_message));
        listView = ((ListView) findViewById(R.id.dialog_list));
        closeButton = ((Button) findViewById(R.id.dialog_close));
        confirmButton = ((Button) findViewById(R.id.dialog_confirm));
        adapter = new SimpleAdapter(this.context, this.items, R.layout.row, new String[]{"name", "message"}, new int[]{R.id.row_name, R.id.row_message});
        // The close button ends up in dismiss below, which closes only the progress dialog.
        closeButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final void showShortToast(String text) {
        this.shortToastRunnable.text = text;
        this.handler.post(this.shortToastRunnable);
    }

    /**
     * Uses a fixed title; beyond the 300 ms delay, the action does not wait for the progress
     * dialog, and it runs off the UI thread.
     */
    public final void showProgressThen(String message, Runnable action) {
        this.progressRunnable.title = "提示信息";
        this.progressRunnable.message = message;
        this.handler.post(this.progressRunnable);
        new DelayedRunner(this, action).start();
    }

    public final void showAlert(String title, String message) {
        this.alertRunnable.title = title;
        this.alertRunnable.message = message;
        this.alertRunnable.type = -1;
        this.handler.post(this.alertRunnable);
    }

    public final void showMessageThen(String title, String message, Runnable action) {
        this.progressRunnable.title = title;
        this.progressRunnable.message = message;
        this.handler.post(this.progressRunnable);
        // As in showProgressThen, the action runs on a new thread, not on the UI thread.
        new DelayedRunner(this, action).start();
    }

    public final void showLongToast(String text) {
        this.longToastRunnable.text = text;
        this.handler.post(this.longToastRunnable);
    }

    @Override
    public final void dismiss() {
        if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
