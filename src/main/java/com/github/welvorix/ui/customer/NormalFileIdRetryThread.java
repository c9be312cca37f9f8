/*
 * Background thread that waits 200 ms. If the stored normalFileId string is non-empty, it then
 * passes that string to the fragment's ini_top_num.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.utils.SPUtils;

class NormalFileIdRetryThread extends Thread {
    final CustomerFragment customerFragment;

    NormalFileIdRetryThread(final CustomerFragment customerFragment) {
        this.customerFragment = customerFragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(200);
            // The preference is read twice, once for the check and once for the call. A value
            // changed between the two reads is the one that gets passed.
            if (!SPUtils.getStringFromSP("normalFileId").isEmpty()) {
                customerFragment.ini_top_num(SPUtils.getStringFromSP("normalFileId"));
            }

        } catch (InterruptedException e) {
            // An interrupt during the sleep skips the read and only prints the stack trace.
            e.printStackTrace();
        }
    }
}
