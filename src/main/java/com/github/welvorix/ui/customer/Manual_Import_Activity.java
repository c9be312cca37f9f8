/*
 * Lets a user type a file name and a block of phone numbers, optionally reduce each line to its
 * digits, and send both, with the stored user id, to the phonesInput endpoint through the
 * inherited presenter. The presenter answers through onSuccess or onError. A PhonesInputBean with
 * code 200 opens a full-screen summary popup showing four counts. Three of those counts can be
 * tapped to open a second popup, shared by all three, that lists the numbers behind that count.
 * The generated binding class fills the view fields and routes clicks to onClick.
 */
package com.github.welvorix.ui.customer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.bean.PhonesInputBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manual_Import_Activity extends BaseActivity22 {



    @BindView(R.id.gather_back)
    ImageView gather_back;

    @BindView(R.id.correct)
    LinearLayout correct;



    @BindView(R.id.manual_import_btn)
    Button manual_import_btn;

    @BindView(R.id.manual_import_edit)
    EditText manual_import_edit;

    @BindView(R.id.manual_import_tit)
    EditText manual_import_tit;



    /**
     * Summary popup with the four counts; a new one is built on every successful response.
     */
    private PopupWindow popupWindow_result;
    /**
     * Detail popup that lists numbers; one instance per response is shared by the three count
     * listeners, which only change its text before showing it.
     */
    private PopupWindow popupWindow_result_date;
    /**
     * Scratch buffer for the correct action: it is filled with one digit string per input line,
     * joined, then cleared so the next press starts empty.
     */
    List<String> list=new ArrayList<>();



// 遍历一行字符串并提取数字
public static String extractDigits(String str) {
        // Removes every run of characters that is not a digit. Example:
        // "138-0013 8000 x" becomes "13800138000", and "12_3" becomes "123". A line with no
        // digits gives "". Java's \d matches only ASCII 0-9 here, so full-width digits are dropped
        // as well.
        return str.replaceAll("[^\\d]+", "");
        }

    @Override
    protected int Layout() {
        return R.layout.activity_manual_import;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void startCoding() {

    }

    /**
     * Dispatches the three bound clicks by view id; the generated binding wraps each one in a
     * debouncing listener.
     */
    @OnClick({R.id.gather_back,R.id.manual_import_btn,R.id.correct})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.gather_back:
                finish();

                break;


            case R.id.manual_import_btn:
                // The file name is checked first, so when both fields are empty only the name
                // message shows. Only emptiness is tested: whitespace-only text passes and is sent
                // as is.
                if (manual_import_tit.getText().toString().isEmpty()){
                    ToastUtils.showToast("文件名称不可以为空!");
                }else if (manual_import_edit.getText().toString().isEmpty()){
                    ToastUtils.showToast("号码不可以为空!");
                }else {

                    Map<String, Object> map = new HashMap<>();
                    map.put("fileName",manual_import_tit.getText().toString());
                    map.put("phoneNumbers",manual_import_edit.getText().toString());
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    // The raw text is sent, not a digit-only version, unless the user pressed
                    // correct first; the response arrives in onSuccess or onError.
                    mPresenter.startpostInfoHava1("/api/customer/phonesInput", PhonesInputBean.class, map, "");

                }
                break;
            case R.id.correct:
                if (manual_import_edit.getText().toString().isEmpty()){
                    ToastUtils.showToast("号码不可以为空!");
                }else {
                    // split drops trailing empty strings, so a final newline adds no entry. Inner
                    // blank or letter-only lines still become empty strings and stay as blank
                    // lines: "a1\n\nb 2" gives "1", "", "2".
                    String[] lines = manual_import_edit.getText().toString().split("\n");
                    String resultString = "";
                    // 遍历每一行字符串并提取数字
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // 提取数字
                        String digits = extractDigits(line);
                        list.add(digits);
                    }
                    // Every entry gets a trailing newline, so the example above becomes
                    // "1\n\n2\n"; a carriage return from \r\n input was already removed by
                    // extractDigits.
                    for (int i=0;i< list.size();i++){
                        resultString += list.get(i)+"\n";
                    }

                    manual_import_edit.setText(resultString);
                    list.clear();
                }

                break;



        }
    }
    /**
     * Text for the detail popup; each count listener resets it before appending its own list, so
     * two lists never mix.
     */
    String result_size="";
    @Override
    public void onSuccess(Object o) {


    if (o instanceof PhonesInputBean){
        PhonesInputBean bean = (PhonesInputBean) o;
        // Only code 200 shows anything; other codes, and responses of other types, are ignored
        // without any message.
        if (bean.getCode()==200){
            // Dims the activity window to half opacity behind the popup.
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent. The popup built from it is focusable (the true argument),
            // and its WRAP_CONTENT height is then overridden to MATCH_PARENT.
            View view = inflater.inflate(R.layout.item_manual_import, null, false);
            //创建弹窗
            popupWindow_result = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置弹出窗体的宽
            popupWindow_result.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的高
            popupWindow_result.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            PhonesInputBean.CustomDataDTO customData = bean.getCustomData();
            TextView text_success=view.findViewById(R.id.text_success);
            TextView text_repeats=view.findViewById(R.id.text_repeats);
            TextView text_format=view.findViewById(R.id.text_format);
            TextView text_filter=view.findViewById(R.id.text_filter);
            Button btn_lead=view.findViewById(R.id.btn_lead);

            // Counts are shown exactly as returned; for example, a success count of 12 reads
            // 成功12条.
            text_success.setText("成功"+customData.getSuccess()+"条");
            text_repeats.setText("文件数据重复"+customData.getRepeats()+"条");
            text_format.setText("格式错误"+customData.getFormat()+"条");
            text_filter.setText("企业数据重复"+customData.getFilter()+"条");



            // The confirm button closes the summary and empties both inputs, ready for a new
            // import.
            btn_lead.setOnClickListener(v -> {
                popupWindow_result.dismiss();
                manual_import_tit.setText("");
                manual_import_edit.setText("");
            });





            View detailView = inflater.inflate(R.layout.item_manual_result_date, null, false);
            //创建弹窗
            popupWindow_result_date = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置弹出窗体的宽
            popupWindow_result_date.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置弹出窗体的高
            popupWindow_result_date.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView result_ima=detailView.findViewById(R.id.result_ima);
            TextView result_date=detailView.findViewById(R.id.result_date);
            // The lists are read once here and captured by the listeners below, so they reflect
            // this response even when the user taps later.
            List<String> repeatsList = bean.getCustomData().getRepeatsList();//重复的集合
            List<String> formatList = bean.getCustomData().getFormatList();//错误的集合
            List<String> filterList = bean.getCustomData().getFilterList();//重复的集合


            result_ima.setOnClickListener(v -> popupWindow_result_date.dismiss());
            // All three listeners follow the same steps: rebuild result_size from one list with a
            // newline after each entry, put it in result_date, and show the shared detail popup.
            // An empty list makes the tap do nothing.
            text_repeats.setOnClickListener(v -> {
                result_size="";
                if (repeatsList.size()>0){

                    for (int i=0;i<repeatsList.size();i++){
                        result_size+=repeatsList.get(i)+"\n";
                    }
                    result_date.setText(result_size);

                    // A new Pop_Utils is made for each show and is given the popup, its content
                    // view and this activity before the popup appears.
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_result_date,this);
                    pop_utils.setPopupDis(popupWindow_result_date, detailView,this);
                    View anchor = LayoutInflater.from(this).inflate(R.layout.item_recognition_style, null);
                    // The list appears at the screen bottom.
                    popupWindow_result_date.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                    popupWindow_result_date.setTouchable(true);

                }
            });
            text_format.setOnClickListener(v -> {
                result_size="";
                if (formatList.size()>0){

                    for (int i=0;i<formatList.size();i++){
                        result_size+=formatList.get(i)+"\n";
                    }
                    result_date.setText(result_size);

                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_result_date,this);
                    pop_utils.setPopupDis(popupWindow_result_date, detailView,this);
                    View anchor = LayoutInflater.from(this).inflate(R.layout.item_recognition_style, null);
                    popupWindow_result_date.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                    popupWindow_result_date.setTouchable(true);

                }
            });
            text_filter.setOnClickListener(v -> {
                result_size="";
                if (filterList.size()>0){

                    for (int i=0;i<filterList.size();i++){
                        result_size+=filterList.get(i)+"\n";
                    }
                    result_date.setText(result_size);

                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_result_date,this);
                    pop_utils.setPopupDis(popupWindow_result_date, detailView,this);
                    View anchor = LayoutInflater.from(this).inflate(R.layout.item_recognition_style, null);
                    popupWindow_result_date.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                    popupWindow_result_date.setTouchable(true);

                }
            });








            // The summary popup is shown last, after every listener on its views is in place.
            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow_result, this);
            pop_utils.setPopupDis(popupWindow_result, view, this);
            View anchor = LayoutInflater.from(this).inflate(R.layout.item_recognition_style, null);
            popupWindow_result.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            popupWindow_result.setTouchable(true);

        }




    }




    }


    @Override
    public void onError(String error) {
        // The error text and this activity are passed to AppAnomalyLoginUtil.errorTips; no popup
        // or input field is touched.
        AppAnomalyLoginUtil.errorTips(this,error);

    }
}
