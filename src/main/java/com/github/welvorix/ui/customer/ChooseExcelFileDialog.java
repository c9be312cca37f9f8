/*
 * Dialog fragment that lists .xls and .xlsx files from a chosen folder, newest first, in a
 * ChooseExcelAdapter, and forwards uploaded-file ids to its Listener. onCreateDialog inflates the
 * layout, and initView wires the source buttons, whose view tags pick a folder in onPathChoose,
 * then loads the folder for the wx button's tag at once. The file button first opens the system
 * content picker. onActivityResult turns the returned URI into a path, keeps its parent folder as
 * newFilePath and lists that folder. refreshRlv creates a missing folder, filters and sorts its
 * files, and hands the result to the adapter.
 */
package com.github.welvorix.ui.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.utils.FileChooseUtil;
import com.dalnovel.phone.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseExcelFileDialog extends DialogFragment {

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View inflate;
    private RecyclerView mRlv;
    private ChooseExcelAdapter mAdapter;

    /**
     * A folder under the external storage root, chosen for tag "1" and used as the fallback for
     * unknown tags.
     */
    private String wxPath= Environment.getExternalStorageDirectory()
            + File.separator
            + "Android"
            + File.separator
            + "data"
            + File.separator
            + "com.tencent.mm"
            + File.separator
            + "MicroMsg"
            + File.separator
            + "Download"
            + File.separator;

    private String qqPath= Environment.getExternalStorageDirectory()
            + File.separator
            + "Android"
            + File.separator
            + "data"
            + File.separator
            + "com.tencent.mobileqq"
            + File.separator
            + "Tencent"
            + File.separator
            + "QQfile_recv"
            + File.separator;

    private String nckPath= Environment.getExternalStorageDirectory()
            + File.separator
            + "examplecorp"
            + File.separator
            + "phone excel"
            + File.separator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        builder = new AlertDialog.Builder(getActivity());
        inflate = inflater.inflate(R.layout.choose_excel_file_dialog_layout, null);
        builder.setView(inflate)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        dialog = builder.create();
        initView(inflate);

        return dialog;
    }

    private void initView(View inflate) {

        mRlv = inflate.findViewById(R.id.rlv);

        // Starts with no data, and refreshRlv supplies the list later.
        mAdapter = new ChooseExcelAdapter(null, mRlv);
        mAdapter.setmListener(new ChooseExcelAdapter.Listener() {
            @Override
            public void onItemChoose(File file, int pos) {
                // Forwards the choice and closes the dialog, but only when a listener is set.
                if (mListener != null) {
                    mListener.onChoose(file);
                    dismiss();
                }
            }

            @Override
            public void onNormalidAdapter(String id) {
                // Passes the id from the adapter's upload straight to this dialog's listener.
                mListener.onNormalId(id);
            }
        });
        mRlv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRlv.setAdapter(mAdapter);
        mRlv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The tags come from the layout, and onPathChoose maps "0", "1" and "2" to folders.
        inflate.findViewById(R.id.qq).setOnClickListener(v -> {
            onPathChoose(((String) v.getTag()));
        });
        inflate.findViewById(R.id.wx).setOnClickListener(v -> {
            onPathChoose(((String) v.getTag()));
        });
        inflate.findViewById(R.id.file).setOnClickListener(v -> {
            // filepath stays empty until onActivityResult sets it, so the first tap opens the
            // picker and later taps list the folder named by this button's tag.
            if (filepath.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Request code 0X0001, which onActivityResult does not check.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
                startActivityForResult(intent, 0X0001);
            } else {
                onPathChoose(((String) v.getTag()));
            }
        });
        // The initial list comes from the wx button's tag.
        onPathChoose(((String) inflate.findViewById(R.id.wx).getTag()));



        // ask shows the rule view and hides the list, and hide below reverses that.
        inflate.findViewById(R.id.ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.findViewById(R.id.rule).setVisibility(View.VISIBLE);
                mRlv.setVisibility(View.INVISIBLE);
            }
        });
        inflate.findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.findViewById(R.id.rule).setVisibility(View.GONE);
                mRlv.setVisibility(View.VISIBLE);
            }
        });

    }

    private void onPathChoose(String resource) {
        Log.d("ChooseExcelFileDialog", "resource:" + resource);
        // Starts as wxPath, so a tag matching none of the cases lists that folder.
        String  path = wxPath;
        switch (resource) {
            case "0":
                path = qqPath;
                break;
            case "1":
                path = wxPath;
                Log.e("aaa","qq的路径path"+path);
                break;

            case "2":
                // Holds the folder of the last picked file, which onActivityResult derives.
                path = this.newFilePath;
                break;
        }
        refreshRlv(path);
    }

    private void refreshRlv(String wxPath) {
        Log.d("ChooseExcelFileDialog", wxPath);

        File fileExpDir = new File(wxPath);
        // mkdirs creates a missing folder so the listing below can run. If creation fails, the
        // else branch shows the toast.
        if (!fileExpDir.exists()) {
            fileExpDir.mkdirs();
        }

        if (fileExpDir.exists()) {
            // The suffix match is case-sensitive, so "A.XLS" is excluded. listFiles returns null
            // when the path can't be listed, which the next check handles.
            File[] files = fileExpDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".xls") || name.endsWith(".xlsx");
                }
            });
            List<File> fileList = new ArrayList<>();
            if (files == null || files.length == 0) {
                Log.e("aaa","wen+"+fileExpDir.length());
                // The code still falls through with an empty list, so the adapter is cleared.
                Toast.makeText(getActivity(), wxPath + "111下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < files.length; i++) {
                    // Repeats the filter's test, so every file returned by listFiles is kept.
                    if (files[i].getName().endsWith(".xls") || files[i].getName().endsWith(".xlsx")) {
                        fileList.add(files[i]);
                    }
                }
                Log.d("ChooseExcelFileDialog", "fileList.size():" + fileList.size());

            }
            // order the files newest first
            List<Long> ti = new ArrayList<>();
            List<File> fi = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                ti.add(fileList.get(i).lastModified());
            }
            // Ascending then reversed gives newest first: times 100, 300, 200 become 300, 200,
            // 100. Each time then collects the files with that lastModified, and contains() stops
            // files that share a timestamp from being added twice.
            Collections.sort(ti);
            Collections.reverse(ti);

            for (int i = 0; i < ti.size(); i++) {
                Log.d("aaa","处理的时间"+ti.get(i));
                for (int j = 0; j < fileList.size(); j++) {
                    if (ti.get(i)==fileList.get(j).lastModified() && !fi.contains(fileList.get(j))){
                        fi.add(fileList.get(j));
                    }
                }
            }

            // Refreshes the adapter with fi, which is empty when no files matched.
            mAdapter.refreshData(fi);
        } else {
            Toast.makeText(getActivity(), wxPath + "222下未发现xls格式文件", Toast.LENGTH_SHORT).show();
            mAdapter.refreshData(null);
        }
    }

    public ChooseExcelFileDialog showChooseExcelFileDialog(FragmentActivity context) {
        // isAdded prevents showing the same fragment twice, and returning this allows chaining.
        if (!this.isAdded()) {
            show(context.getSupportFragmentManager(), ChooseExcelFileDialog.class.getSimpleName());
        }
        return this;
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onChoose(File file);

        void onNormalId(String id);
    }
    /**
     * filepath is the last picked file's path, and newFilePath is the folder built from it.
     */
    String filepath = "";
    String newFilePath="";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result is treated as a file pick.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // A file: URI only records the path and returns without refreshing the list.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                filepath = uri.getPath();
                Log.d("aaa", "返回结果1: " + filepath);
                return;
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                //KITKAT，4.4
                filepath = FileChooseUtil.getPath(getActivity(), uri);
                // Drops the last segment and rejoins the rest: "/storage/emulated/0/Docs/a.xls"
                // splits into "", "storage", …, "a.xls", and appending to an empty newFilePath
                // gives "/storage/emulated/0/Docs".
                String[] split = filepath.split("/");
                for (int i = 0; i < split.length; i++) {
                    if (i < split.length-1){
                        if (i==0){
                            newFilePath=newFilePath+split[i];
                        }else {
                            newFilePath=newFilePath+"/"+split[i];
                        }
                    }
                }

                Log.d("aaa", "返回结果2: " + filepath);
                Log.d("aaa", "newFilePath: " + newFilePath);
                refreshRlv(newFilePath);
            } else {
                // On this branch only filepath is set, and the list is not refreshed.
                filepath = FileChooseUtil.getRealPathFromURI(uri);
                Log.d("aaa", "返回结果3: " + filepath);
            }
        }
    }

}
