/*
 * Background thread that sleeps 200 ms, then hands the stored normalFileId value to the fragment's
 * ini_top_num, but only when the value is non-empty.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.utils.SPUtils;

class NormalFileIdThread extends Thread {
    final CustomerFragment customerFragment;

    NormalFileIdThread(final CustomerFragment customerFragment) {
        this.customerFragment = customerFragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(200);

            // An empty stored value means nothing is passed to the fragment.
            if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                customerFragment.ini_top_num(SPUtils.getStringFromSP("normalFileId"));

            }
        } catch (InterruptedException e) {
            // If the thread is interrupted while sleeping, the fragment is never called.
            e.printStackTrace();
        }
    }
}
