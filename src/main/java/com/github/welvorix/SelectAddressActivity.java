/*
 * Map-based location picker: the user pans an AMap view or searches nearby places, and the chosen
 * coordinates and address are returned to the caller as the activity result. Camera moves drive
 * the flow. onCameraChangeFinish stores the map centre in mLatitude/mLongitude, moves the marker
 * and starts a reverse geocode whose callback fills addressName. Keyword searches run a POI search
 * around the starting point and list the hits in the RecyclerView; tapping one moves the camera,
 * which again passes through onCameraChangeFinish. A separate location client keeps the latest
 * device fix for the locate button, and lifecycle calls are forwarded to the MapView.
 */
package com.github.welvorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.github.welvorix.adapter.ShowAddressAdapter;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.ContextUtils;
import com.github.welvorix.utils.ConvertUtils;
import com.github.welvorix.utils.LogUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.List;

public class SelectAddressActivity extends BaseActivity22 implements View.OnClickListener, PoiSearch.OnPoiSearchListener, AMapLocationListener,AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.mapview)
    MapView mapview;
    /**
     * Set once in initMap; initMap checks for null so the map is not set up twice.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    public static final String TAG = "SelectAddressActivity";

    @BindView(R.id.location_ll)
    LinearLayout location_ll;
    @BindView(R.id.select_ll)
    LinearLayout select_ll;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.lng)
    TextView lng;
    @BindView(R.id.lat)
    TextView lat;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GeocodeSearch geocoderSearch;
    /**
     * Added on the first finished camera move and repositioned after that, so there is at most one
     * marker.
     */
    private Marker marker;
    /**
     * Map centre after the last finished camera move. Both stay 0 until then, and onClick reads 0
     * in either one as no location chosen yet.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Formatted address plus a "nearby" suffix from the last successful reverse geocode; null
     * until one succeeds.
     */
    private String addressName;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private ShowAddressAdapter adapter;
    /**
     * The last non-empty POI result; adapter positions index into this list.
     */
    private List<PoiItem> poiItems;

    private String latitude;//纬度
    private String longitude;//经度
    /**
     * Starting point built from the intent extras; it is the POI search centre and the place the
     * locate button toggles back to.
     */
    private LatLng initLatLng;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Latest successful fix from the location client; null until the first one arrives.
     */
    private AMapLocation amapLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity's onCreate and saved state forwarded; the matching resume,
        // pause, save and destroy forwards are further down.
        mapview.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected int Layout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void startCoding() {
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first because the listeners, geocoder and camera calls below all need aMap.
        initMap();

        back.setOnClickListener(this);
        delete.setOnClickListener(this);
        location_ll.setOnClickListener(this);
        select_ll.setOnClickListener(this);
        search.setOnClickListener(this);

        Text_Search_Utils.textChangedListener(search_et, delete);

        // Any editor action, such as the keyboard's search key, starts a POI search with the
        // current text. Returning false leaves the event unconsumed.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String search_keyword=""+search_et.getText();
                initSearch(search_keyword);
                return false;
            }
        });

        // Sets the clear button's starting visibility from whether the box already holds text.
        if (TextUtils.isEmpty(search_et.getText())){
            delete.setVisibility(View.GONE);
        }else{
            delete.setVisibility(View.VISIBLE);
        }


        // Reverse-geocode results are delivered to onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initAdapter();
        initRecyclerView();

        // The caller must pass "latitude" and "longitude" as decimal strings; a missing or
        // non-numeric extra makes Double.valueOf throw and the screen fails to open.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        initLatLng =new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        // Centres the map on the starting point at zoom 15. When the move finishes,
        // onCameraChangeFinish records it as the picked location.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initLatLng, 15));

    }

    private void initRecyclerView() {
        // Vertical list with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter=new ShowAddressAdapter(this);
        adapter.setOnClickListener(new ShowAddressAdapter.OnClickListener() {
            @Override
            public void clickListener(int position) {
                recyclerView.setVisibility(View.GONE);
                // The position indexes poiItems, so the adapter must be showing the same list that
                // onPoiSearched stored.
                LatLonPoint latLonPoints=poiItems.get(position).getLatLonPoint();
                LatLng initLatLng =new LatLng(latLonPoints.getLatitude(), latLonPoints.getLongitude());
                // This camera move ends in onCameraChangeFinish, which makes the tapped place the
                // picked location and geocodes it.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initLatLng, 15));
            }
        });
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapview.getMap();
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setZoomControlsEnabled(true);
            // Uses the latitude and longitude strings unless either is empty, "0" or "0.0";
            // otherwise it falls back to fixed coordinates.
            if (!TextUtils.isEmpty(latitude) && !"0".equals(latitude) && !"0.0".equals(latitude)
                    && !TextUtils.isEmpty(longitude) && !"0".equals(longitude) && !"0.0".equals(longitude)) {
                ConvertUtils.gps84_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
            }else{
                ConvertUtils.gps84_To_Gcj02(31.743693, 120.549551);
            }

            Log.e("aaa","latitude111111:"+latitude);
            Log.e("aaa","longitude111111:"+longitude);
            aMap.setMapTextZIndex(2);
            aMap.setOnCameraChangeListener(this);

            // Separate from the map's own location layer; its fixes only feed amapLocation for the
            // locate button and arrive in onLocationChanged.
            mlocationClient = new AMapLocationClient(ContextUtils.getContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(2000);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);


            //启动定位
            mlocationClient.startLocation();

        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves MapView state alongside the activity's own.
        mapview.onSaveInstanceState(outState);
    }

    private void initSearch(String keyWord) {
        // The city is left empty as well.
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        poiSearch = new PoiSearch(this, query);
        // Searches within 5000 m of initLatLng, not the current camera centre, so panning the map
        // does not move the search area. Results arrive in onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(initLatLng.latitude, initLatLng.longitude), 5000));//设置周边搜索的中心点以及区域
        poiSearch.setOnPoiSearchListener(this);//设置数据返回的监听器
        poiSearch.searchPOIAsyn();//开始搜索
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Only successful fixes replace the stored one, so a failed update leaves the
                // previous fix in use.
                amapLocation =aMapLocation;
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapview.onResume();
        // Location restarts on every resume and stops in onPause, so no updates are taken while
        // the screen is hidden.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The MapView and the location client are released before super.onDestroy.
        mapview.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // If no reverse geocode has succeeded yet, addressName is null and is sent as the
                // text "null". The coordinates go out as decimal strings, such as 31.5 becoming
                // "31.5".
                if (mLongitude == 0 || mLatitude == 0){
                    ToastUtils.showToast("请选择位置");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("mLongitude",""+mLongitude);
                    intent.putExtra("mLatitude",""+mLatitude);
                    intent.putExtra("addressName",""+addressName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.select_ll:
                ToastUtils.showToast("移动地图选点");
                break;
            case R.id.search:
                // Gives the same result as the back button.
                if (mLongitude == 0 || mLatitude == 0){
                    ToastUtils.showToast("请选择位置");
                    return;
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("mLongitude",""+mLongitude);
                    intent.putExtra("mLatitude",""+mLatitude);
                    intent.putExtra("addressName",""+addressName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.location_ll:
                // Works as a toggle. If the camera is already within 0.000001 degrees of the fix
                // on both axes, for example 31.0000005 against 31.0 (difference 5e-7), it returns
                // to initLatLng; otherwise it moves to the fix.
                if (amapLocation!=null){
                    //已在当前定位处时回到初始坐标，否则移到当前定位
                    LatLng latLng =new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                    LatLng cameraPositionLatLng=aMap.getCameraPosition().target;
                    if (Math.abs(cameraPositionLatLng.latitude-latLng.latitude)<0.000001&&Math.abs(cameraPositionLatLng.longitude-latLng.longitude)<0.000001){
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initLatLng, 15));
                    }else{
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    }
                }else{
                    ToastUtils.showToast("定位中，请稍后再试");
                }
                break;
            case R.id.delete:
                search_et.setText("");
                break;
        }
    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("address",addressName);
        Log.e("aaa","位置"+addressName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Shows the formatted address with "nearby" appended when one comes back. A missing
        // address or any non-success code only shows a toast and keeps the previous addressName.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                        + "附近";
                Log.e("aaa", "addressName:" + addressName);
                location.setText(addressName);
            } else {
                ToastUtils.showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            // Shows the raw result code when the request fails.
            ToastUtils.showToast("rCode:" + i);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every finished camera move, from panning or code, makes the new centre the picked
        // location.
        final LatLng latLng = cameraPosition.target;
        mLatitude = latLng.latitude;
        mLongitude = latLng.longitude;
        lng.setText(String.format("经度：%s", mLongitude));
        lat.setText(String.format("纬度：%s", mLatitude));
        // The marker is created on the first call and only moved afterwards.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_ima))
                    .draggable(true));
        } else {
            marker.setPosition(latLng);
        }

        getAddress(new LatLonPoint(mLatitude, mLongitude));
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        // The result arrives later in onRegeocodeSearched. Each callback overwrites addressName,
        // so the last one to arrive sets the value that is returned.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failure code or a null result shows the code and leaves the list unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            ToastUtils.showToast("rCode:" + i);
            return;
        }
        List<PoiItem> items = poiResult.getPois();
        // An empty hit list shows a toast and keeps the previous poiItems and list.
        if (items.size() == 0) {
            ToastUtils.showToast("没有查询到结果");
            return;
        }
        // A non-empty result replaces poiItems and shows the list with the new hits.
        poiItems = items;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setData(this,poiItems);

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Only logs the single POI returned by a detail search.
        LogUtils.debug(TAG, poiItem.toString());//打印搜索的其中某个poi信息
    }

}
