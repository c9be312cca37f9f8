/*
 * Shows one lead or shop record, chosen by the "type" and "id" intent extras, with tabs for its
 * contacts, its call history with recording playback, and a map of the shop address. Tapping a
 * contact runs two server checks, uploads a pending call record and dials; the id_ returned by
 * that upload labels the final result upload. A PhoneStateListener waits for the call to go idle,
 * then opens a result dialog that reads duration and start time from the system call log, picks a
 * recording file and uploads both. Fields such as phoneNumber, contactPerson, index, isCallType,
 * durationTime and file carry state between these steps.
 */
package com.github.welvorix.ui.thread;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.ThreadLeadsCallAdapter;
import com.github.welvorix.adapter.ThreadShopCallAdapter;
import com.github.welvorix.adapter.Thread_Call_Record_Adapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.ContactsBean;
import com.github.welvorix.bean.FindLeadsDetailsBean;
import com.github.welvorix.bean.FindShopDetailsBean;
import com.github.welvorix.bean.GetcollectDataBean;
import com.github.welvorix.bean.ModifyRemarksBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.SjtxFiltrationBean;
import com.github.welvorix.bean.UpdateThreadCallStatusBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.FloatWindow;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.LiveBus;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.PopCall3s;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.RecordHintUtil;
import com.github.welvorix.utils.RecordPath;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.github.welvorix.utils.Util;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import khangtran.preferenceshelper.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphTextView;

/**
 * Every presenter response arrives in onSuccess and is dispatched on the bean's runtime class, so
 * the response class passed with each request decides which branch handles it, in whatever order
 * the responses come back.
 */
public class ThreadDetailActivity extends BaseActivity22 {

