/*
 * Shows one user's punch statistics for a month: the counts for each kind of day, a
 * normal/exception summary, and the user's name and avatar. The user comes from the "id" intent
 * extra, or from the stored user id when that extra is empty. Opening the screen and each tap on
 * the left or right arrow move the month offset num, relabel the month from a base month fixed at
 * open, and send a recordList request. onSuccess fills the views from the first record in the
 * response.
 */
package com.github.welvorix.ui.punch_card;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.bean.RecordListBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TimeUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PunchStatisticsActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.work_num)
    TextView work_num;
    @BindView(R.id.late_num)
    TextView late_num;
    @BindView(R.id.leave_num)
    TextView leave_num;
    @BindView(R.id.sleep_num)
    TextView sleep_num;
    @BindView(R.id.mon_text)
    TextView mon_text;
    @BindView(R.id.normal_error)
    TextView normal_error;
    @BindView(R.id.userima)
    ImageView userima;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.left_ima)
    ImageView left_ima;
    @BindView(R.id.right_ima)
    ImageView right_ima;
    /**
     * Net month offset from the month shown on open. Both arrow handlers change it, and it is sent
     * as the request's month value.
     */
    int num = 0;
    private String id;
    /**
     * Crops the avatar to a circle and skips both the disk cache and the memory cache, so the
     * image is fetched again on every load.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);

    @Override
    protected int Layout() {
        return R.layout.activity_punch_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(v -> finish());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM");
        String thisMonth = fmt.format(new Date().getTime());
        mon_text.setText(thisMonth);
        // Local but effectively final, so both arrow lambdas capture the same base and each label
        // is base plus num months.
        long baseMonthMillis = TimeUtils.StringToTimestamp4(thisMonth);
        id = getIntent().getStringExtra("id");
        Log.e("aaaa", "id:" + id);
        Map<String, Object> map = new HashMap<>();
        // An empty id means no specific user was passed, so the request falls back to the
        // logged-in user's stored id. The same choice is repeated in both arrow handlers.
        if (id.isEmpty()) {
            map.put("userId", SPUtils.getStringFromSP("userid"));

        } else {
            map.put("userId", id);
        }
        map.put("month", num);
        mPresenter.startgetInfoHavaToken("/api/app/recordList", RecordListBean.class, map, "");
        // Each tap rebuilds the parameter map from scratch, so the user rule and the current num
        // are applied afresh to every request.
        left_ima.setOnClickListener(v -> {
            Log.e("aaaa", "id:" + id);
            num--;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            long millis = TimeUtils.addMonths(baseMonthMillis, num);
            String monthLabel = format.format(millis);
            mon_text.setText(monthLabel);
            Map<String, Object> params = new HashMap<>();
            if (id.isEmpty()) {
                params.put("userId", SPUtils.getStringFromSP("userid"));
            } else {
                params.put("userId", id);
            }
            params.put("month", num);
            mPresenter.startgetInfoHavaToken("/api/app/recordList", RecordListBean.class, params, "");
        });
        right_ima.setOnClickListener(v -> {
            Log.e("aaaa", "id:" + id);
            num++;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            long millis = TimeUtils.addMonths(baseMonthMillis, num);
            String monthLabel = format.format(millis);
            mon_text.setText(monthLabel);
            Map<String, Object> params = new HashMap<>();
            if (id.isEmpty()) {
                params.put("userId", SPUtils.getStringFromSP("userid"));
            } else {
                params.put("userId", id);
            }
            // This log line reads the map built at open, not the params being sent.
            Log.e("aaaa", "id:" + map.get("userid"));
            params.put("month", num);
            mPresenter.startgetInfoHavaToken("/api/app/recordList", RecordListBean.class, params, "");
        });
    }

    @Override
    protected void startCoding() {
    }

    @Override
    public void onSuccess(Object o) {
        // Only the first record in the response's data is used for every view.
        if (o instanceof RecordListBean) {
            work_num.setText(((RecordListBean) o).getData().get(0).getNormally() + " 天");
            late_num.setText(((RecordListBean) o).getData().get(0).getLate() + " 天");
            leave_num.setText(((RecordListBean) o).getData().get(0).getLeaveEarly() + " 天");
            sleep_num.setText(((RecordListBean) o).getData().get(0).getSleep() + " 天");
            // Shows the normal count, then "/", then late plus leave-early. The parenthesized part
            // is worked out before it is joined to the text, so for numeric counts 20, 2 and 1 the
            // label reads "20/3".
            normal_error.setText(((RecordListBean) o).getData().get(0).getNormally() + "" +
                    "/" + (((RecordListBean) o).getData().get(0).getLate() + ((RecordListBean) o).getData().get(0).getLeaveEarly()));
            username.setText(((RecordListBean) o).getData().get(0).getNormalName());
            // Glide loads the avatar URL into userima asynchronously, tied to this activity's
            // lifecycle.
            Glide.with(this)
                    .load(((RecordListBean) o).getData().get(0).getHeadPortrait())
                    .apply(requestOptions)
                    .into(userima);

        }
    }

    @Override
    public void onError(String s) {

    }
}
