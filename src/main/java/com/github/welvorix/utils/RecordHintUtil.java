/*
 * Holds two recording-related prompts. RecordHint asks through TFUtils whether to delete local
 * recordings and, on confirm, removes the directory that holds the given file path, with
 * everything under it. Recorderror shows a full-screen popup saying a call recording was missing
 * or did not match the call, and lists candidate recording directories for the device brand.
 * Tapping a directory saves its path under "record_path_check". getRecordPathError fills the
 * candidate list, a static field, right before the adapter is built.
 */
package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.PathErrorAdapter;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordHintUtil {

    private  PopupWindow popupWindow;
    private  PopupWindow popupWindow_path_error;
    /**
     * Static, so it is shared by every instance. Each Recorderror call replaces it with a fresh
     * list, and the row-click handler reads whatever list is stored when the tap happens.
     */
    private  static List<File> list;
    public  void RecordHint(Context context, String path_all){

        TFUtils tfUtils=new TFUtils();
        // The message warns that too many recordings slow the app, shows path_all, and says
        // deletion clears local recording data. It is followed by the cancel and confirm-delete
        // labels.
        tfUtils.Popdia(context,"录音文件过多,录音文件过多会影响app使用效率!当前文件路径\n"+path_all+"\n\n是否删除录音文件!\n删除后本地录音文件数据将清空,如果录音有用的话,请备份数据后在操作!","取消","确认删除");
        tfUtils.setCallBack(new TFUtils.CallBack() {
            @Override
            public void onOk() {
                //做删除录音文件操作
                String []aa=path_all.split("/");
                // Drops the last path segment to get the parent directory. Example:
                // "/storage/emulated/0/Rec/a.mp3" splits into
                // ["","storage","emulated","0","Rec","a.mp3"], and joining indexes 1 to 4 gives
                // "/storage/emulated/0/Rec".
                String path="";
                for (int i=1;i<aa.length-1;i++){
                    path=path+"/"+aa[i];
                }
                Log.e("aaa","删除路径"+path);
                File file =new File(path);
                // Deletes the whole parent directory, the directory itself included, not only the
                // named file.
                if (file.exists()){
                    deleteRecursive(file);
                }
            }

            @Override
            public void onCancle() {

            }
        });


    }
    public  void Recorderror(Context context, String type){
        // The context is cast to Activity to dim the background to half alpha, so a non-Activity
        // context throws ClassCastException.
        ScreenUtils.backgroundAlpha(0.5f,(Activity)context);
        LayoutInflater mlayoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = mlayoutInflater.inflate(R.layout.item_record_path_error, null, false);
        popupWindow_path_error = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow_path_error.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the WRAP_CONTENT height from the constructor, so the popup fills the window.
        popupWindow_path_error.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title=vPopupWindow.findViewById(R.id.title2);
        TextView btn_cancel=vPopupWindow.findViewById(R.id.btn_cancle2);
        TextView btn_getvip=vPopupWindow.findViewById(R.id.btn_getvip2);
        RecyclerView recyclerView=vPopupWindow.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Type "1" means the recording did not match the call number, and "2" means no recording
        // was found. Any other value leaves the title as the layout defines it. Within each type,
        // API 29 and up gets different advice from older versions.
        if (type.equals("1")){
            if (Build.VERSION.SDK_INT<29){
                title.setText("检测到你的录音与通话号码不一致\n请检测是否开启了录音权限或者自定义录音路径设置有误!\n录音多次不匹配可能会被封号!!!");
            }else {
                title.setText("检测到你的录音与通话号码不一致\n请检查是否开启了指定录音或自定义录音路径设置有误!\n录音多次不匹配可能会被封号!!!");
            }

        }else if (type.equals("2")){
            //无录音文件
            if (Build.VERSION.SDK_INT<29){
                title.setText("没有检测到录音文件\n请检测是否开启了录音权限或者自定义录音路径设置有误!\n录音多次不匹配可能会被封号!!!");
            }else {
                title.setText("没有检测到录音文件\n请检测是否开启了通话录音(不要开启指定录音)或自定义录音路径设置有误!\n录音多次不匹配可能会被封号!!!");
            }

        }

        // Must run before the adapter is created, because it replaces the static list that the
        // adapter and the click handler read.
        getRecordPathError();
        PathErrorAdapter pathErrorAdapter=new PathErrorAdapter(list,context);
        recyclerView.setAdapter(pathErrorAdapter);
        pathErrorAdapter.setPathErrorAdapter(new PathErrorAdapter.PathErrorCallBack() {
            @Override
            public void Click(int position) {
                File file=list.get(position);
                // Stores the chosen directory in SPUtils under "record_path_check"; the toast
                // echoes the saved path.
                SPUtils.putString2SP("record_path_check",file.getPath());
                ToastUtils.showToast("已经设置为:"+file.getPath());
                popupWindow_path_error.dismiss();
            }
        });
        btn_cancel.setOnClickListener(view -> popupWindow_path_error.dismiss());
        // Both buttons do the same thing: they only close the popup.
        btn_getvip.setOnClickListener(view -> popupWindow_path_error.dismiss());
        Pop_Utils pop_utils=new Pop_Utils();
        pop_utils.poplisten(popupWindow_path_error,context);
        pop_utils.setPopupDis(popupWindow_path_error,vPopupWindow,context);
        View root_view = LayoutInflater.from(context).inflate(R.layout.popuwindow_utils, null);
        popupWindow_path_error.showAtLocation(root_view, Gravity.BOTTOM,0,0);
        popupWindow_path_error.setTouchable(true);
    }

    /**
     * Works depth-first: children are removed before their directory, because a directory must be
     * empty to be deleted. If listFiles returns null, only the delete attempt on this entry is
     * made. The result of delete is not checked, so failures pass silently.
     */
    private void deleteRecursive(File fileOrDirectory) {
        // 删除文件或文件夹
        if (fileOrDirectory.isDirectory()) {
            File []files= fileOrDirectory.listFiles();
            if (files != null) {
                for (File file:files){
                    deleteRecursive(file);
                }
            }
        }
        fileOrDirectory.delete();
    }
    private  void getRecordPathError(){
        // Every candidate is a File under the external storage root. Only File objects are created
        // here, so entries need not exist on the device.
        File sdcard = Environment.getExternalStorageDirectory();
        // A new list is assigned on each call, so a list already held by an earlier adapter is
        // left unchanged.
        list=new ArrayList<>();
        list.clear();
        // The brand is uppercased so the switch matches however the device spells it. A brand with
        // no matching case leaves the list empty, and the popup shows no rows.
        String mPhoneBrand= Build.BRAND.toUpperCase();
        Log.e("aaa","当前手机厂商"+mPhoneBrand);
        File anl_file=new File(sdcard,"/ANLShipper/");
        // Every matched case also adds anl_file next to the brand's own folders. The order of the
        // adds sets the order of the rows.
        switch (mPhoneBrand){
            case "HONOR":
            case "HUAWEI":
                //华为或者荣耀
                File file_h1=new File(sdcard,"Sounds/CallRecord");
                list.add(file_h1);
                list.add(anl_file);
                break;
            case "MEIZU":
                //魅族
                File file_meizu1=new File(sdcard,"/Recorder/call");
                list.add(file_meizu1);
                list.add(anl_file);
                break;
            case "OPPO":
                //oppo
                File file_oppo1=new File(sdcard,"/Music/Recordings/Call Recordings");
                File file_oppo2=new File(sdcard,"Recordings");
                list.add(file_oppo1);
                list.add(file_oppo2);
                list.add(anl_file);
                break;
            case "ONEPLUS":
                File file_OnePlus1=new File(sdcard,"/Record/PhoneRecord");
                File file_OnePlus2=new File(sdcard,"Music/Recordings/Call Recordings");
                list.add(file_OnePlus1);
                list.add(anl_file);
                list.add(file_OnePlus2);
                break;
            case "VIVO":
                //VIVO
                File file_vivo1=new File(sdcard,"Record/Call");
                File file_vivo2=new File(sdcard,"录音/通话录音");
                File file_vivo3=new File(sdcard,"Recordings/Record/Call");
                list.add(file_vivo1);
                list.add(file_vivo2);
                list.add(file_vivo3);
                list.add(anl_file);
                break;
            case "SAMSUNG":
                File samsung_file1=new File(sdcard,"/Sounds");
                File samsung_file2=new File(sdcard,"/Call");
                File samsung_file3=new File(sdcard,"/Recordings/Call");
                list.add(samsung_file1);
                list.add(samsung_file2);
                list.add(samsung_file3);
                list.add(anl_file);
                break;
            case "XIAOMI":
            case "REDMI":
                File file_xiaomi=new File(sdcard,"MIUI/sound_recorder/call_rec");
                list.add(file_xiaomi);
                list.add(anl_file);
                //小米
                break;
            case "REALME":
                File file_realme=new File(sdcard,"/Music/Recordings/Call Recordings");
                list.add(file_realme);
                list.add(anl_file);
                //真我
                break;
            case "ZTE":
                File file_zte=new File(sdcard,"/CallRecord");
                list.add(file_zte);
                list.add(anl_file);
                //中兴
                break;
        }
    }
}
