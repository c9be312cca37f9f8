/*
 * Lets the user bind a number (telA) to the number stored under the "user" preference key (telX),
 * or unbind it. initView requests /api/axb/info. The info response stores telA, switches the
 * button between bind mode and unbind mode, and shows how many unbinds are left. A button click
 * asks for confirmation in a TFUtils dialog and then posts to /api/axb/bind or /api/axb/unbind.
 * The response to that post shows the server message in a toast and requests the info again, so
 * the mode and the count are refreshed. The telA field is the state shared between clicks and
 * responses.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.welvorix.bean.AxbBindBean;
import com.github.welvorix.bean.AxbInfoBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;

public class AxbBindActivity  extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.btn)
    Button btn;
    @BindView(com.melsanor.live.R.id.content)
    TextView content;

    @Override
    protected void startCoding() {



    }

    @Override
    protected void initView(Bundle savedInstanceState) {

            // The same map is captured by the click handler to retry the info request.
            HashMap<String,Object> map = new HashMap<>();
            map.put("telX",SPUtils.getStringFromSP("user"));
            mPresenter.startgetInfoHavaToken("/api/axb/info", AxbInfoBean.class, map,"");
            // Makes the field open a numeric keyboard.
            number.setInputType(InputType.TYPE_CLASS_NUMBER);
            gather_back.setOnClickListener((v)->{
                 finish();
            });
            btn.setOnClickListener((v)->{
                    // The empty check applies in both modes, even though the unbind request sends
                    // only telX.
                    if(number.getText().toString().isEmpty()){
                        ToastUtils.showToast("需要绑定的号码不能为空!");
                      
                        return;
                     }
                    // telA stays null until the first info response arrives; in that case the
                    // click only requests the info again, and the user has to press the button a
                    // second time.
                    if(telA == null){
                        mPresenter.startgetInfoHavaToken("/api/axb/info", AxbInfoBean.class, map,"");
                        return;
                    }
                    // This marker value from the info response selects bind mode; any other value
                    // is treated as a bound number.
                    if(telA.equals("暂未绑定")){
                        TFUtils tfu = new TFUtils();
                        tfu.Popdia(this,"是否绑定!","取消", "绑定");
                        tfu.setCallBack(new TFUtils.CallBack() {
                            @Override
                            public void onOk() {
                                // This local map hides the outer one; the bind request sends the
                                // typed number as telA together with the stored telX.
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("telA",number.getText().toString());
                                map.put("telX",SPUtils.getStringFromSP("user"));
                                mPresenter.startpostInfoHava("/api/axb/bind", AxbBindBean.class, map);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                     }else{
                        TFUtils tfu = new TFUtils();
                        tfu.Popdia(this,"是否解绑!","取消", "解绑");
                        tfu.setCallBack(new TFUtils.CallBack() {
                            @Override
                            public void onOk() {
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("telX",SPUtils.getStringFromSP("user"));
                                // The unbind request sends only telX.
                                mPresenter.startpostInfoHava("/api/axb/unbind", AxbBindBean.class, map);

                            }

                            @Override
                            public void onCancle() {

                            }
                        });

            }
        });
    }

    @Override
    protected int Layout() {
        return R.layout.activity_axb_bind;
    }

    /**
     * Set only by info responses and read by the click handler to choose between bind and unbind.
     */
    private String telA;
    @Override
    public void onSuccess(Object dataBean) {
        if(dataBean instanceof AxbInfoBean){
            AxbInfoBean axbBindBean = (AxbInfoBean) dataBean;
            AxbInfoBean.DataDTO data;
            data = axbBindBean.getData();
            telA = data.getTelA();
            // In bind mode the input is cleared; in unbind mode it shows the currently bound
            // number, with a different background and button label.
            if(data.getTelA().equals("暂未绑定")){
                number.setText("");
                btn.setBackgroundResource(R.drawable.bg_input_corner_select);
                btn.setText("绑定");

            }else{
                number.setText(""+data.getTelA());
                btn.setBackgroundResource(R.drawable.bg_confirm_black_number);
                btn.setText("解绑");
            }
            // getUntie supplies the number of unbinds left.
            content.setText("当前剩余解绑次数:"+axbBindBean.getData().getUntie()+"次");
        }
        if(dataBean instanceof AxbBindBean){
            AxbBindBean axbBindBean = (AxbBindBean)dataBean;
            // After bind or unbind the server message is shown and the info is reloaded.
            ToastUtils.showToast(""+axbBindBean.getMessage());
            HashMap<String,Object> map = new HashMap<>();
            map.put("telX",SPUtils.getStringFromSP("user"));
            // Reloading the info updates telA, so the next click uses the new mode.
            mPresenter.startgetInfoHavaToken("/api/axb/info", AxbInfoBean.class, map,"");
        }
    }

    @Override
    public void onError(String err) {
        // Any request error is shown to the user as a toast.
        ToastUtils.showToast(""+err);
    }
}
