package com.github.welvorix.ui.customer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.GetPoolAdapter;

/**
 * Watches the amount box; typing a single character installs a fresh preset adapter and resets
 * get_pool_num.
 */
class Customer_List_Axb_Fragment$11$1$2 implements TextWatcher {
    final RecyclerView recyclerNum;
    final EditText getNum;
    final int position;

    Customer_List_Axb_Fragment$11$1$2(final Customer_List_Axb_Fragment$11$1 parent,
                                      final RecyclerView recyclerNum, final EditText getNum,
                                      final int position) {
        this.parent = parent;
        this.recyclerNum = recyclerNum;
        this.getNum = getNum;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is 1 only when exactly one character is inserted, so deletions and multi-digit
        // pastes skip this reset.
        if (count == 1) {
            Customer_List_Axb_Fragment fragment = parent.parent.fragment;
            GetPoolAdapter adapter = new GetPoolAdapter(fragment.liststr, fragment.getActivity());
            recyclerNum.setAdapter(adapter);
            adapter.setStrCallBack(new Customer_List_Axb_Fragment$11$1$2$1(this));
            // Reset so a typed amount is not mixed up with an earlier preset choice.
            fragment.get_pool_num = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final Customer_List_Axb_Fragment$11$1 parent;
}
