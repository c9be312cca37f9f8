/*
 * Shows the user's live position and the configured work location on an AMap map. initView sets up
 * the map, starts a location client that reports every two seconds, and sends a getCondition
 * request with the stored user id. onSuccess handles the GetCondition_Bean reply: it stores the
 * work coordinates, times and range, fills the time labels, and draws a marker and a range circle
 * at the work point. It also starts an asynchronous reverse geocode, and onRegeocodeSearched later
 * fills punch_location with the result. Location callbacks record only the latest fix, and they
 * move the camera once, on the first success.
 */
package com.github.welvorix.ui.punch_card;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Punch_Card_Map_Activity extends BaseActivity22 implements AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.punch_location)
    TextView punch_location;//位置
    @BindView(R.id.start_time)
    TextView start_time;//上班时间
    @BindView(R.id.end_time)
    TextView end_time;//下班时间
    private AMap aMap;
    /**
     * Stays true until the first successful fix, so the camera is centred once and later
     * two-second updates leave the user's panning alone.
     */
    private boolean isblue_loacation = true;
    /**
     * Used as the circle radius. A null value from the server would fail when it is unboxed in
     * onSuccess.
     */
    private Integer range;
    /**
     * Set only in onSuccess from the server reply; the marker, the circle and the geocode query
     * are all built from this point.
     */
    private Double latitude_work;
    private Double longitude_work;
    private Marker marker;
    private double latitude, longitude;//这是定位的当前经度与纬度
    private String addressName;//这是当前你的位置
    private AMapLocationClient mLocationClient;//声明一个实例
    private AMapLocationClientOption mLocationOption;
    private Circle circle;
    private String startTime;
    private String endTime;
    /**
     * Timestamp of the latest successful fix, taken from AMapLocation.getTime.
     */
    private long location_time;
    private String endLabel;

    /**
     * A null callback is ignored. A failed one is only logged with its code and info, so the last
     * good coordinates stay in place.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    location_time = amapLocation.getTime();
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    if (isblue_loacation) {
                        // getMap returns the map of the same MapView that initMap already used.
                        aMap = mapView.getMap();
                        LatLng latLng = new LatLng(latitude, longitude);
                        // Zoom level 17 is applied only on this first centring.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                        isblue_loacation = false;
                    }
                } else {
                    Log.e("aaa", "定位错误信息:" + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    private GeocodeSearch geocoderSearch;

    @Override
    protected int Layout() {
        return R.layout.activity_punch_card_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before its map is used. initMap must run
        // before the two helpers after it, because both of them dereference aMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        iniMapStyle();
        inilocation();
        inibule_point();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        // The reply arrives through onSuccess, or through onError on failure.
        mPresenter.startgetInfoHavaToken("/api/app/getCondition", GetCondition_Bean.class, map, "");

        // getAddress uses geocoderSearch, so it must be set by the time a reply reaches onSuccess.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

    }


    @Override
    protected void startCoding() {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        //点击地图的经纬度点
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        LatLng start = new LatLng(30.488184136284723, 114.42116482204861);
        LatLng end = new LatLng(30.688184136284722, 114.42116482204861);

        float distance2 = AMapUtils.calculateLineDistance(start, end);
        Log.e("aaa", "距离是多少米:" + distance2);
    }

    @Override
    public void onSuccess(Object data) {
        // Replies of any other type are ignored.
        if (data instanceof GetCondition_Bean) {
            GetCondition_Bean.DataDTO getCondition_bean = ((GetCondition_Bean) data).getData();
            longitude_work = getCondition_bean.getLongitude();
            latitude_work = getCondition_bean.getLatitude();
            startTime = getCondition_bean.getStartTime();
            endTime = getCondition_bean.getEndTime();

            // This only starts the lookup; the address text is set later in onRegeocodeSearched.
            getAddress(new LatLonPoint(latitude_work, longitude_work));
            start_time.setText(startTime);
            end_time.setText(endTime);
            range = getCondition_bean.getRange();
            MarkerOptions markerOption = new MarkerOptions();// 地图上的覆盖物（大头针标志）
            markerOption = new MarkerOptions();// 地图上的覆盖物（大头针标志）
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.compancy_ima2))
                    .position(new LatLng(latitude_work, longitude_work))
                    .draggable(true);// 设置是否可拖拽
            // Uses the aMap set in initMap. Only the marker reference is kept.
            marker = aMap.addMarker(markerOption);

            // The circle shows the allowed punch range around the work point. Its fill and stroke
            // share one blue with alpha 100 of 255, so the map stays visible underneath.
            CircleOptions circleOptions = new CircleOptions()
                    .center(new LatLng(latitude_work, longitude_work))
                    .radius(range)
                    .strokeColor(Color.argb(100, 1, 123, 255))
                    .fillColor(Color.argb(100, 1, 123, 255))
                    .strokeWidth(0.5f);
            circle = aMap.addCircle(circleOptions);
            // Passing null hole options leaves the circle solid, with no cut-outs.
            circle.setHoleOptions(null);


        }

    }

    @Override
    public void onError(String error) {
        // The server or network error text is shown to the user unchanged.
        ToastUtils.showToast(error);
    }

    /**
     * 发起逆地理编码请求
     */
    public void getAddress(final LatLonPoint latLonPoint) {

        //需要翻译的经纬度，范围，坐标类型
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                "autonavi");
        // 设置异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than success is shown to the user as is.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Each link of the result chain is checked, so a partial result shows the no-data
            // toast instead of throwing.
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The stored address is the formatted address with a fixed suffix appended.
                addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                punch_location.setText(addressName);
                Log.e("aaa", "位置:" + addressName);
            } else {
                ToastUtils.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showToast("rCode:" + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    // 绘制矩形的四个顶点
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        // Builds four corners in the order SW, SE, NE, NW, with half-sizes in degrees. halfHeight
        // shifts latitude and halfWidth shifts longitude. For example, centre (10, 20) with
        // halfWidth 1 and halfHeight 2 gives (8,19), (8,21), (12,21), (12,19).
        List<LatLng> rectangle = new ArrayList<>();
        rectangle.add(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth));
        rectangle.add(new LatLng(center.latitude - halfHeight, center.longitude + halfWidth));
        rectangle.add(new LatLng(center.latitude + halfHeight, center.longitude + halfWidth));
        rectangle.add(new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
        return rectangle;
    }

    private void iniMapStyle() {
        // Depends on aMap already being set by initMap.
        UiSettings mapSetting = aMap.getUiSettings();
        mapSetting.setMyLocationButtonEnabled(true);
        mapSetting.setScaleControlsEnabled(true);
    }

    private void inilocation() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.stopLocation();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 每隔2秒获取一次定位信息
        mLocationOption.setInterval(2000);
        // Network timeout in milliseconds, so a single request waits up to 30 s.
        mLocationOption.setHttpTimeOut(30000); // 设置联网超时最大等待时间
        mLocationOption.setLocationCacheEnable(true);// 是否启用缓存定位
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocationLatest(true);
        // From here on, results arrive at mLocationListener about every 2000 ms.
        mLocationClient.startLocation(); //启动定位
    }

    /**
     * Turns on the map's own location dot. It is separate from mLocationClient, which only feeds
     * the stored coordinates and the first camera move.
     */
    private void inibule_point() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationEnabled(true);
        // With this type the dot follows the position and rotates with heading, but the camera
        // stays where it is.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to receive lifecycle calls from its activity; onResume and onPause are
        // forwarded here, and onDestroy below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Updates are stopped before the client is destroyed, so the listener gets no more
        // callbacks once the activity is gone.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    private void initMap() {
        // The null check makes repeat calls reuse the existing map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
