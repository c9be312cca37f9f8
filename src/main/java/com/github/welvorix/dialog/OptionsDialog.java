/*
 * Shows a modal picker that lets the user set a pool count, either by tapping one of the option
 * chips or by typing a number, and hands that count back through BackData. Builder.show copies the
 * title, options, context and callback into a new dialog before showing it. onCreate runs on that
 * first show and reads those fields to build the views. Typing and tapping both write the same
 * get_pool_num, so whichever the user did last wins. A static current_show flag allows only one
 * such dialog on screen at a time.
 */
package com.github.welvorix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.GetPoolAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.List;

public class OptionsDialog extends Dialog {


    /**
     * Shared by every instance. Builder.show refuses to open another dialog while this is true.
     * Only the OK path with a nonzero count and the cancel button set it back to false.
     */
    static boolean current_show = false;

    private String title;

    /**
     * Used for the layout manager and the adapter in bindData; Builder.create sets it, not the
     * constructor.
     */
    Context context;
    //数据
    List<String> options;

    //抽取池量
    private Integer get_pool_num = 0;

    private EditText getnum;
    private RecyclerView recyc_num;

    /**
     * Button listeners are attached only when this is non-null, so a dialog built without
     * setBackData has OK and cancel buttons that do nothing.
     */
    BackData backData;

    public interface BackData {
        /**
         * Called on every OK tap, even when the count is 0; in that case the dialog stays open.
         */
        void clickOk(Integer get_pool_num);

        void clickCancel();
    }


    /**
     * Only applies the theme. The fields onCreate reads are filled in by Builder.create, so build
     * the dialog through Builder.
     */
    public OptionsDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_get_pool2);
        TextView tv_title = findViewById(R.id.title);
        TextView tv_message = findViewById(R.id.message);
        Button btn_ok = findViewById(R.id.btn_ok);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        recyc_num = findViewById(R.id.recyc_num);
        View v_center = findViewById(R.id.v_center);
        getnum = findViewById(R.id.getnum);
        if (title != null) {
            tv_title.setText(title);
        }
        //输入添加
        getnum.setInputType(InputType.TYPE_CLASS_NUMBER);

        getnum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text is the typed value. Rebinding the list drops any chip
                // choice, and empty text or text that cannot be parsed gives 0.
                if (s.length() > 0) {
                    bindData();
                    try {
                        // With the numeric input type, the parse mainly fails on values above
                        // 2147483647; for example, typing 9999999999 gives 0.
                        get_pool_num = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        //设置为0
                        get_pool_num = 0;
                    }
                } else {
                    get_pool_num = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (backData != null) {
            btn_ok.setOnClickListener(v -> {
                // A count of 0 (nothing typed or chosen) keeps the dialog open and current_show
                // true, yet clickOk below still runs with 0.
                if (get_pool_num != null && get_pool_num != 0) {
                    current_show = false;
                    dismiss();
                }
                backData.clickOk(get_pool_num);
            });
        }

        if (backData != null) {
            btn_cancel.setOnClickListener(v -> {
                current_show = false;
                dismiss();
                backData.clickCancel();
            });
        }
        // First bind of the option chips; get_pool_num stays 0 until the user types or taps one.
        bindData();
    }


    /**
     * Builds a fresh FlexboxLayoutManager and GetPoolAdapter on every call and registers the tap
     * callback again. It is called once from onCreate and again on every non-empty text change.
     */
    private void bindData() {
        recyc_num.setLayoutManager(new FlexboxLayoutManager(context));
        GetPoolAdapter getPoolAdapter = new GetPoolAdapter(options, context);
        recyc_num.setAdapter(getPoolAdapter);
        getPoolAdapter.setStrCallBack(new GetPoolAdapter.StrCallBack() {
            @Override
            public void click(int position) {
                Log.i("bitcat", "点击索引：" + position);
                // Clearing the field fires onTextChanged with empty text, which sets 0 before the
                // chip value is assigned next.
                getnum.setText("");
                // Each option must parse as an integer, since the tapped entry goes through
                // Integer.valueOf; for example, options ["5","10","20"] and position 2 give 20.
                get_pool_num = Integer.valueOf(options.get(position));

            }
        });
    }


    /**
     * Collects the dialog's settings; show is the only way to get a dialog out, because create is
     * private.
     */
    public static class Builder {

        private Context context;

        private String title;

        //数据
        private List<String> options;

        private BackData backData;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOptions(List<String> options) {
            this.options = options;
            return this;
        }

        public Builder setBackData(BackData backData) {
            this.backData = backData;
            return this;
        }


        private OptionsDialog create() {
            OptionsDialog dialog = new OptionsDialog(context);
            dialog.title = title;
            dialog.options = options;
            dialog.context = context;
            dialog.backData = backData;
            return dialog;
        }

        public OptionsDialog show() {
            // Returns null instead of a dialog when another one is already showing, so callers
            // must check the result.
            if (current_show) {
                Log.i("bitcat", "已有弹出框执行");
                return null;
            }
            OptionsDialog dialog = create();
            // Back key and outside taps are turned off, leaving the two buttons as the dialog's
            // own ways to close.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            current_show = true;
            return dialog;
        }
    }

}
