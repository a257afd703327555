package com.cn.ui.bus;

final class StartTextUpdater implements Runnable {
    final StartEndChoiceListener owner;

    StartTextUpdater(StartEndChoiceListener startendchoicelistener) {
        owner = startendchoicelistener;
    }

    @Override
    public final void run() {
        // Runs on the handler so the text change happens on the UI thread.
        owner.travel.startEdit.setText(BusTravel.myLocationLabel);
        owner.travel.startEdit.setSelection(owner.travel.startEdit.length());
    }
}
