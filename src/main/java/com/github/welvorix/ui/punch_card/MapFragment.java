/*
 * Shows the clock-in map: the camera jumps once to the device's first successful location fix, and
 * the user's work-site condition is fetched from "/api/app/getCondition" when the view is built
 * and again on each matching EventBus message. A successful response fills the start and end time
 * labels, redraws a marker and a radius circle at the work coordinates, and, when those
 * coordinates are non-zero, reverse-geocodes them into the punch location label. All drawing goes
 * through the shared aMap field, and MapView lifecycle calls are passed through from the
 * fragment's own callbacks.
 */
package com.github.welvorix.ui.punch_card;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.welvorix.bean.GetCondition_Bean;
import com.github.welvorix.mvp.base.BaseFragment33;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter results come back through onSuccess and onError, and reverse-geocoding results come
 * back through onRegeocodeSearched because initView registers this fragment with geocoderSearch.
 */
public class MapFragment extends BaseFragment33 implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.rl_location_set)
    RelativeLayout rl_location_set;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.punch_location)
    TextView punch_location;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    /**
     * Written only by a successful fix in mLocationListener, so it and longitude and latitude
     * always describe the same fix.
     */
    private long location_time;
    private String addressName;
    private double longitude;
    private double latitude;
    /**
     * True until the first successful fix has moved the camera, then false for the rest of the
     * fragment's life.
     */
    private boolean isblue_loacation = true;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;
    /**
     * Boxed values from the server response, compared with 0 in onSuccess through unboxing.
     */
    private Double longitude_work;
    private Double latitude_work;
    private String startTime;
    private String endTime;
    /**
     * Circle radius around the work site, passed to CircleOptions.radius, which AMap reads as
     * meters.
     */
    private Integer range;
    private MarkerOptions markerOption;
    private AMap aMap;
    private Circle circle;
    private Marker marker;
    private String    endLabel;
    /**
     * 定位自身经纬度
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {

                // Only a successful fix updates the stored time and coordinates. On any other code
                // the previous fix stays and the error is only logged.
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                    //可在其中解析amapLocation获取相应内容
                    location_time = amapLocation.getTime();

                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    // Later fixes still update the stored coordinates but leave the camera where
                    // the user put it; zoom 15 is used for the first centering.
                    if (isblue_loacation) {
                        aMap = mapView.getMap();
                        LatLng latLng = new LatLng(latitude, longitude);    //定位一次，然后就不在定位自己的地点，避免总是回到用户当前位置
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
                        isblue_loacation = false;
                    }


                } else {

                    //定位失败
                    Log.e("aaa", "定位错误信息:" + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Only the exact string "地图" triggers a refetch, with the same userId parameters as initView;
     * any other posted String is ignored.
     */
    @Subscribe
    public void getS(String s) {
        if (s.equals("地图")) {
            Map<String, Object> parames = new HashMap<>();
            parames.put("userId", SPUtils.getStringFromSP("userid"));
            mPresenter.startgetInfoHavaToken("/api/app/getCondition", GetCondition_Bean.class, parames, "");
        }
    }

    @Override
    protected int Layout() {
        return R.layout.activity_map_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The guard stops a second registration if initView runs again on the same instance, since
        // EventBus rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        markerOption = new MarkerOptions();

        // MapView must get onCreate before getMap and before the style, location and blue-point
        // setup below use aMap.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        iniMapStyle();
        // Two location sources run side by side: the AMapLocationClient feeds mLocationListener
        // and the one-time camera move, while inibule_point turns on the map's own blue-dot layer.
        inilocation();
        inibule_point();
        Map<String, Object> parames = new HashMap<>();
        parames.put("userId", SPUtils.getStringFromSP("userid"));
        // The response arrives through onSuccess, or onError, which only shows the message in a
        // toast.
        mPresenter.startgetInfoHavaToken("/api/app/getCondition", GetCondition_Bean.class, parames, "");
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);

    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Only GetCondition_Bean results with non-null data are handled; anything else is ignored.
     */
    @Override
    public void onSuccess(Object result) {
        if (result instanceof GetCondition_Bean) {
            GetCondition_Bean bean = (GetCondition_Bean) result;
            GetCondition_Bean.DataDTO data = bean.getData();
            if (data != null) {

                longitude_work = data.getLongitude();
                latitude_work = data.getLatitude();
                startTime = data.getStartTime();
                endTime = data.getEndTime();
                // Zero in either coordinate is treated as "no work site set": with 30.49 and
                // 114.42 the set-location panel is hidden and the address is looked up, but with 0
                // in either one the panel stays visible and punch_location is not updated.
                if (latitude_work != 0 && longitude_work != 0) {
                    rl_location_set.setVisibility(View.GONE);
                    getAddress(new LatLonPoint(latitude_work, longitude_work));
                }


                start_time.setText(startTime);
                end_time.setText(endTime);
                range = data.getRange();
                //在指定位置画一个圆形的区域

                aMap.clear();

                // The marker and the circle below are drawn even when the coordinates are zero, at
                // whatever point they give.
                markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.compancy_ima2))
                        .position(new LatLng(latitude_work, longitude_work))
                        .draggable(true);    //设置Marker可拖动
                marker = aMap.addMarker(markerOption);
                // Same center as the marker; stroke and fill share one blue at alpha 100 of 255,
                // so the area stays see-through.
                CircleOptions circleOptions = new CircleOptions()
                        .center(new LatLng(latitude_work, longitude_work))
                        .radius(range)
                        .strokeColor(Color.argb(100, 1, 123, 255))
                        .fillColor(Color.argb(100, 1, 123, 255))
                        .strokeWidth(0.5f);
                circle = aMap.addCircle(circleOptions);
                circle.setHoleOptions(null);


            }

        }
    }
    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // The query searches within 200 meters of the point in AMap's own coordinate system; the
        // answer arrives later in onRegeocodeSearched, not as a return value.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求


    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * The label receives the formatted address with "附近" appended, so an address A is shown as
     * "A附近".
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any code other than success is shown raw in a toast.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // A result missing its address or formatted address counts as "no data" and leaves the
            // label unchanged.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                addressName =  regeocodeResult.getRegeocodeAddress().getFormatAddress()+ "附近";

                punch_location.setText(addressName);

                Log.e("aaa", "位置:" + addressName);


            } else {
                ToastUtils.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showToast("rCode:" + i);
        }


    }

    // 通过矩形的中心点和宽高，计算出矩形的四个点经纬度坐标，并返回点的集合，用于绘制矩形
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth));
        latLngList.add(new LatLng(center.latitude - halfHeight, center.longitude + halfWidth));
        latLngList.add(new LatLng(center.latitude + halfHeight, center.longitude + halfWidth));
        latLngList.add(new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
        return latLngList;
    }

    /**
     * Turns on only the locate-me button and the scale bar; other UI settings keep AMap defaults.
     */
    private void iniMapStyle() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true); // 是否显示定位按钮
        uiSettings.setScaleControlsEnabled(true); //是否显示比例尺
    }

    /**
     * Sets up a client in battery-saving mode with a 2-second interval, a 30-second network
     * timeout and cached fixes allowed, and starts it right away, so mLocationListener can fire as
     * soon as a fix is ready.
     */
    private void inilocation() {

        mLocationOption = new AMapLocationClientOption();
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        //设置定位参数
        mLocationClient.stopLocation();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//低功耗定位模式
        mLocationOption.setInterval(2 * 1000);//设置定位间隔，单位毫秒
        mLocationOption.setHttpTimeOut(30000);//设置联网超时时间,单位毫秒
        mLocationOption.setLocationCacheEnable(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocationLatest(true);
        //启动定位
        mLocationClient.startLocation();


    }

    /**
     * 初始化我的位置那个蓝点
     */
    private void inibule_point() {
        // Turns on the map's own location layer and updates it every 2 seconds, in a mode whose
        // dot rotates with the heading but does not pull the camera to the user, so that it does
        // not fight the one-time centering in mLocationListener.
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位

        // 设置定位蓝点的展示模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，单位为毫秒。

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝定的Style
    }

    @Override
    public void onMapClick(LatLng latLng) {
        double    la= latLng.latitude;
        double    lg = latLng.longitude;

        float    distance = AMapUtils.calculateLineDistance(new LatLng(30.488184136284723,114.42116482204861),new LatLng(30.688184136284722,114.42116482204861));
        Log.e("aaa", "距离是多少米:" + distance);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * 初始化AMap对象
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

}
