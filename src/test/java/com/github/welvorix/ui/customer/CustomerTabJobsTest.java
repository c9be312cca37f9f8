package com.github.welvorix.ui.customer;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs of the customer tab (CustomerFragment) itself: the numbers of the current file searched from
 * its filter field, and the imported files picked, searched and deleted from its file popup.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private String fair, old;
    private CustomerFragment tab;

    @Before
    public void twoFiles() {
        session.loginAs("10003");
        fair = file("展会名单", "13912345678", "13987654321");
        old = file("老客户", "13700001111");
        SPUtils.putString2SP("normalFileId", fair);
        tab = new CustomerFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        layout(tab.getView()); // the pager adds its pages when measured
    }

    @Test
    public void theFilterFieldSearchesTheNumbersOfTheFile() throws Exception {
        RecyclerView notCalled = page("0").getView().findViewById(R.id.recyc);
        await(() -> notCalled.getAdapter() != null && notCalled.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the pull-to-refresh settles

        EditText filter = tab.getView().findViewById(R.id.et_filter);
        filter.setText("8765");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> notCalled.getAdapter().getItemCount() == 1);
        assertTrue(texts(notCalled), texts(notCalled).contains("13987654321"));
    }

    @Test
    public void theImportedFileIsPickedSearchedAndDeleted() throws Exception {
        tab.getView().findViewById(R.id.iv_sync).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> files() != null && files().getAdapter() != null);
        PopupWindow popup = popup();
        RecyclerView files = files();
        assertEquals(2, files.getAdapter().getItemCount());

        // pick "老客户" (newest first): it becomes the current file and heads the tab
        row(files, 0).performClick();
        assertEquals(old, SPUtils.getStringFromSP("normalFileId"));
        TextView name = tab.getView().findViewById(R.id.file_top_name);
        await(() -> name.getText().toString().equals("老客户"));

        // search by name
        EditText search = popup.getContentView().findViewById(R.id.file_search_edit);
        search.setText("展会");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> files.getAdapter().getItemCount() == 1);

        // long press, confirm: the file and its numbers are gone, the popup lists what is left
        row(files, 0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        await(() -> session.server.store.get("numberFiles", fair) == null);
        assertTrue(session.server.store.find("numbers", n -> n.get("normalFileId").getAsString().equals(fair)).isEmpty());
        await(() -> files() != null && files().getAdapter() != null && files().getAdapter().getItemCount() == 1);
    }

    private Fragment page(String status) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status"))) return f;
        }
        throw new AssertionError("no page " + status);
    }

    private RecyclerView files() {
        PopupWindow p = popup();
        return p == null ? null : p.getContentView().findViewById(R.id.recyc_file_two);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private String file(String name, String... phones) {
        JsonObject file = new JsonObject();
        file.addProperty("userId", "10003");
        file.addProperty("name", name);
        session.server.store.insert("numberFiles", file);
        String id = file.get("id").getAsString();
        for (String phone : phones) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", "10003");
            n.addProperty("normalFileId", id);
            n.addProperty("phoneNumber", phone);
            n.addProperty("callStatus", "未拨打");
            session.server.store.insert("numbers", n);
        }
        return id;
    }
}