    @BindView(R.id.comeFrom)
    TextView comeFrom;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.cl_shop)
    ConstraintLayout cl_shop;
    @BindView(R.id.businessState)
    TextView businessState;
    @BindView(R.id.shop_logo)
    TextView shop_logo;
    @BindView(R.id.cl_leads)
    ConstraintLayout cl_leads;
    @BindView(R.id.texttop)
    NeumorphTextView texttop;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.juridicalPerson)
    TextView juridicalPerson;
    @BindView(R.id.industry)
    TextView industry;
    @BindView(R.id.companyStatus)
    TextView companyStatus;
    @BindView(R.id.logo)
    TextView logo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_hostory)
    RecyclerView recyclerview_hostory;
    @BindView(R.id.company_calls)
    TextView company_calls;
    @BindView(R.id.xian_company_calls)
    View xian_company_calls;
    @BindView(R.id.ll_company_calls)
    LinearLayout ll_company_calls;
    @BindView(R.id.company_hostory)
    TextView company_hostory;
    @BindView(R.id.xian_company_hostory)
    View xian_company_hostory;
    @BindView(R.id.ll_company_hostory)
    LinearLayout ll_company_hostory;
    @BindView(R.id.company_location)
    TextView company_location;
    @BindView(R.id.xian_company_location)
    View xian_company_location;
    @BindView(R.id.ll_company_location)
    LinearLayout ll_company_location;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.leads_address)
    TextView leads_address;
    @BindView(R.id.regitCapital)
    TextView regitCapital;
    @BindView(R.id.creditNumber)
    TextView creditNumber;
    @BindView(R.id.regitDate)
    TextView regitDate;
    @BindView(R.id.description)
    TextView description;
    /**
     * initView, onResume, onPause, onSaveInstanceState and onDestroy each forward to this view, so
     * its lifecycle follows the activity's.
     */
    @BindView(R.id.leads_map)
    MapView leads_map;  //导航地图
    /**
     * Obtained from leads_map only when a geocode succeeds, just before the camera is moved; it
     * stays null until then.
     */
    private AMap aMap;
    @BindView(R.id.mapcard)
    NeumorphCardView mapcard;
    @BindView(R.id.rl_ima)
    RelativeLayout rl_ima;
    @BindView(R.id.rl_shop_ima)
    RelativeLayout rl_shop_ima;

    private IWXAPI api;
    /**
     * Scene value 0 goes into every share request, and nothing in this class changes it.
     */
    private int mTargetScene = 0;
    /**
     * Record id from the intent extra. It keys the details request, the history request and the
     * call-status update, and is sent as the public-data-id header of the pending-call upload.
     */
    private String id;
    /**
     * Server id returned by the pending-call upload in makePhoneCall. ini_Btn_Confirm sends it
     * back as the "id" header of the result upload; it stays null if that pending upload never
     * succeeded.
     */
    private String id_;
    private PhoneCallListener phoneListener;
    Dialog dialog_black_number;
    /**
     * Tap time in milliseconds, set by onCallClick. The call-log polls accept the newest log row
     * only if it is no more than 3000 ms older than this value.
     */
    private long dialtime;
    /**
     * Tracks whether the extra details panel cr_show is open; show_date flips it and swaps the
     * arrow image to match.
     */
    private boolean ishsow = false;
    private ThreadLeadsCallAdapter threadLeadsCallAdapter;
    private ThreadShopCallAdapter threadShopCallAdapter;
    /**
     * phoneNumber and contactPerson are set by the contact click handlers and then read by the
     * float window, the result dialog, the call-log match, the blacklist dialog and every upload,
     * so each tap overwrites what the previous call used.
     */
    private String phoneNumber, contactPerson, scompanyName;
    /**
     * Copied from the result dialog only when the add-customer button is pressed, just before they
     * are put into the intent.
     */
    private String tvname, tvtitle, erRemak;
    FloatWindow floatWindow;
    private String floatWindow_str;
    private Dialog updateDialog;
    /**
     * These dialog views are looked up again each time ini_dial_code builds a dialog, so they
     * point at the views of the most recent dialog.
     */
    private Spinner spinner;
    private TextView et_remark;
    private Button btn_call_next;
    private TextView tv_duration;
    @BindView(R.id.cr_show)
    ConstraintLayout cr_show;
    @BindView(R.id.show_date)
    ImageView show_date;
    private PopupWindow popupWindow_edit;
    /**
     * Recording chosen by ini_dial_code for the last call. It is reset to null for each dialog and
     * stays null for the CallBack, XsAxb and Sip routes, in which case no file upload is
     * scheduled.
     */
    private File file;
    /**
     * Session id from the CallBack route settings, stored when that route is chosen.
     */
    private String callBackSessionId;
    /**
     * Set when a dial is placed and cleared when the result dialog opens. One dial therefore yields
     * at most one dialog, even if the phone goes idle again.
     */
    boolean is_myself_dail = false;
    /**
     * Adapter position of the tapped contact. iniUpdateThreadCallStatus marks the listcall entry
     * at this position as called, so it must be set by a tap before any status update.
     */
    int index;
    @Override
    public void onSuccess(Object data) {
        // Lead details: fills the company fields, appends the contacts to listcall and builds the
        // contact adapter. Contacts are appended to listcall, which is not cleared here, so it
        // holds everything each details response has added.
        if (data instanceof FindLeadsDetailsBean) {
            FindLeadsDetailsBean findLeadsDetailsBean = (FindLeadsDetailsBean) data;
            FindLeadsDetailsBean.DataDTO dataDTO = findLeadsDetailsBean.getData();
            // Concatenating "" turns a null company name into the text null; the float window
            // check later only filters a null reference or an empty string.
            scompanyName = dataDTO.getCompanyName() + "";
            companyName.setText(dataDTO.getCompanyName() + "");
            industry.setText(dataDTO.getIndustry() + "");
            companyStatus.setText(dataDTO.getCompanyStatus() + "");
            juridicalPerson.setText(dataDTO.getJuridicalPerson() + "");
            logo.setText(dataDTO.getLogo() + "");
            // Shortens the capital text by removing the currency suffix, so "100万人民币" is shown as
            // "100万".
            String str = dataDTO.getRegitCapital().toString().replaceAll("万人民币", "万");
            regitCapital.setText(str + "");
            regitDate.setText(dataDTO.getRegitDate() + "");
            creditNumber.setText(dataDTO.getCreditNumber() + "");
            leads_address.setText(dataDTO.getAddress() + "");

            // A null or empty contact list adds nothing, but the adapter is still built below, so
            // the contacts tab shows an empty list.
            if (findLeadsDetailsBean.getData().getContacts() != null && findLeadsDetailsBean.getData().getContacts().size()>0) {
                for (int i = 0; i < dataDTO.getContacts().size(); i++) {
                    ContactsBean contactsBean = new ContactsBean(
                            dataDTO.getContacts().get(i).getContactInfo(),
                            dataDTO.getContacts().get(i).getContactType(),
                            dataDTO.getContacts().get(i).getContactPerson(),
                            dataDTO.getContacts().get(i).getContactPosition(),
                            dataDTO.getContacts().get(i).isCalled(),
                            dataDTO.getContacts().get(i).getRecommend()
                    );
                    listcall.add(contactsBean);
                }
            }

            // The adapter is handed listcall itself, so setCalled on an entry followed by
            // notifyDataSetChanged repaints that row.
            threadLeadsCallAdapter = new ThreadLeadsCallAdapter(listcall, this);
            recyclerview.setAdapter(threadLeadsCallAdapter);
            threadLeadsCallAdapter.setLeadCallBack(new ThreadLeadsCallAdapter.LeadCallBack() {
                @Override
                public void click(int position) {
                    index = position;
                    calltype = "leads";
                    // The number is read from this response's contact list at the adapter
                    // position, not from listcall. The two agree only while listcall holds exactly
                    // this response's contacts in the same order.
                    phoneNumber = dataDTO.getContacts().get(position).getContactInfo();
                    contactPerson = dataDTO.getContacts().get(position).getContactPerson() + "";
                    // onCallClick starts the asynchronous check chain; phoneNumber, contactPerson,
                    // index and calltype must be set before it, because later callbacks read them.
                    onCallClick(phoneNumber);

                }
            });

            // An empty description hides the view. Otherwise the text starts collapsed to two
            // lines with an ellipsis, and each tap switches between two lines and unlimited lines.
            if (dataDTO.getDescription().isEmpty()) {
                description.setVisibility(View.GONE);

            } else {
                // The leading spaces indent the first line of the paragraph.
                description.setText("       " + dataDTO.getDescription());
                description.setMaxLines(2);
                description.setEllipsize(TextUtils.TruncateAt.END);
                description.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A max-line count of exactly 2 marks the collapsed state, so the click
                        // handler needs no separate flag.
                        if (((TextView) v).getMaxLines() == 2) {
                            ((TextView) v).setMaxLines(Integer.MAX_VALUE);//设置不限制行数
                            ((TextView) v).setEllipsize(null);
                        } else {
                            ((TextView) v).setMaxLines(2);
                            ((TextView) v).setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
            }
            // Paints the logo box with a random colour at alpha 156 of 255, about 61 percent
            // opaque. The eight radii are x and y pairs for the four corners, giving 20 px rounded
            // corners. Every details response picks a new colour.
            Random random = new Random();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[]{20, 20, 20, 20, 20, 20, 20, 20});
            gradientDrawable.setColor(Color.argb(156, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            rl_ima.setBackground(gradientDrawable);

        }

        // Shop details: fills the shop fields, starts geocoding the address for the map and builds
        // the same contact adapter over listcall. Shop contacts always carry false for the
        // recommend flag.
        if (data instanceof FindShopDetailsBean) {
            FindShopDetailsBean findLeadsDetailsBean = (FindShopDetailsBean) data;
            FindShopDetailsBean.DataDTO dataDTO = findLeadsDetailsBean.getData();
            shop_logo.setText(dataDTO.getLogo() + "");
            shopName.setText(dataDTO.getShopName() + "");
            businessState.setText(dataDTO.getBusinessState() + "");
            comeFrom.setText(dataDTO.getComeFrom() + "");
            address.setText(dataDTO.getAddress() + "");
            // The geocode runs asynchronously; the map camera moves only when its listener
            // receives a usable result.
            ini_Map_Location(findLeadsDetailsBean.getData().getAddress() + "");

            if (findLeadsDetailsBean.getData().getContacts() != null && findLeadsDetailsBean.getData().getContacts().size()>0) {
                for (int i = 0; i < dataDTO.getContacts().size(); i++) {
                    ContactsBean contactsBean = new ContactsBean(
                            dataDTO.getContacts().get(i).getContactInfo(),
                            dataDTO.getContacts().get(i).getContactType(),
                            dataDTO.getContacts().get(i).getContactPerson() + "",
                            dataDTO.getContacts().get(i).getContactPosition(),
                            dataDTO.getContacts().get(i).isCalled(),
                            false
                    );
                    listcall.add(contactsBean);
                }
            }

            threadLeadsCallAdapter = new ThreadLeadsCallAdapter(listcall, this);
            recyclerview.setAdapter(threadLeadsCallAdapter);
            threadLeadsCallAdapter.setLeadCallBack(new ThreadLeadsCallAdapter.LeadCallBack() {
                @Override
                public void click(int position) {
                    index = position;
                    // Marks this tap as coming from the shop branch; the dial flow itself is the
                    // same as for leads.
                    calltype = "shop";
                    phoneNumber = dataDTO.getContacts().get(position).getContactInfo();
                    contactPerson = dataDTO.getContacts().get(position).getContactPerson() + "";
                    onCallClick(phoneNumber);
                }
            });

            Random random = new Random();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[]{20, 20, 20, 20, 20, 20, 20, 20});
            gradientDrawable.setColor(Color.argb(156, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            rl_ima.setBackground(gradientDrawable);

        }
        // History response: a new adapter replaces the previous one each time, which is why the
        // tab handlers and the remark save stop playback before the list is rebuilt.
        if (data instanceof GetcollectDataBean) {
            GetcollectDataBean getcollectDataBean = (GetcollectDataBean) data;
            Thread_Call_Record_Adapter thread_call_record_adapter = new Thread_Call_Record_Adapter(getcollectDataBean.getData(), this);
            recyclerview_hostory.setAdapter(thread_call_record_adapter);
            thread_call_record_adapter.setCallBack(new Thread_Call_Record_Adapter.CallBack() {
                @Override
                public void ShareClick(int position) {  //分享
                    // Sends the recording path as a web page link through the chat SDK. The title
                    // joins customer name and phone number, and the description asks the receiver
                    // to keep the recording private.
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = getcollectDataBean.getData().get(position).getRecordPath() + "";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = getcollectDataBean.getData().get(position).getCustomerName()
                            + getcollectDataBean.getData().get(position).getPhoneNumber() + "的通话录音";
                    msg.description = "通话录音涉及隐私，请妥善保管，不要随意分享！";
                    // The drawable is scaled to a 150 by 150 thumbnail, and the full-size bitmap
                    // is recycled at once because only the scaled copy is encoded.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.music_ima2);
                    Bitmap bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                    thumb.recycle();
                    msg.thumbData = Util.bmpToByteArray(bitmap, true);//设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction string is "webpage" followed by the current time in
                    // milliseconds, so each request gets a distinct tag.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = mTargetScene;
                    api.sendReq(req);
                }

                @Override
                public void RemarkClick(int position) {  //修改备注

                    // Dims the activity to half alpha while the popup is open. The third
                    // constructor argument makes the popup focusable, so the edit field can take
                    // keyboard input; width and height are then widened to fill the screen.
                    ScreenUtils.backgroundAlpha(0.5f, ThreadDetailActivity.this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View root = inflater.inflate(R.layout.popuwindow_edit, null, false);
                    popupWindow_edit = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_edit.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_edit.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_edit.setAnimationStyle(R.style.PopupAnimation);
                    EditText edit = root.findViewById(R.id.edit);
                    RelativeLayout card = root.findViewById(R.id.card);
                    Button btn = root.findViewById(R.id.btn);
                    // Concatenating "" shows a null remark as the text null in the editor.
                    edit.setText(getcollectDataBean.getData().get(position).getRemark()+"");
                    // A click listener makes the card clickable, so taps on it are consumed by the
                    // card and do not reach the view behind it.
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("aaa", "");
                        }
                    });
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty note stops here with a toast. Otherwise the modify request
                            // is posted, and its ModifyRemarksBean response reloads the history
                            // and dismisses this popup.
                            if(edit.getText().toString().isEmpty()){
                                ToastUtils.showToast("笔记不能为空!");
                            }else{
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", getcollectDataBean.getData().get(position).getId()); // 传记录_id
                                params.put("remark", edit.getText().toString());
                                mPresenter.startpostInfoHava1("/api/appPools/modifyRemarks", ModifyRemarksBean.class, params, "");
                            }

                        }
                    });
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_edit, ThreadDetailActivity.this);
                    pop_utils.setPopupDis(popupWindow_edit, root, ThreadDetailActivity.this);
                    View view1 = LayoutInflater.from(ThreadDetailActivity.this).inflate(R.layout.popuwindow_utils, null);
                    // The popup opens anchored to the bottom of the screen, sliding with the
                    // PopupAnimation style.
                    popupWindow_edit.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
                    popupWindow_edit.setTouchable(true);

                }

                @Override
                public void onClick(int position, SeekBar music_seek_bar, TextView music_length, TextView music_cur, ImageView musicfile) {
                    // A tap on the row whose recording is already loaded toggles pause and play.
                    // If the player has been released, the tap changes nothing.
                    if (date_index == position) {
                        if (mediaPlayer != null) {
                            // Pausing cancels the progress timer and drops it, so resuming has to
                            // create a new one.
                            if (play_status) { //切换为暂停
                                Glide.with(ThreadDetailActivity.this).load(R.drawable.start_ima2).into(musicfile);
                                mediaPlayer.pause();
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                play_status = false;
                            } else {//切换为播放
                                mediaPlayer.start();

                                Glide.with(ThreadDetailActivity.this).load(R.drawable.stop_ima2).into(musicfile);
                                // A new timer ticks every 1000 ms from now. Each tick posts a
                                // progress update to the main thread unless the user is dragging
                                // the seek bar.
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!isSeekBarChanging) {
                                            // The player and the views are used on the main thread
                                            // only, where they are released. TimerTask runs on the
                                            // Timer's own thread.
                                            runOnUiThread(updateUI);
                                        }
                                    }

                                    Runnable updateUI = new Runnable() {
                                        @Override
                                        public void run() {
                                            // A tab switch or a remark save may have released the
                                            // player after this update was queued.
                                            if (mediaPlayer != null) {
                                                if (music_seek_bar != null && mediaPlayer.getCurrentPosition() > 0) {
                                                    music_seek_bar.setProgress(mediaPlayer.getCurrentPosition());
                                                }
                                                Log.e("aaa", "时长num:" + num);
                                                // Formatting milliseconds as mm:ss in GMT shows
                                                // elapsed time without a local offset; for example
                                                // 75,000 ms is shown as 01:15.
                                                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                                                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                Log.e("aaa", "时长:" + mediaPlayer.getCurrentPosition());
                                                // In this resume path num only counts ticks for the
                                                // log; it does not decide when playback ends.
                                                num++;
                                                music_cur.setText(sdf.format(mediaPlayer.getCurrentPosition()) + "");
                                            }
                                        }
                                    };
                                }, 0, 1000);
                                play_status = true;
                            }
                        }

                    } else {
                        // play_status is set before loading, so the first tap on this row after
                        // the recording starts is treated as a pause.
                        play_status = true;
                        // Until the recording has loaded, a tap on any row loads it again.
                        date_index = -1;
                        // Only one recording plays at a time, so any previous player and its timer
                        // are stopped and released before the new one is built.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Seek bar drags on this row pause the progress updates and seek the
                        // player when released.
                        music_seek_bar.setOnSeekBarChangeListener(new MySeekBar()); //seekbar拖动监听器
                        // initMediaPlayer replaces the mediaPlayer field and starts preparing. The
                        // prepared callback is delivered through the main looper, so attaching the
                        // listener right after prepareAsync still catches it.
                        initMediaPlayer(getcollectDataBean.getData().get(position).getRecordPath() + "", music_seek_bar, music_length, music_cur, musicfile);
                        // Both values are reset because a tab switch or remark save leaves
                        // isSeekBarChanging true, which would otherwise block every progress
                        // update.
                        num = -1;
                        isSeekBarChanging = false;
                        // The recording may be a remote address: it loads off the main thread and
                        // plays once prepared.
                        mediaPlayer.setOnPreparedListener(mp -> {
                            // The seek bar range is the duration in milliseconds, so progress and
                            // seekTo use the same unit.
                            music_seek_bar.setMax(mediaPlayer.getDuration());
                            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            music_length.setText(sdf.format(mediaPlayer.getDuration()) + "");
                            music_cur.setText("00:00");
                            // date_index is set only once preparation succeeds. Until then every
                            // tap, even on this row, goes through the loading branch again.
                            date_index = position;
                            mediaPlayer.start();
                            Glide.with(ThreadDetailActivity.this).load(R.drawable.stop_ima2).into(musicfile);

                            // Progress timer for this recording; ticks every second from the
                            // moment playback starts.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isSeekBarChanging) {
                                        runOnUiThread(updateUI);
                                    }
                                }

                                Runnable updateUI = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayer != null) {
                                            if (music_seek_bar != null && mediaPlayer.getCurrentPosition() > 0) {
                                                music_seek_bar.setProgress(mediaPlayer.getCurrentPosition());
                                            }
                                            // This seconds value is formatted without a GMT zone
                                            // and parsed only for the log.
                                            SimpleDateFormat sdf = new SimpleDateFormat("ss");
                                            int times = Integer.parseInt(sdf.format(mediaPlayer.getCurrentPosition()));
                                            Log.e("aaa", "时长:" + times);
                                            // num counts ticks from -1 while the position is in
                                            // milliseconds, so this test trips only when the
                                            // position falls below the tick count, as when it
                                            // drops back to zero. Playback is then paused, the
                                            // seek bar reset and the timer cancelled.
                                            if (num > mediaPlayer.getCurrentPosition()) {
                                                Glide.with(ThreadDetailActivity.this).load(R.drawable.start_ima2).into(musicfile);
                                                mediaPlayer.pause();     //播放完成。重置累计，改变按钮。
                                                music_seek_bar.setProgress(0);
                                                timer.cancel();
                                                num = -1;
                                            } else {
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("mm:ss");
                                                sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                music_cur.setText(sdf1.format(mediaPlayer.getCurrentPosition()) + "");
                                                num = num + 1;
                                            }
                                        }
                                    }
                                };
                            }, 0, 1000);
                        });

                    }


                }
            });


        }
        // Remark save response: its message is always toasted. Only code 200 reloads the history,
        // closes the popup and stops playback, because the reloaded list gets a new adapter with
        // new row views.
        if (data instanceof ModifyRemarksBean) {
            ModifyRemarksBean modifyRemarksBean = (ModifyRemarksBean) data;
            ToastUtils.showToast(modifyRemarksBean.getMessage() + "");

            if (modifyRemarksBean.getCode() == 200) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startpostInfoHava1("/api/appPools/history", GetcollectDataBean.class, map, "");
                popupWindow_edit.dismiss();
                // Setting isSeekBarChanging makes any timer tick that fires before the cancel
                // below skip its update.
                isSeekBarChanging = true;
                num = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }

        }

    }

    //以下为音频播放相关
    MediaPlayer mediaPlayer;
    private boolean isSeekBarChanging; //互斥变量，防止进度条与定时器冲突。
    /**
     * At most one progress timer is kept here; it is cancelled when playback pauses, when a row is
     * replaced, when a recording completes or when the player is released.
     */
    private Timer timer; //刷新进度条
    /**
     * Tick counter for the progress timer; -1 means no ticks counted since the last load or
     * completion.
     */
    int num = -1;

    /**
     * Position of the history row whose recording is loaded. -1 means none since the history list
     * was last loaded, or while a tapped recording is still loading. -2 is set when a recording
     * finishes, so no row matches and the next tap reloads from the start.
     */
    int date_index = -1;
    /**
     * True while a recording is loading or playing, false once it is paused or completes.
     */
    boolean play_status = false;

    /**
     * A null type yields just the millisecond timestamp; otherwise the type is prefixed, for
     * example "webpage" with timestamp 123 gives "webpage123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a player for one recording path, starts preparing it and binds its views. It
     * overwrites mediaPlayer, so callers release the previous player first, and they start it
     * once it is prepared, as the else branch in onClick does. Exceptions from setDataSource or
     * prepareAsync are only printed.
     */
    private void initMediaPlayer(String data, SeekBar music_seek_bar, TextView music_length, TextView music_cur, ImageView musicfile) {
        mediaPlayer = new MediaPlayer();
        try {
            // The path string is used directly as the data source, so both local paths and remote
            // addresses reach the player.
            mediaPlayer.setDataSource(data);
            mediaPlayer.prepareAsync();// 准备
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Completion resets the row to its start state; date_index becomes -2 so the next tap on
        // any row reloads that recording from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Glide.with(ThreadDetailActivity.this).load(R.drawable.start_ima2).into(musicfile);

                mediaPlayer.pause();     //播放完成。重置累计，改变按钮。
                music_seek_bar.setProgress(0);
                // A recording that fails to load ends here before its timer is started.
                if (timer != null) {
                    timer.cancel();
                }
                num = -1;
                date_index = -2;
                play_status = false;


            }
        });
    }


    /**
     * Suspends timer updates while the user drags, then seeks to the released position. The seek
     * bar max is the duration in milliseconds, so progress maps straight to a seek target.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {   //seekbar拖动监听器

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // The seek bar can outlive its player after a tab switch, so a null player makes the
            // release a no-op.
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    }


    /**
     * Presenter failures are ignored here, so a failed details or history request leaves its
     * section empty with no message.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_thread_detail;
    }

    /**
     * type and id come from the intent. type must be present: a missing extra makes type.equals
     * throw. A type other than leads or shop requests no details, but the history request below
     * still runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        type = getIntent().getStringExtra("type");

        id = getIntent().getStringExtra("id");
        api = WXAPIFactory.createWXAPI(ThreadDetailActivity.this, "YOUR_WECHAT_APP_ID", false);

        // The phone-state listener is created here but only registered after a pending-call upload
        // succeeds in makePhoneCall.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        floatWindow = new FloatWindow(this, "", "");
        // The content resolver is kept for the call-log polls, which run on a background thread.
        resolver = getContentResolver();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_hostory.setLayoutManager(layoutManager1);


        Map<String, Object> paramss = new HashMap<>();
        paramss.put("id", id);
        if (type.equals("leads")) {
            // The toggle for the extra detail panel is made visible only for leads.
            show_date.setVisibility(View.VISIBLE);
            cl_leads.setVisibility(View.VISIBLE);
            cl_shop.setVisibility(View.GONE);
            texttop.setText("线索详情");
            mPresenter.startgetInfoHavaToken("/api/appPools/findDetailsById", FindLeadsDetailsBean.class, paramss, "");
        } else if (type.equals("shop")) {
            cl_leads.setVisibility(View.GONE);
            cl_shop.setVisibility(View.VISIBLE);
            texttop.setText("店铺详情");
            mPresenter.startgetInfoHavaToken("/api/appPools/findDetailsById", FindShopDetailsBean.class, paramss, "");
        }

        // The history request runs alongside the details request. onSuccess tells the responses
        // apart by class, so their order does not matter.
        Map<String, Object> paramss1 = new HashMap<>();
        paramss1.put("id", id);
        paramss1.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startpostInfoHava1("/api/appPools/history", GetcollectDataBean.class, paramss1, "");
        // The map view must receive onCreate with the saved state before it can draw; the other
        // lifecycle callbacks continue this forwarding.
        leads_map.onCreate(savedInstanceState);

        // The contacts tab is shown first and the map stays hidden until its tab is chosen.
        recyclerview.setVisibility(View.VISIBLE);
        leads_map.setVisibility(View.GONE);
    }

    /**
     * Contact rows shown by the contact adapter; both detail branches append to it, and
     * iniUpdateThreadCallStatus marks entries in it as called.
     */
    List<ContactsBean> listcall = new ArrayList<>();

    @Override
    protected void startCoding() {
        // Wires the back button, the details toggle and the three tabs. Each tab handler also
        // stops any history playback, so audio never keeps running behind another tab.
        gather_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        show_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the panel and swaps the arrow image, using ishsow as the current
                // state.
                if (ishsow == false) {
                    cr_show.setVisibility(View.VISIBLE);
                    ishsow = true;
                    Glide.with(ThreadDetailActivity.this).load(R.drawable.shang_ima).into(show_date);
                } else {
                    cr_show.setVisibility(View.GONE);
                    ishsow = false;
                    Glide.with(ThreadDetailActivity.this).load(R.drawable.xia_ima).into(show_date);
                }
            }
        });
        // Contacts tab: shows the contact list and highlights its label in black and underline
        // while the other two go grey, 0x999999.
        ll_company_calls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.setVisibility(View.VISIBLE);
                recyclerview_hostory.setVisibility(View.GONE);
                leads_map.setVisibility(View.GONE);
                company_calls.setTextColor(Color.rgb(0x00, 0x00, 0x00));
                company_hostory.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                company_location.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                xian_company_calls.setBackgroundResource(R.drawable.bc_xian2);
                xian_company_hostory.setBackgroundResource(R.drawable.bc_xian1);
                xian_company_location.setBackgroundResource(R.drawable.bc_xian1);

                // Setting isSeekBarChanging first makes a timer tick already under way skip its
                // update; the player is then stopped, released and set to null, which the queued
                // update Runnable checks.
                isSeekBarChanging = true;
                num = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
        // History tab: besides stopping playback it fetches the history again, and resets
        // date_index and play_status so no row counts as loaded.
        ll_company_hostory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.setVisibility(View.GONE);
                recyclerview_hostory.setVisibility(View.VISIBLE);
                leads_map.setVisibility(View.GONE);
                company_calls.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                company_hostory.setTextColor(Color.rgb(0x00, 0x00, 0x00));
                company_location.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                xian_company_calls.setBackgroundResource(R.drawable.bc_xian1);
                xian_company_hostory.setBackgroundResource(R.drawable.bc_xian2);
                xian_company_location.setBackgroundResource(R.drawable.bc_xian1);

                isSeekBarChanging = true;
                num = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                Map<String, Object> paramss1 = new HashMap<>();
                paramss1.put("id", id);
                paramss1.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startpostInfoHava1("/api/appPools/history", GetcollectDataBean.class, paramss1, "");
                date_index = -1;
                play_status = false;

            }
        });
        // Map tab: only changes which view is visible and stops playback; the map camera is moved
        // separately, when the shop geocode returns.
        ll_company_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.setVisibility(View.GONE);
                recyclerview_hostory.setVisibility(View.GONE);
                leads_map.setVisibility(View.VISIBLE);
                company_calls.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                company_hostory.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                company_location.setTextColor(Color.rgb(0x00, 0x00, 0x00));
                xian_company_calls.setBackgroundResource(R.drawable.bc_xian1);
                xian_company_hostory.setBackgroundResource(R.drawable.bc_xian1);
                xian_company_location.setBackgroundResource(R.drawable.bc_xian2);

                isSeekBarChanging = true;
                num = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            }
        });
    }

    /**
     * Turns the shop address into coordinates asynchronously and centres the map on the first
     * match at zoom 15. Only the forward geocode callback is used; the reverse one is empty.
     */
    private void ini_Map_Location(String address) {


        GeocodeSearch geocodeSearch = new GeocodeSearch(this);   //获取機構地址的location
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only result code 1000 is handled; any other code ends silently with no message
                // and no map move.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Of several candidate addresses, only the first is used.
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = geocodeAddress.getLatLonPoint().getLatitude();
                        double longitude = geocodeAddress.getLatLonPoint().getLongitude();
                        String adcode = geocodeAddress.getAdcode();
                        Log.e("aaa", "lgq地理编码" + adcode);
                        Log.e("aaa", "lgq纬度latitude" + latitude);
                        Log.e("aaa", "lgq经度longititude" + longitude);

                        aMap = leads_map.getMap();
                        LatLng latLng = new LatLng(latitude, longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));

                    } else {
                        Toast.makeText(ThreadDetailActivity.this, "地名出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The address is trimmed before the query; leading or trailing spaces from the response
        // text are removed.
        GeocodeQuery geocodeQuery = new GeocodeQuery(address.trim(), "1");//name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);

    }


    /**
     * Tracks call states for dials placed by this screen. Off-hook on an app-triggered dial may
     * show the float window; going idle after off-hook opens the result dialog once per dial.
     */
    private class PhoneCallListener extends PhoneStateListener {
        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.i(LOG_TAG, "Status: " + state);
            // Incoming ringing is only logged; it never changes any flag.
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // 电话拨入状态
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            // isAppTriggerCallAction 是由当前app触发的拨号
            if (TelephonyManager.CALL_STATE_OFFHOOK == state && isAppTriggerCallAction) { //电话拨打状态
                Log.d("aaa", LOG_TAG + ": 电话已拨出");
                // 如果设置中开启 "拨打时显示浮窗" && 不是 VIVO Y66
                if (floatWindow != null && PermissionUtils.getAppOps(getApplication()) && !Build.MODEL.toUpperCase().equals("VIVO Y66") && SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                    floatWindow_str = "";
                    // The float text starts with the number and adds the company name on a second
                    // line when one is known.
                    if (!phoneNumber.isEmpty()) {
                        floatWindow_str += "号码:" + phoneNumber;
                    }

                    if (scompanyName != null && !scompanyName.isEmpty()) {
                        floatWindow_str += "\n" + "公司名称:" + scompanyName;
                    }
                    // The window is hidden before it is set up again, so a window left from an
                    // earlier call is replaced, not stacked.
                    floatWindow.hideFloatWindow();

                    floatWindow.initFloatWindow("" + contactPerson, floatWindow_str);
                    floatWindow.showFloatWindow();
                }
                // Records that the app-triggered dial reached off-hook, so onResume can clear both
                // flags afterwards.
                isSystemReleaseCallAction = true;
            }
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                isPhoneCalling = true;
            }
            // Registering the listener delivers the current state at once, usually idle.
            // isPhoneCalling is still false then, so no dialog opens.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // run when class initial and phone call ended,
                // need detect flag from CALL_STATE_OFFHOOK;
                Log.i(LOG_TAG, "IDLE");

                // Requiring both flags means an idle state after a call this screen did not place
                // opens no dialog, and clearing is_myself_dail right away stops a second idle from
                // opening another.
                if (isPhoneCalling && is_myself_dail) {
                    ini_dial_code();
                    is_myself_dail = false;
                    if (floatWindow != null && PermissionUtils.getAppOps(getApplication())) {
                        floatWindow.hideFloatWindow();
                    }
                }

                // Cleared on every idle state, so the next dialog needs a new off-hook first.
                isPhoneCalling = false;
            }
        }
    }

    /**
     * True from off-hook to the next idle; the blocked paths in onCallClick also clear it.
     */
    private boolean isPhoneCalling = false;
    private ContentResolver resolver;
    /**
     * Raised when an app-triggered dial reaches off-hook; read only by onResume.
     */
    boolean isSystemReleaseCallAction = false;

    /**
     * The map resumes with the activity. Once an app-triggered dial has reached off-hook,
     * returning to this screen clears both flags, so a later off-hook from another app does not
     * show the float window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        leads_map.onResume();
        // app触发的拨号已被系统拨出后，重置两个标记
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }

    }


    TelephonyManager telephonyManager;
    /**
     * Raised by a delayed post after the dial intent and cleared in onResume after the call has
     * gone off-hook.
     */
    boolean isAppTriggerCallAction = false;

    // app发起拨打电话的button，记录调用电话的时间
    private long callDate;
    /**
     * Main-thread handler used only for the delayed flag post; its handleMessage handles no
     * message types.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {


                default:
                    break;
            }
        }
    };


    /**
     * Uploads a pending call record with an empty date and zero duration. Only when the server
     * reports success does it store id_, clear the label, arm the phone listener and place the
     * call, so a failed upload never dials.
     */
    private void makePhoneCall(String number) {

        JSONObject data = new JSONObject();
        try {
            data.put("callDate", "");
            data.put("callDuration", 0);
            data.put("callType", "6");   //通话类型
            data.put("intention", "C: 无意向"); //意向
            // Dashes are removed from the number, for example "400-123-456" is sent as
            // "400123456".
            data.put("phoneNumber", number.replace("-", ""));
            // The click handlers append "" to the contact person, so a missing name arrives as the
            // text null; both that and a real null are sent as the unknown-customer name.
            if (contactPerson == null || contactPerson.equals("null")) {
                data.put("customerName", "未知");
            } else {
                data.put("customerName", contactPerson);
            }
            data.put("remark", "");
            data.put("url", "");  //文件名
            data.put("userPhone", SPUtils.getStringFromSP("user"));
            data.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Map<String, Object> mapheader = new HashMap<>();
        // Unlike the blocked-number uploads, this request carries the record id as public-data-id.
        mapheader.put("public-data-id", id);
        mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
        mapheader.put("app-version", ApkVersionCodeUtils.getVerName(this));
        IPTools ipTools = new IPTools();
        mapheader.put("x-forwarded-for", ipTools.getLocalIpAddress(this));

        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, data.toString(), mapheader, new NetUtil22.NetCallBack() {
            @Override
            public void onError(String msg) {
                AppAnomalyLoginUtil.errorTips(ThreadDetailActivity.this, msg);
            }

            @Override
            // id接口
            public void onSuccess(Object data) {
                if (data instanceof Phone_MessageBean) {
                    if (((Phone_MessageBean) data).getSuccess()) {
                        id_ = ((Phone_MessageBean) data).getData().get_id();
                        label = "";
                        callDate = System.currentTimeMillis(); //更新通话时间
                        // Arms the one-dialog-per-dial flag before the listener is registered and
                        // the call is placed, so the first idle after off-hook can open the result
                        // dialog.
                        is_myself_dail = true;
                        // Registering the same listener again replaces its earlier registration,
                        // so repeated dials do not add duplicate callbacks.
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", number);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On API 23 and up a stored SIM choice, -1 meaning none, dials through
                            // DialerHelper on that SIM; otherwise ACTION_CALL dials directly,
                            // which needs the call-phone permission.
                            int simCardId = PrefHelper.getIntVal("choose_default_sim_card_to_call", -1);
                            if (simCardId == -1) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri uri = Uri.parse("tel:" + number);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                DialerHelper dialerHelper = new DialerHelper();
                                dialerHelper.dialWithSimCard(ThreadDetailActivity.this, number, simCardId);
                            }

                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri uri = Uri.parse("tel:" + number);
                            intent.setData(uri);
                            startActivity(intent);
                        }


                        // 延迟后设置isAppTriggerCallAction为true，用于控制只显示app拨打的，而不显示其他软件拨打的
                        handler.postDelayed(() -> {
                            isAppTriggerCallAction = true;
                        }, needDelayLess() ? 60 : 100);
                    } else {
                        ToastUtils.showToast("请求失败!");
                    }


                }
            }
        });


    }

    /**
     * Set to "leads" or "shop" by the contact click handler, naming the branch that supplied the
     * tapped contact.
     */
    String calltype = "";

    /**
     * First step of a dial: a blacklist check, then a route check, then makePhoneCall on the
     * chosen route. Blocked numbers are marked as called and uploaded as blocked calls with no
     * dial; the check's network errors are ignored silently.
     */
    void onCallClick(String number) {
        dialtime = new Date().getTime();
        // Resets the duration to the sentinel 59 min 59 s, 3,540,000 + 59,000 = 3,599,000 ms,
        // which marks that no duration has been read from the call log for this dial yet.
        durationTime = 59 * 1000 * 60 + 59 * 1000;
        Map<String, Object> prams = new HashMap<>();
        prams.put("companyId", SPUtils.getStringFromSP("companyId"));
        prams.put("userPhone", SPUtils.getStringFromSP("user"));
        prams.put("phoneNumber", number);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, prams, new NetUtil22.NetCallBack() {


            @Override
            public void onSuccess(Object data) {
                if (data instanceof Black_VerifyBean) {
                    if (((Black_VerifyBean) data).getCode() == 200) { //请求成功
                        Black_VerifyBean black_verifyBean = (Black_VerifyBean) data;
                        // A verify result of 0 lets the call proceed to the route check; any other
                        // value takes the blocked path in the else branch.
                        if (black_verifyBean.isData() == 0) {     //显示拨打电话
                            Map<String, Object> prams = new HashMap<>();
                            prams.put("userPhone", SPUtils.getStringFromSP("user"));
                            prams.put("phoneNumber", number);
                            prams.put("filtration", SPUtils.getStringFromSP("filtration"));
                            NetUtil22.getInstance().postInfoHava("/api/app/sjtxFiltration", SjtxFiltrationBean.class, prams, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data instanceof SjtxFiltrationBean) {
                                        SjtxFiltrationBean sjtxFiltrationBean = (SjtxFiltrationBean) data;
                                        if (sjtxFiltrationBean.getCode() == 200) {
                                            final SjtxFiltrationBean.CustomDataDTO customData = sjtxFiltrationBean.getCustomData();
                                            // The normal route settings are kept for
                                            // updateRiskNumber, which adds their session and bind
                                            // ids when that route is on.
                                            if (customData.getNormalDTO() != null) {
                                                normalDTO = customData.getNormalDTO();
                                            } else {
                                                normalDTO = null;
                                            }

                                            // 默认外呼
                                            if (sjtxFiltrationBean.isData() && !customData.getCallBack().isBon() && !customData.getSip().isBon() && !customData.getXsAxb().isBon() && !(customData.getZySip().isBon()) && !(customData.getTfSip().isBon())) {
                                                // isCallType later decides whether ini_dial_code
                                                // reads the call log and whether it looks for a
                                                // recording file.
                                                isCallType = "默认";
                                                makePhoneCall(number);
                                            } else if (sjtxFiltrationBean.isData() && !customData.getSip().isBon() && customData.getCallBack().isBon() && !customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !(customData.getTfSip().isBon())) { // CallBack外呼
                                                isCallType = "CallBack";
                                                // CallBack dials the contact's own number and then
                                                // shows a queue popup.
                                                callBackSessionId = customData.getCallBack().getSessionId();
                                                makePhoneCall(number);
                                                PopCall3s popupCallQueue = new PopCall3s();
                                                popupCallQueue.popuwindow(ThreadDetailActivity.this);
                                            } else if (sjtxFiltrationBean.isData() && !customData.getCallBack().isBon() && customData.getXsAxb().isBon() && !customData.getZySip().isBon() && !customData.getSip().isBon() && !(customData.getTfSip().isBon())) { // XsAxb外呼
                                                isCallType = "XsAxb";
                                                xsAxbBindId = customData.getXsAxb().getBindId();
                                                // XsAxb dials the number returned by the server, not
                                                // the contact's; phoneNumber still holds the
                                                // contact's number for the dialog and uploads.
                                                makePhoneCall(customData.getXsAxb().getCallnumber());
                                            } else if (sjtxFiltrationBean.isData() && customData.getSip().isBon()) { // Sip外呼
                                                isCallType = "Sip";
                                                linphone_CallReleased_Type = true;
                                                sipBindId = customData.getSip().getBindId();
                                                // The Sip target is the server number with the bind
                                                // id appended as text, for example "100" and "42"
                                                // give "10042".
                                                sipNumber = customData.getSip().getCallnumber() + sipBindId;
                                                Log.i("bitcat", "SIP号码：" + sipNumber);
                                                makePhoneCall(sipNumber);
                                                // Posts the real contact number and the route's
                                                // model address as bus events for any subscriber.
                                                LiveBus.get().postEvent("currentNumber", number);
                                                LiveBus.get().postEvent("modelAddress", customData.getSip().getModel());
                                            } else if (!sjtxFiltrationBean.isData()) {
                                                // 不允许拨打，按风险号码上报
                                                isPhoneCalling = false;
                                                updateRiskNumber(false);
                                                return;
                                            }
                                        }
                                        else if (sjtxFiltrationBean.getCode() == 500) {
                                            String msg = sjtxFiltrationBean.getMessage();
                                            Log.i("bitcat", "实名和人脸认证，message：" + msg);
                                            ToastUtils.showToast(msg);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    AppAnomalyLoginUtil utils = new AppAnomalyLoginUtil();
                                    AppAnomalyLoginUtil.errorTips(ThreadDetailActivity.this, msg);
                                }
                            });


                        } else {
                            // Each of -1, -2 and -3 gets its own toast; any other non-zero value
                            // shows none but still takes the status update and blocked upload
                            // below.
                            if (black_verifyBean.isData() == -1) {   //提示拉入黑名单不可拨打
                                ToastUtils.showToast("号码已被拉入黑名单,不可拨打");//code == -1:匹配到黑名单
                            } else if (black_verifyBean.isData() == -2) {//风险号码禁止拨打
                                ToastUtils.showToast(number + " ，此号码为“风险号码”，禁止拨打！");

                            } else if (black_verifyBean.isData() == -3) {
                                ToastUtils.showToast(number + "您企业今日已拨打过该号码，请勿重复拨打!");
                            }
                            // The contact is marked as called even though nothing is dialled.
                            iniUpdateThreadCallStatus();    //更新呼叫状态了

                            isPhoneCalling = false;
                            JSONObject data1 = new JSONObject();
                            try {
                                data1.put("callDate", new Date().getTime());
                                data1.put("callDuration", 0);
                                // Every blocked case uploads callType "6"; the intention text is
                                // added only for -1, -2 and -3.
                                data1.put("callType", "6"); // 风险号码为“1”，黑名单状态为“6”

                                // 风险号码对应 “风险号码”；拉入黑名单对应 “命中黑名单”
                                if (((Black_VerifyBean) data).isData() == -1) {
                                    data1.put("intention", "命中黑名单");
                                } else if (((Black_VerifyBean) data).isData() == -2) {
                                    data1.put("intention", "风险号码");
                                } else if (((Black_VerifyBean) data).isData() == -3) {
                                    data1.put("intention", "风险号码");
                                }

                                data1.put("phoneNumber", number.replace("-", ""));
                                data1.put("remark", "");
                                data1.put("url", "");  //文件名
                                data1.put("userPhone", SPUtils.getStringFromSP("user"));
                                data1.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(ThreadDetailActivity.this));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // This upload carries neither an id nor a public-data-id header, so it
                            // is not tied to a pending record or this record id.
                            Map<String, Object> mapheader_post = new HashMap<>();
                            mapheader_post.put("x-user-id", SPUtils.getStringFromSP("userid"));
                            mapheader_post.put("app-version", ApkVersionCodeUtils.getVerName(ThreadDetailActivity.this));
                            IPTools ipTools = new IPTools();
                            mapheader_post.put("x-forwarded-for", ipTools.getLocalIpAddress(ThreadDetailActivity.this));

                            // Both callbacks are empty, so the result of this upload is not
                            // reported.
                            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, data1.toString(), mapheader_post, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onError(String msg) {

                                }

                            });
                        }
                    } else if (((Black_VerifyBean) data).getCode() == 500) {   //异常提示
                        ToastUtils.showToast(((Black_VerifyBean) data).getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Reports a number refused by the route check: closes any result dialog and float window, then
     * uploads a callType "1" record with the current time and zero duration. isSendId controls
     * whether id_ is sent as the "id" header; the only caller here passes false.
     */
    private void updateRiskNumber(boolean isSendId) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (floatWindow != null) {
            floatWindow.hideFloatWindow();
        }

        // Uses the phoneNumber field, so the toast and upload carry the number of the last tapped
        // contact.
        ToastUtils.showToast(phoneNumber + " ，此号码为“风险号码”，禁止拨打！");
        isPhoneCalling = false;
        JSONObject data = new JSONObject();
        try {
            data.put("callDate", new Date().getTime());
            data.put("callDuration", 0);
            data.put("callType", "1"); // 风险号码为“1”，黑名单状态为“6”
            data.put("intention", "风险号码");
            data.put("phoneNumber", phoneNumber.replace("-", ""));
            data.put("remark", "");
            data.put("url", "");  //文件名
            data.put("userPhone", SPUtils.getStringFromSP("user"));
            data.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
            // Session and bind ids are attached only when the normal route is present and switched
            // on.
            if (normalDTO != null && normalDTO.isBon()) {
                data.put("sessionId", normalDTO.getSessionId());
                data.put("bindId", normalDTO.getBindId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> mapheader = new HashMap<>();
        if (isSendId) {
            mapheader.put("id", id_);
        }
        mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
        mapheader.put("app-version", ApkVersionCodeUtils.getVerName(this));
        IPTools ipTools = new IPTools();
        mapheader.put("x-forwarded-for", ipTools.getLocalIpAddress(this));

        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, data.toString(), mapheader, new NetUtil22.NetCallBack() {
            @Override
            public void onError(String msg) {
                AppAnomalyLoginUtil utils = new AppAnomalyLoginUtil();
                AppAnomalyLoginUtil.errorTips(ThreadDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    // OPPO 手机使用更短的延迟
    private boolean needDelayLess() {
        // Compared upper-cased, so any case of the brand name matches.
        return Build.BRAND.toUpperCase().equals("OPPO");
    }

    /**
     * Call start time read from the system call log and sent as callDate; 0 until a poll has set
     * it.
     */
    long system_call_date;
    /**
     * Duration in milliseconds read from the call log; the 3,599,000 sentinel means none has been
     * read, and ini_Btn_Confirm refuses to upload while it holds that value.
     */
    private int durationTime = 59 * 1000 * 60 + 59 * 1000;

    /**
     * Builds and shows the result dialog for the call that just ended: fills number and name,
     * fills the duration directly or by polling the call log, picks a recording file, and wires
     * the blacklist, add-customer, label and confirm actions.
     */
    private void ini_dial_code() {
        time = new Date().getTime();
        // Views are looked up in v, a separate inflation, and setContentView(v) near the end makes
        // v the shown content, so the first dialog and first content view here are replaced before
        // anything is shown.
        updateDialog = new Dialog(ThreadDetailActivity.this);
        updateDialog = new Dialog(ThreadDetailActivity.this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(ThreadDetailActivity.this);
        updateDialog.setContentView(R.layout.dialog_dial_finish3_1);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_dial_finish3_1, null);
        Window window = this.updateDialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvName = v.findViewById(R.id.tv_name);
        tv_duration = v.findViewById(R.id.tv_duration);
        spinner = v.findViewById(R.id.spinner);
        et_remark = v.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = v.findViewById(R.id.ll_auto_call);
        btn_call_next = v.findViewById(R.id.btn_confirm);
        Button black_number = v.findViewById(R.id.black_number);
        Button add_customer = v.findViewById(R.id.add_customer);
        hint_text = v.findViewById(R.id.hint_text);
        recyclerview_label = v.findViewById(R.id.recyclerview_label);
        ImageView putMessage = v.findViewById(R.id.putMessage);
        // Sends a message to phoneNumber through PutMessageUtils.
        putMessage.setOnClickListener(v2 -> {

            PutMessageUtils putMessageUtils =   new PutMessageUtils();
            putMessageUtils.message(ThreadDetailActivity.this,phoneNumber);

        });
        // Opens the label picker with request code 12; onActivityResult fills label and the label
        // chips from its result.
        hint_text.setOnClickListener(v12 -> {
            Intent intent = new Intent(ThreadDetailActivity.this, CheckLabelActivity.class);
            startActivityForResult(intent, 12);

        });
        tvTitle.setText(phoneNumber);
        tvName.setText(contactPerson + "");
        //先获取系统最近的通话记录,（判断号码是否为咱系统拨出去的）

        // 如果是回呼线路，不筛选号码
        if (isCallType.equals("CallBack") || isCallType.equals("Sip")) {
            if(durationTime == 59*1000*60+59*1000){
                tv_duration.setText(TimeUtils.minutesSeconds(0));
            }else {
                tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
            }

        } else {
            // Polls the call log on an io thread every 50 ms, newest row first, for up to 10 s.
            // The result is handled on the main thread.
            Observable.create(new ObservableOnSubscribe<Cursor>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Cursor> emitter) throws Exception {
                    // A one-element array holds the timeout flag so both the timer callback and
                    // the loop can change it from inside the anonymous classes.
                    final Boolean[] timeOut = {false};
                    io.reactivex.disposables.Disposable timeDisposable = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeOut[0] = true;
                            emitter.onComplete();

                        }
                    });
                    // Adding to the composite lets onDestroy cancel the 10 s timer, and with it the poll.
                    if (compositeDisposableLong != null) {
                        compositeDisposableLong.add(timeDisposable); //取消未完成的接口请求
                    }
                    // The loop stops when the timer fires, a matching row is found, or the timer
                    // is disposed, including by onDestroy through the composite.
                    while (!timeOut[0] && !timeDisposable.isDisposed()) {
                        Thread.sleep(50);
                        final Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{
                                CallLog.Calls.CACHED_NAME,
                                CallLog.Calls.NUMBER,
                                CallLog.Calls.DATE,
                                CallLog.Calls.DURATION,
                                CallLog.Calls.TYPE,
                        }, null, null, CallLog.Calls.DATE + " DESC");
                        Log.d("aaa", "未查询到cursor");

                        // On a fresh cursor moveToNext moves to the first, newest row.
                        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                            long dateL = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // The row is accepted when it is no more than 3000 ms older than the
                            // tap. With a tap at T, a row dated T + 2000 gives -2000 and is
                            // accepted; a row at T - 5000 gives 5000 and polling continues.
                            if (ThreadDetailActivity.this.dialtime - dateL < 3000) {     //拨号，和获取的系统拨号时间，相差三秒以内则符合
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                emitter.onNext(cursor);
                                timeDisposable.dispose();
                                // The matched cursor is not closed here because onNext reads and
                                // closes it; continue re-checks the loop condition, which is now
                                // false.
                                continue;
                            }
                        }
                        // Rows that did not match are closed before the next 50 ms wait.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Completion may also have been signalled by the timer; the emitter ignores
                    // events after the first completion.
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {

                @Override
                public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

                }

                @Override
                public void onNext(@NonNull Cursor cursor) {
                    // Up to three newest rows are checked for an exact string match with
                    // phoneNumber. The first row's values are kept as a fallback and used when a
                    // third row exists but does not match; with fewer rows and no match,
                    // durationTime keeps its sentinel.
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {   //获取第一条通话记录
                            String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                            Date date1 = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            // The log gives seconds; multiplying by 1000 gives milliseconds, so 65
                            // s becomes 65,000 and is shown as 01:05. A duration above 2,147,483 s
                            // would not fit an int, and parseInt would throw.
                            ThreadDetailActivity.this.durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000));
                            Log.e("aaa123", "获取默认0时间:" + durationTime);
                            ThreadDetailActivity.this.system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // The comparison is exact, so the same number written with dashes or a
                            // prefix counts as a mismatch.
                            if (phoneNumber.equals(number)) { //判断将要拨打的电话，和真实拨打电话记录，真实存在（对应上了才可以显示通话记录）
                                Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                ThreadDetailActivity.this.durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000));
                                SimpleDateFormat sdf_ = new SimpleDateFormat("mm:ss");
                                sdf_.setTimeZone(TimeZone.getTimeZone("GMT"));
                                tv_duration.setText(sdf_.format(durationTime));
                                Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                                ThreadDetailActivity.this.system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            } else {
                                if (cursor.moveToNext()) {
                                    String number1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                    if (phoneNumber.equals(number1)) { //判断将要拨打的电话，和真实拨打电话记录，真实存在（对应上了才可以显示通话记录）
                                        Date date2 = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                        ThreadDetailActivity.this.durationTime = Integer.parseInt(String.valueOf(date2.getTime() * 1000));
                                        SimpleDateFormat sdf_ = new SimpleDateFormat("mm:ss");
                                        sdf_.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        tv_duration.setText(sdf_.format(durationTime));
                                        Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                        ThreadDetailActivity.this.system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                    } else {
                                        if (cursor.moveToNext()) {
                                            String number2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                            if (phoneNumber.equals(number2)) { //判断将要拨打的电话，和真实拨打电话记录，真实存在（对应上了才可以显示通话记录）
                                                Date date3 = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                                ThreadDetailActivity.this.durationTime = Integer.parseInt(String.valueOf(date3.getTime() * 1000));
                                                SimpleDateFormat sdf_ = new SimpleDateFormat("mm:ss");
                                                sdf_.setTimeZone(TimeZone.getTimeZone("GMT"));
                                                tv_duration.setText(sdf_.format(durationTime));
                                                Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                                ThreadDetailActivity.this.system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                            } else {
                                                ThreadDetailActivity.this.durationTime = ThreadDetailActivity.this.durationTime_else;
                                                ThreadDetailActivity.this.system_call_date = ThreadDetailActivity.this.system_call_date_else;
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            Log.d("aaa", "未查询到");
                        }
                    }
                    // The cursor is closed on the main thread after reading; a cursor only reaches
                    // this point when the poll matched.
                    cursor.close();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }

            });
        }


        // Recording lookup runs only for the default route. CallBack, XsAxb and Sip calls upload
        // no recording, not even one found for an earlier call.
        this.file = null;
        // Only the default route searches two recording locations in turn. More than 2000 files in
        // the matching location triggers RecordHint for the chosen file.
        if (!isCallType.equals("CallBack") && !isCallType.equals("XsAxb") && !isCallType.equals("Sip")) {

            // 直接检索录音文件，不再轮询
            File file = SystemUtil.filterUploadRecord1();
            if (file != null) {
                this.file = file;
                Log.e("aaa", "新文件检索111:" + this.file);
                int  CallRecordFilesFileSize = SystemUtil.getCallRecordFiles1().size();

                Log.e("aaa", "当前录音文件:" + CallRecordFilesFileSize);
                if (CallRecordFilesFileSize > 2000 && this.file != null) {
                    RecordHintUtil recordHintUtil = new RecordHintUtil();
                    recordHintUtil.RecordHint(this, this.file.getPath());
                }

            } else {
                File file1 = SystemUtil.filterUploadRecord2();
                if (file1 != null) {
                    this.file = file1;
                    Log.e("aaa", "新文件检索222:" + this.file);
                    int  CallRecordFilesFileSize = SystemUtil.getCallRecordFiles2().size();
                    Log.e("aaa", "当前录音文件:" + CallRecordFilesFileSize);
                    if (CallRecordFilesFileSize > 2000 && this.file != null) {
                        RecordHintUtil recordHintUtil = new RecordHintUtil();
                        recordHintUtil.RecordHint(this, this.file.getPath());
                    }
                } else {
                    this.file = null;
                    Log.e("aaa", "新文件检索333:" + this.file);
                }
            }

        }


        // Preselects the third intention entry in the spinner.
        spinner.setSelection(2);
        // The auto-call row is hidden, so this dialog offers no automatic next call.
        ll_auto_call.setVisibility(View.GONE);
        // Opens the blacklist reason dialog when the network is available; otherwise it shows a
        // toast.
        black_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(ThreadDetailActivity.this)) {
                    dialog_black_number = new Dialog(ThreadDetailActivity.this);
                    dialog_black_number = new Dialog(ThreadDetailActivity.this, R.style.custom_dialog);
                    dialog_black_number.setOwnerActivity(ThreadDetailActivity.this);
                    dialog_black_number.setContentView(R.layout.item_black_number);
                    final View view = LayoutInflater.from(ThreadDetailActivity.this).inflate(R.layout.item_black_number, null);
                    RadioButton radioButton1 = view.findViewById(R.id.radioButton1);  //不允许拨打
                    RadioButton radioButton2 = view.findViewById(R.id.radioButton2);  //有明显投诉倾向
                    RadioButton radioButton3 = view.findViewById(R.id.radioButton3);  //已确认非目标客户
                    RadioButton radioButton4 = view.findViewById(R.id.radioButton4);  //其他
                    Button black_add_btn = view.findViewById(R.id.black_add_btn);
                    Button black_add_cancle = view.findViewById(R.id.black_add_cancle);

                    black_add_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_black_number.dismiss();
                        }
                    });
                    black_add_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At least one reason must be checked; the first checked one in the
                            // order shown sets the remark text sent with the number.
                            if (!radioButton1.isChecked() && !radioButton2.isChecked() && !radioButton3.isChecked() && !radioButton4.isChecked()) {
                                ToastUtils.showToast("请选择原因");
                            } else {
                                Map<String, Object> params = new HashMap<>();
                                params.put("userId", SPUtils.getStringFromSP("userid"));
                                params.put("phoneNumber", phoneNumber);
                                if (radioButton1.isChecked()) {
                                    params.put("remark", "明确表示不允许在打电话");
                                } else if (radioButton2.isChecked()) {
                                    params.put("remark", "有明显投诉倾向");
                                } else if (radioButton3.isChecked()) {
                                    params.put("remark", "已确认非目标客户");
                                } else if (radioButton4.isChecked()) {
                                    params.put("remark", "其他");
                                }
                                NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, params, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {

                                        if (data instanceof Black_AddBean) {

                                            ToastUtils.showToast(((Black_AddBean) data).getMessage());
                                            // The server message is always toasted, but the dialog
                                            // closes only on code 200; code 500 is also logged.
                                            if (((Black_AddBean) data).getCode() == 200) {
                                                dialog_black_number.dismiss();
                                            }
                                            if (((Black_AddBean) data).getCode() == 500) {
                                                Log.e("Black_AddBean", "数据" + ((Black_AddBean) data).getMessage().toString());
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }
                                });

                            }

                        }
                    });
                    dialog_black_number.setContentView(view);
                    dialog_black_number.setCanceledOnTouchOutside(false);
                    dialog_black_number.show();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });
        // Opens the customer form, prefilled with the dialog's name, number and remark. Request
        // code 11 has no case in onActivityResult, so that result is ignored.
        add_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetUtil22.getInstance().getNetWork(ThreadDetailActivity.this)) {
                    tvname = tvName.getText().toString();
                    tvtitle = tvTitle.getText().toString();
                    erRemak = et_remark.getText().toString();
                    Intent intent = new Intent(ThreadDetailActivity.this, Client_Admin_Add_Activity.class);
                    intent.putExtra("name", tvname);
                    intent.putExtra("phonenumber", tvtitle);
                    intent.putExtra("remark", erRemak);
                    intent.putExtra("crm_type", "APP拨打");
                    startActivityForResult(intent, 11);
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            }
        });
        // Confirm needs the network; ini_Btn_Confirm then either uploads or, if no duration is
        // known yet, polls the call log again.
        btn_call_next.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (NetUtil22.getInstance().getNetWork(ThreadDetailActivity.this)) {
                    ini_Btn_Confirm();
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }

            }
        });

        updateDialog.setContentView(v);
        // The dialog cannot be cancelled by back or by tapping outside, so it closes only through
        // confirm or updateRiskNumber.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });
        // show can throw if the activity window is gone by the time the call ends, so the
        // exception is printed and the dialog is dropped.
        try {
            updateDialog.show();
        } catch (Exception e) {
            // WindowManager$BadTokenException will be caught and the app would not display
            // the 'Force Close' message
            e.printStackTrace();
        }
    }

    /**
     * Label texts split from the picker result and shown as chips.
     */
    List<String> list_label =new ArrayList<>();
    /**
     * Comma-separated labels from the picker. makePhoneCall clears it for each new call and the
     * result upload sends it.
     */
    private String label;
    private TextView hint_text;
    private RecyclerView recyclerview_label;

    /**
     * With the sentinel duration it warns and polls the call log again, keeping the dialog open.
     * Otherwise it marks the contact called, closes the dialog, schedules the recording upload
     * when there is one, and uploads the call result under id_.
     */
    private void ini_Btn_Confirm() {
        if (durationTime == 59 * 1000 * 60 + 59 * 1000) {
            Toast.makeText(ThreadDetailActivity.this, "暂未获取到通话时长,请检查是否开启 '读取通话记录' 权限,如果开启权限请等待几秒再尝试上传记录", Toast.LENGTH_LONG).show();
            ini_GetSystem_CallDate();

        } else {
            //跟新接口状态
            iniUpdateThreadCallStatus();
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            // This local time, not the field, is passed to RecordPath for the recording entry.
            long time = new Date().getTime();

            // A recording is uploaded only when the duration is positive and a file was chosen.
            if (durationTime > 0 && file != null) {
                Log.e("aaa", "从手机获取的录音地址" + file.getPath());
                Log.e("aaa", "上传的文件大小:" + file.length());
                Map headers = new HashMap<>();
                headers.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                headers.put("name", RequestBodyUtil.toRequestBody("file"));

                Map<String, Object> mapheader = new HashMap<>();
                mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));

                // Retries every 1500 ms after a first 1500 ms wait. Renaming the file onto its own
                // path is used as the readiness test; until it succeeds the timer keeps firing,
                // and once it does the timer is cancelled and the file is sent.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // A later dialog may have reset file to null; this task then does nothing
                        // on each tick.
                        if (file == null) {
                            return;
                        }
                        File renameFile = file;
                        if (file.renameTo(renameFile)) {
                            timer.cancel();
                            Log.e("aaa", "文件上传filename:" + file.getName());
                            Log.e("aaa", "文件上传x-user-id:" + SPUtils.getStringFromSP("userid"));
                            Log.e("aaa", "文件上传file:" + file.getPath());
                            Log.e("aaa", "文件上传file:" + file.length());
                            String filename_path = file.getPath();
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, headers, mapheader, new NetUtil22.NetCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data instanceof Record_FileBean) {
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // A failed upload is only logged; the file is not queued for
                                    // another try.
                                    Log.e("aaa", "上传的文件失败,录音上传失败,需要在这里记录录音文件地址,存储起来:");
                                    Log.e("aaa", "上传的文件失败的录地址:" + file.getPath());

                                }
                            });


                            try {
                                // Integer division runs before rounding, so 9,999 ms is recorded
                                // as 9 s.
                                RecordPath.ini_Record_Path(phoneNumber, time, Math.round(durationTime / 1000), filename_path);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        }

                    }
                }, 1500, 1500);
            }
            JSONObject data = new JSONObject();
            try {
                Log.e("aaa", "system_call_date:" + system_call_date);
                Log.e("aaa", "durationTime:" + durationTime);
                // Sends 0 as callDate when no call-log row was matched.
                data.put("callDate", system_call_date);//需要通话的起始时间
                // Duration in whole seconds, for example 9000 ms is sent as 9.
                data.put("callDuration", Math.round(durationTime / 1000)); //通话时长 9秒 = 9000
                data.put("callType", "6");   //通话类型
                data.put("intention", spinner.getSelectedItem().toString()); //意向
                data.put("phoneNumber", phoneNumber.replace("-", ""));
                data.put("remark", et_remark.getText().toString());
                data.put("label", label);
                // The file name is sent whenever the duration is non-zero and a file exists,
                // independent of whether its upload ever succeeds.
                if (durationTime != 0 && file != null) {
                    data.put("url", file.getName());
                } else {
                    data.put("url", "");
                }
                data.put("userPhone", SPUtils.getStringFromSP("user"));
                data.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(ThreadDetailActivity.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Map<String, Object> mapheader1 = new HashMap<>();
            Log.e("aaa", "id_:" + id_);
            // id_ ties this result to the pending record created before dialling.
            mapheader1.put("id", id_);
            mapheader1.put("x-user-id", SPUtils.getStringFromSP("userid"));
            mapheader1.put("app-version", ApkVersionCodeUtils.getVerName(this));
            IPTools ipTools = new IPTools();
            mapheader1.put("x-forwarded-for", ipTools.getLocalIpAddress(this));


            NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, data.toString(), mapheader1, new NetUtil22.NetCallBack() {
                @Override
                public void onError(String msg) {
                    AppAnomalyLoginUtil.errorTips(ThreadDetailActivity.this, msg);
                }

                @Override
                // id接口
                public void onSuccess(Object data) {

                }
            });


        }
    }

    //更新接口状态
    private void iniUpdateThreadCallStatus() {
        // Posts the call status for this record and number, then marks the tapped contact as
        // called. A contact must have been tapped first so the adapter exists and index points
        // into listcall.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("phoneNumber", phoneNumber);
        mPresenter.startpostInfoHava1("/api/appPools/updateCallStatus", UpdateThreadCallStatusBean.class, params, "");
        listcall.get(index).setCalled(true);
        threadLeadsCallAdapter.notifyDataSetChanged();
    }

    /**
     * Repeats the dialog's call-log poll for a later confirm: the same 10 s window, the same 3000
     * ms test against the original tap time, and the same three-row match. On success it updates
     * the duration label, and the user presses confirm again to upload.
     */
    private void ini_GetSystem_CallDate() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Cursor> emitter) throws Exception {
                final Boolean[] timeOut = {false};
                io.reactivex.disposables.Disposable timeDisposable = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        timeOut[0] = true;
                        emitter.onComplete();

                    }
                });
                if (compositeDisposableLong != null) {
                    compositeDisposableLong.add(timeDisposable); //取消未完成的接口请求
                }
                while (!timeOut[0] && !timeDisposable.isDisposed()) {
                    Thread.sleep(50);
                    final Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{
                            CallLog.Calls.CACHED_NAME,
                            CallLog.Calls.NUMBER,
                            CallLog.Calls.DATE,
                            CallLog.Calls.DURATION,
                            CallLog.Calls.TYPE,
                    }, null, null, CallLog.Calls.DATE + " DESC");
                    Log.d("aaa", "未查询到cursor");

                    if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
                        long dateL = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        // dialtime still holds the original tap time, so any row no more than 3000
                        // ms older than that tap is accepted, however long ago the tap was.
                        if (ThreadDetailActivity.this.dialtime - dateL < 3000) {     //拨号，和获取的系统拨号时间，相差三秒以内则符合
                            Log.d("aaa", "查询到cursor");
                            timeOut[0] = true;
                            emitter.onNext(cursor);
                            timeDisposable.dispose();
                            continue;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Cursor>() {

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(@NonNull Cursor cursor) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {   //获取第一条通话记录
                        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                        Date date1 = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                        ThreadDetailActivity.this.durationTime_else = Integer.parseInt(String.valueOf(date1.getTime() * 1000));
                        Log.e("aaa123", "获取默认0时间:" + durationTime);
                        ThreadDetailActivity.this.system_call_date_else = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        if (phoneNumber.equals(number)) { //判断将要拨打的电话，和真实拨打电话记录，真实存在（对应上了才可以显示通话记录）
                            Date date = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                            ThreadDetailActivity.this.durationTime = Integer.parseInt(String.valueOf(date.getTime() * 1000));
                            SimpleDateFormat sdf_ = new SimpleDateFormat("mm:ss");
                            sdf_.setTimeZone(TimeZone.getTimeZone("GMT"));
                            tv_duration.setText(sdf_.format(durationTime));
                            Log.e("aaa123", "获取的第一个时间1:" + durationTime);
                            ThreadDetailActivity.this.system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        } else {
                            if (cursor.moveToNext()) {
                                String number1 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                if (phoneNumber.equals(number1)) { //判断将要拨打的电话，和真实拨打电话记录，真实存在（对应上了才可以显示通话记录）
                                    Date date2 = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                    ThreadDetailActivity.this.durationTime = Integer.parseInt(String.valueOf(date2.getTime() * 1000));
                                    SimpleDateFormat sdf_ = new SimpleDateFormat("mm:ss");
                                    sdf_.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    tv_duration.setText(sdf_.format(durationTime));
                                    Log.e("aaa123", "获取的第二个时间2:" + durationTime);
                                    ThreadDetailActivity.this.system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                } else {
                                    if (cursor.moveToNext()) {
                                        String number2 = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phoneNumber.equals(number2)) { //判断将要拨打的电话，和真实拨打电话记录，真实存在（对应上了才可以显示通话记录）
                                            Date date3 = new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
                                            ThreadDetailActivity.this.durationTime = Integer.parseInt(String.valueOf(date3.getTime() * 1000));
                                            SimpleDateFormat sdf_ = new SimpleDateFormat("mm:ss");
                                            sdf_.setTimeZone(TimeZone.getTimeZone("GMT"));
                                            tv_duration.setText(sdf_.format(durationTime));
                                            Log.e("aaa123", "获取的第三个时间3:" + durationTime);
                                            ThreadDetailActivity.this.system_call_date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                                        } else {
                                            ThreadDetailActivity.this.durationTime = ThreadDetailActivity.this.durationTime_else;
                                            ThreadDetailActivity.this.system_call_date = ThreadDetailActivity.this.system_call_date_else;
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("aaa", "未查询到");
                    }
                }
                cursor.close();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Duration of the newest call-log row, used when the first three rows do not match the dialled
     * number.
     */
    private int durationTime_else;

    /**
     * Tears down in reverse of setup: map, phone listener, the call-log poll timers through the
     * composite, and any playing recording with its timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        leads_map.onDestroy();

        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Once disposed, the composite disposes anything added later at once, so a poll that
        // starts afterwards ends on its first loop check.
        if (compositeDisposableLong != null && !compositeDisposableLong.isDisposed()) {
            compositeDisposableLong.dispose();
        }
        //audio play disposed
        isSeekBarChanging = true;
        num = -1;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Holds the 10 s poll timers so onDestroy can stop the call-log polls.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();

    /**
     * Start time of the newest call-log row, used as the fallback when the first three rows do not
     * match the dialled number.
     */
    private long system_call_date_else;  //系统拨打电话刚开始的，获取到的时间
    private long time;
    /**
     * Route chosen by the last check: empty before any, then the default label, CallBack, XsAxb or
     * Sip.
     */
    private String isCallType = "";
    private String xsAxbBindId;

    @Override
    protected void onPause() {
        super.onPause();
        leads_map.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        leads_map.onSaveInstanceState(outState);
    }



    /**
     * Normal route settings from the last route check, or null when the response had none.
     */
    SjtxFiltrationBean.CustomDataDTO.NormalDTO normalDTO;
    private String sipBindId;
    private String sipNumber;


    private boolean linphone_CallReleased_Type = false;

    /**
     * Only request 12, the label picker, is handled. It expects a result intent carrying a
     * non-null label extra; a null intent or label throws here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("aaa", "fragment中的onActivityResult回调" + requestCode);
        switch (requestCode) {
            case 12:
                 label = data.getStringExtra("label");
                Log.e("aaa","获取到的标签:"+label);
                list_label.clear();
                // A blank result clears the chips and shows the hint again; otherwise the text is
                // split on commas, so "a,b" gives two chips.
                if(!label.trim().isEmpty()){
                    String[] split = label.split(",");
                    for (int i = 0; i < split.length; i++) {
                        list_label.add(split[i]);
                    }
                }
                if(list_label.size()>0){
                    hint_text.setVisibility(View.GONE);
                    recyclerview_label.setVisibility(View.VISIBLE);
                    CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, ThreadDetailActivity.this);
                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ThreadDetailActivity.this);
                    recyclerview_label.setLayoutManager(layoutManager);
                    recyclerview_label.setAdapter(callLabelAdapter);
                    // Tapping a chip reopens the picker with the same request code, so a new
                    // result replaces the whole label list.
                    callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(ThreadDetailActivity.this, CheckLabelActivity.class);
                            startActivityForResult(intent, 12);
                        }
                    });
                }else{
                    hint_text.setVisibility(View.VISIBLE);
                    recyclerview_label.setVisibility(View.GONE);
                }

                break;

        }
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 upper-case hex characters, two per digest byte, or
     * an empty string if hashing fails.
     */
    public static final String MD5(String s) { //MD5加密
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte widens to an int with sign extension, so the shift is masked with 0xf.
                // For byte 0xAB, -85, the high nibble gives 0xA and the low nibble 0xB, producing
                // "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * "leads" or "shop" from the intent; initView chooses which detail layout and response class
     * to request from it.
     */
    private String type;
}
