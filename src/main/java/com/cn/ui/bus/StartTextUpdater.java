/*
 * Posted to BusTravel's handler to put the my-location label in the start field and place the
 * cursor after it.
 */
package com.cn.ui.bus;

final class StartTextUpdater implements Runnable {
    final StartChoiceListener owner;

    StartTextUpdater(StartChoiceListener startchoicelistener) {
        owner = startchoicelistener;
    }

    @Override
    public final void run() {
        owner.travel.startEdit.setText(BusTravel.myLocationLabel);
        owner.travel.startEdit.setSelection(owner.travel.startEdit.length());
    }
}
