/*
 * Filters the fragment's file list by the search box text whenever an editor action fires. It then
 * rebuilds the RecyclerView from the full list or from the matches.
 */
package com.github.welvorix.ui.customer;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

class Customer_List_Axb_Fragment$9 implements TextView.OnEditorActionListener {
    final EditText readView;
    final Customer_List_Axb_Fragment listFragment;

    Customer_List_Axb_Fragment$9(Customer_List_Axb_Fragment customerListAxbFragment, EditText readView) {
        this.listFragment = customerListAxbFragment;
        this.readView = readView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //刷选过滤后的
        listFragment.list_search.clear();
        // Every entry of list must be a File. Matching is a case-sensitive substring test on the
        // name, so "ab" matches abc.jpg but not ABc.jpg.
        for (int i = 0; i < listFragment.list.size(); i++) {
            if (((File) listFragment.list.get(i)).getName().contains(readView.getText().toString())) {
                listFragment.list_search.add(listFragment.list.get(i));
            }
        }
        //更新适配器内部的list为现在所披露的
        if (readView.getText().toString().isEmpty()) {
            listFragment.ini_recyc_file_list(listFragment.recyclerView, listFragment.list);
        } else {
            listFragment.ini_recyc_file_list(listFragment.recyclerView, listFragment.list_search);
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
