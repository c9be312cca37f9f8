/*
 * A full-screen popup lets the user browse external storage and save a folder as the
 * call-recording path under "record_path_check". setCallRecordPath builds the popup and starts at
 * the storage root. Tapping a list entry appends its name to pathstr and lists again, and the back
 * icon strips the last path segment. Confirm saves the shown path, or its parent when the path is
 * not a directory. Each listing calls GetFilePath to refill the shared lists, folders first, and
 * then builds a new adapter. pathstr and the path label are kept equal.
 */
package com.github.welvorix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.PathAdapter;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置通话本地录音路径弹出框
 */
public class ConfigFilePathDialog {

    // 录音文件路径选择弹窗
    private PopupWindow popupWindow_get_path;
    /**
     * The names shown in the list: folders first, then files. They are cleared and refilled on
     * every listing.
     */
    List<String> liststr = new ArrayList<>();
    List<String> liststr2 = new ArrayList<>();
    /**
     * listfile holds folder names and listdate holds plain file names from the latest listing.
     */
    List<String> listfile = new ArrayList<>();
    List<String> listdate = new ArrayList<>();
    private ImageView last_pathpath;
    private TextView btn_canclepath, btn_truepath;
    private RecyclerView recyclerViewpath;
    private TextView path;
    /**
     * The directory being browsed. Each entry tap or back press updates it together with the path
     * label.
     */
    private String pathstr;
    private File[] files;
    private String s;
    Context context;

    //设置录音文件路径
    public void setCallRecordPath(Context ctx) {
        // ctx must be an Activity, because GetFilePath casts it to read the activity's intent.
        this.context = ctx;
        //路径选择区域
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow_view_path = mLayoutInflater.inflate(R.layout.item_get_path_list, null, false);     //弹窗整体部分的布局
        // The last argument makes the popup focusable. The two calls below then widen it to fill
        // the screen.
        popupWindow_get_path = new PopupWindow(popupWindow_view_path, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true); // 最后一个参数 获取焦点
        popupWindow_get_path.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_get_path.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        last_pathpath = popupWindow_view_path.findViewById(R.id.last_path);

        //初始化其它控件
        recyclerViewpath = popupWindow_view_path.findViewById(R.id.recyclerview);
        btn_canclepath = popupWindow_view_path.findViewById(R.id.btn_cancle2);
        btn_truepath = popupWindow_view_path.findViewById(R.id.btn_true2);
        path = popupWindow_view_path.findViewById(R.id.path);
        path.setText(Environment.getExternalStorageDirectory() + "");
        //按钮事件
        btn_canclepath.setOnClickListener(v13 -> {
            popupWindow_get_path.dismiss();
        });

        btn_truepath.setOnClickListener(v12 -> {
            popupWindow_get_path.dismiss();
            String pathssss = path.getText().toString();
            // If the path is not a directory it is taken as a file and its parent folder is
            // saved. "/storage/emulated/0/rec/a.mp3" splits into 6 parts, and rejoining the first
            // 5 gives "/storage/emulated/0/rec". The leading empty part restores the leading
            // slash.
            String[] split = pathssss.split("/");
            if (!new File(pathssss).isDirectory()) {
                //说明是个文件名，获取前面的目录名
                String finals = "";
                for (int i = 0; i < split.length; i++) {
                    if (i < split.length - 2) {
                        finals = finals + split[i] + "/";
                    } else if (i == split.length - 2) {
                        finals = finals + split[i];
                    }
                }
                //显示当前路径的录音
                SPUtils.putString2SP("record_path_check", finals);
                Log.i("bitcat", "当前录音路径：" + finals);
                Toast.makeText(context, finals, Toast.LENGTH_SHORT).show();
            } else {
                //说明是个目录名
                //显示当前路径的录音
                SPUtils.putString2SP("record_path_check", path.getText().toString());
                Toast.makeText(context, path.getText().toString(), Toast.LENGTH_SHORT).show();
                Log.i("bitcat", "当前录音路径：" + path.getText().toString());
            }
        });

        last_pathpath.setOnClickListener(v1 -> {
            s = path.getText().toString();    //   /storage/emulated/0/MIUI/sound_recorder/call_rec
            String[] split = s.split("/");
            // "/storage/emulated/0" splits into 4 parts ("", storage, emulated, 0), so the storage
            // root cannot go higher. "/storage/emulated/0/MIUI" splits into 5 parts and becomes
            // "/storage/emulated/0".
            if (split.length > 4) {
                pathstr = "";
                for (int i = 0; i < split.length; i++) {
                    if (i < split.length - 2) {
                        pathstr = pathstr + split[i] + "/";
                    } else if (i == split.length - 2) {
                        pathstr = pathstr + split[i];
                    }
                }
                path.setText(pathstr);
                iniRecord_Style_List();
            } else {
                Toast.makeText(context, "当前路径已在最外层", Toast.LENGTH_SHORT).show();
            }
        });
        //展示弹窗
        View views = LayoutInflater.from(context).inflate(R.layout.item_permission, null);
        popupWindow_get_path.showAtLocation(views, Gravity.BOTTOM, 0, 0);
        popupWindow_get_path.setTouchable(true);
        // The first listing below browses this root.
        pathstr = Environment.getExternalStorageDirectory() + "";     //  窗口加载时候默认选择的是 外部存储路径

        iniRecord_Style_List();
    }


