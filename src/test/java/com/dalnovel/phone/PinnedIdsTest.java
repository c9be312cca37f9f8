package com.dalnovel.phone;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** CustomerFragment binds clicks by number and DepartmentDetailActivity/MessageAdapter name these values: R must keep them. */
public class PinnedIdsTest {

    @Test
    public void idsTheCodeWritesAsNumbersKeepTheirValues() {
        int[][] pinned = {
                {R.id.tvSearch, 2131363524}, {R.id.closeSearch, 2131362113}, {R.id.openSearch, 2131362966},
                {R.id.iv_excel, 2131362563}, {R.id.iv_clear, 2131362561}, {R.id.iv_auto, 2131362558},
                {R.id.iv_sync, 2131362571}, {R.id.agent_tv, 2131361898}, {R.id.department_btn_false, 2131362212},
                {R.id.department_btn_true, 2131362213}, {R.id.enterprise_name_tv, 2131362287},
                {R.id.gather_back, 2131362424}, {R.drawable.user_ima1, 2131231427},
        };
        for (int[] pin : pinned) {
            assertEquals(pin[1], pin[0]);
        }
    }
}
