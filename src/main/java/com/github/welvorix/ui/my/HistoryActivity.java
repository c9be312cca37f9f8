/*
 * Shows a call statistics summary for the logged-in user. initData inflates and binds the layout,
 * builds a presenter on the network repository and asks it for sums from a fixed start date up to
 * today, then fills the header from device values and stored preferences. The presenter answers
 * through onGetSumListSuccess, which copies the list into sumDTOList, installs a new SumAdapter,
 * and writes the first entry's totals into the summary text views. The failure and event callbacks
 * do nothing, so a failed request leaves the summary fields unfilled.
 */
package com.github.welvorix.ui.my;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.ui.BaseSupperActivity;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SystemUtil;
import com.dalnovel.phone.R;
import com.dalnovel.phone.common.dto.SumDTO;
import com.dalnovel.phone.data.net.api.impl.RepositoryNetManagerImpl;
import com.dalnovel.phone.domain.repository.RepositoryManager;
import com.dalnovel.phone.presentation.presenter.GetSumPresenter;
import com.dalnovel.phone.presentation.presenter.impl.GetSumPresenterImpl;
import com.dalnovel.phone.presentation.view.event.MainEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view; the presenter holds this activity and reports results through the
 * GetSumPresenter.View callbacks.
 */
public class HistoryActivity extends BaseSupperActivity<MainEvent> implements GetSumPresenter.View {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.today_time)
    TextView today_time;
    @BindView(R.id.device_brand)
    TextView device_brand;
    @BindView(R.id.system_version)
    TextView system_version;
    @BindView(R.id.call_total2)
    TextView  call_total2;
    @BindView(R.id.pick_up2)
    TextView pick_up2;
    @BindView(R.id.duration_total2)
    TextView duration_total2;
    @BindView(R.id.rate2)
    TextView rate2;
    @BindView(R.id.intention2)
    TextView intention2;
    @BindView(R.id.times2)
    TextView times2;
    @BindView(R.id.phonenumber)
    TextView phonenumber;
    @BindView(R.id.ll_top_date)
    LinearLayout ll_top_date;
    private SumAdapter sumAdapter;
    /**
     * Backing list for the adapter, owned by the activity; it is cleared and refilled on every
     * successful load.
     */
    List<SumDTO> sumDTOList;
    private GetSumPresenter getSumPresenter;
    @BindView(R.id.staff_userima)
    ImageView staff_userima;
    @BindView(R.id.today_usertime)
    TextView today_usertime;
    boolean is_more = true;
    @Override
    public void initData() {
        setContentView(R.layout.activity_history);
        // Must run after setContentView so that every @BindView field is non-null before the text
        // setters below.
        ButterKnife.bind(this);
        sumDTOList = new ArrayList<>();
        RepositoryManager repositoryManager = RepositoryNetManagerImpl.getRepositoryManager();
        getSumPresenter = new GetSumPresenterImpl(repositoryManager.getPhoneNetRepository(), this);
        // The fixed start paired with today's date as the end makes the request span all stored
        // history up to now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String starTime = "2000-01-01";
        String endTime = sdf.format(new Date());
        getSumPresenter.getSumList(starTime, endTime);

        // Both timestamps are taken on the device when the screen opens, using the default locale.
        today_time.setText("上报时间:  "+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date().getTime()));
        today_usertime.setText(""+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date().getTime()));
        // The lowercased brand and the model are joined with no separator between them.
        device_brand.setText(SystemUtil.getDeviceBrand().toLowerCase() + android.os.Build.MODEL);
        system_version.setText("Android:  "+ Build.VERSION.RELEASE);
        // The phone number and the avatar URL below come from preferences under the keys "user"
        // and "userima".
        phonenumber.setText(SPUtils.getStringFromSP("user"));
        Glide.with(this).load(SPUtils.getStringFromSP("userima")).into(staff_userima);


    }

    @Override
    public void onGetSumListSuccess(List<SumDTO> list) {
        // An empty result returns early, which leaves the list without an adapter and also keeps
        // the get(0) calls below from throwing.
        if (list.isEmpty()){
            return;
        }
        float duration_time = list.get(0).getTotalDuration();
        float duration_total_time = 1f*duration_time/60;
        String duration_total_time2222 = String.format(Locale.CHINESE,"%.2f", duration_total_time);



        float pick_up = list.get(0).getAppCall()>0 ? 1f*100*list.get(0).getPickUp()/list.get(0).getAppCall() : 0f;
        String pick_up_rate = String.format(Locale.CHINESE,"%.2f", pick_up);

        float rate = list.get(0).getPickUp() > 0 ? 1f*list.get(0).getPickUp() /list.get(0).getPickUp()  :0f;
        sumDTOList.clear();
        // subList over the whole range, so every returned item is copied into the activity's own
        // list.
        sumDTOList.addAll(list.subList(0,list.size()));
        sumAdapter = new SumAdapter(sumDTOList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list scrolls together with its parent container instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sumAdapter);
        sumAdapter.notifyDataSetChanged();
        call_total2.setText(""+sumDTOList.get(0).getAppCall());
        // Shows picked-up and intercepted counts as "picked/intercepted".
        pick_up2.setText(String.valueOf(sumDTOList.get(0).getPickUp())+"/" +String.valueOf(sumDTOList.get(0).getIntercept()));
        duration_total2.setText(""+sumDTOList.get(0).getCarrierCallDuration());
        // Percentage of app calls picked up, e.g. pickUp 3 and appCall 4 give 0.75 * 100 = 75,
        // shown as "75.00%"; zero app calls shows 0.00%.
        float rateTmp = sumDTOList.get(0).getAppCall() != 0 ?  1f*sumDTOList.get(0).getPickUp()/sumDTOList.get(0).getAppCall()*100 : 0f;
        rate2.setText(String.format(Locale.CHINESE,"%.2f", rateTmp )+"%");
        intention2.setText(""+sumDTOList.get(0).getTotalIntention());
        // average duration per picked-up call; no calls picked up gives 0
        times2.setText(""+(sumDTOList.get(0).getPickUp() > 0 ? sumDTOList.get(0).getTotalDuration()/sumDTOList.get(0).getPickUp() : 0));


    }

    @Override
    public void onGetSumListFailed(int failCode, String errorMsg) {

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {

    }

    /**
     * The back control closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }
}
