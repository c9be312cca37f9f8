/*
 * Waits 200 ms on its own thread and then, if shared preferences hold a non-empty normalFileId,
 * calls the fragment's ini_top_num with that id. The call runs on this background thread.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.utils.SPUtils;

class InitTopNumThread extends Thread {
    final CustomerAxbFragment fragment;

    InitTopNumThread(CustomerAxbFragment customerAxbFragment) {
        this.fragment = customerAxbFragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            // If the thread is interrupted during this wait, the stack trace is printed and
            // ini_top_num is skipped.
            sleep(200);
            if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                fragment.ini_top_num(SPUtils.getStringFromSP("normalFileId"));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
