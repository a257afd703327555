/*
 * Posted to BusTravel's handler to put the my-location label in the end field and place the cursor
 * after it.
 */
package com.cn.ui.bus;

final class EndTextUpdater implements Runnable {
    final EndChoiceListener owner;

    EndTextUpdater(EndChoiceListener endchoicelistener) {
        owner = endchoicelistener;
    }

    @Override
    public final void run() {
        owner.travel.endEdit.setText(BusTravel.myLocationLabel);
        owner.travel.endEdit.setSelection(owner.travel.endEdit.length());
    }
}