    /* 提供的 ：录音文件风格  展示列表的方法 */
    private void iniRecord_Style_List() {

        //配置路径区域搞了:
        GetFilePath(pathstr);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewpath.setLayoutManager(layoutManager);

        PathAdapter pathAdapter = new PathAdapter(liststr, context);
        recyclerViewpath.setAdapter(pathAdapter);
        pathAdapter.setPathCallBack(pos -> {
            // Guards against a tap arriving after the list has been emptied.
            if (liststr.size() > 0) {
                pathstr = pathstr + "/" + liststr.get(pos);
                path.setText(pathstr);
                iniRecord_Style_List();
            }
        });
        // Also shown when pathstr is a file or cannot be read, since the listing then comes back
        // empty.
        if (liststr.size() == 0) {
            Toast.makeText(context, "文件夹中没有其他文件了", Toast.LENGTH_SHORT).show();
        }
    }


    //文件读取区域：
    private void GetFilePath(String Path) {

        files = null;//每次显示前先把上一次的数据清空
        listfile.clear();
        listdate.clear();
        liststr.clear();

        //检查存储卡是否挂载，未挂载时给出提示
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Only a warning: the listing still goes ahead.
        if (!sdCardExist) {
            Toast.makeText(context, "SD卡未挂载", Toast.LENGTH_SHORT).show();
        }
        Intent intent = ((Activity) context).getIntent();
        // Path doubles as an intent-extra key. If the activity was started with a CharSequence
        // under that key, that path is listed instead of Path.
        CharSequence charSequenceExtra = intent.getCharSequenceExtra(Path);//获取intent传递的数据标签，如果为空就获取手机内存中文件
        if (charSequenceExtra != null) {
            File file = new File(charSequenceExtra.toString());
            try {
                // 获取指定目录下的文件列表
                files = file.listFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File file = new File(Path);
            try {
                // 获取指定目录下的文件列表
                files = file.listFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // listFiles returns null for a non-directory or an unreadable directory, and that leaves
        // the lists empty.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    listfile.add(files[i].getName());
                } else {
                    listdate.add(files[i].getName());
                }
            }
        }

        // Folders are added before files, so they appear first in the list.
        for (int i = 0; i < listfile.size(); i++) {
            liststr.add(listfile.get(i));
            liststr2.add(listfile.get(i));
        }
        for (int i = 0; i < listdate.size(); i++) {
            liststr.add(listdate.get(i));
            liststr2.add(listdate.get(i));
        }
    }
}
