package com.github.welvorix.mvp.model;

import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.contract.Contract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The presenters' model: each method sends its request through NetUtil22 (same base slots, authorization,
 * parsing and error text) and relays the outcome to the presenter's ModelCallBack.
 */
public class Model22 implements Contract.IModel {

    private final NetUtil22 net = NetUtil22.getInstance();

    private static NetUtil22.NetCallBack relay(Contract.ModelCallBack callBack) {
        return new NetUtil22.NetCallBack() {
            @Override
            public <T> void onSuccess(T t) {
                callBack.onSuccess(t);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        };
    }

    @Override
    public void getInfoToken(String url, Class cls, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).getInfoToken(url, Token), cls, relay(callBack));
    }

    @Override
    public void getInfo(String url, Class cls, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).getInfo(url), cls, relay(callBack));
    }

    @Override
    public void getInfo_S2(String url, Class cls, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).getInfo(url), cls, relay(callBack));
    }

    @Override
    public void getInfo_S3(String url, Class cls, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).getInfo(url), cls, relay(callBack));
    }

    @Override
    public void getInfo_S4(String url, Class cls, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).getInfo(url), cls, relay(callBack));
    }

    @Override
    public void getInfo_S5(String url, Class cls, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).getInfo(url), cls, relay(callBack));
    }

    @Override
    public void deleteInfoHava(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).deleteInfoHava(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void deleteInfoHava_S2(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).deleteInfoHava(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void deleteInfoHava_S3(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).deleteInfoHava(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void deleteInfoHava_S4(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).deleteInfoHava(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void deleteInfoHava_S5(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).deleteInfoHava(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void deleteInfoJson(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).deleteInfoJson(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void getInfoJsonToken(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).getInfoJsonToken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void patchInfoJsonToken(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).patchInfoJsontoken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void putInfoHava(String url, Class cls, String Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).putInfoHava(url, NetUtil22.json(Params), Token), cls, relay(callBack));
    }

    @Override
    public void putInfoHava_S2(String url, Class cls, String Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).putInfoHava(url, NetUtil22.json(Params), Token), cls, relay(callBack));
    }

    @Override
    public void putInfoHava_S3(String url, Class cls, String Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).putInfoHava(url, NetUtil22.json(Params), Token), cls, relay(callBack));
    }

    @Override
    public void putInfoHava_S4(String url, Class cls, String Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).putInfoHava(url, NetUtil22.json(Params), Token), cls, relay(callBack));
    }

    @Override
    public void putInfoHava_S5(String url, Class cls, String Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).putInfoHava(url, NetUtil22.json(Params), Token), cls, relay(callBack));
    }

    @Override
    public void putInfoHavaMap(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).putInfoHavaMap(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoHava(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void postInfoHava_S2(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).postInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void postInfoHava_S3(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).postInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void postInfoHava_S4(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).postInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void postInfoHava_S5(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).postInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void postInfoHava1(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoHava1(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoHava1_S2(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).postInfoHava1(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoHava1_S3(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).postInfoHava1(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoHava1_S4(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).postInfoHava1(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoHava1_S5(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).postInfoHava1(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void getInfoHava(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).getInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void getInfoHava_S2(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).getInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void getInfoHava_S3(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).getInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void getInfoHava_S4(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).getInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void getInfoHava_S5(String url, Class cls, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).getInfoHava(url, Params), cls, relay(callBack));
    }

    @Override
    public void getInfoHavaToken(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).getInfoToken(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void getInfoHavaToken_S2(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).getInfoToken(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void getInfoHavaToken_S3(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).getInfoToken(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void getInfoHavaToken_S4(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).getInfoToken(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void getInfoHavaToken_S5(String url, Class cls, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).getInfoToken(url, Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoFile(String url, Class cls, File file, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoFile(url, NetUtil22.filePart(file), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoFile_S2(String url, Class cls, File file, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).postInfoFile(url, NetUtil22.filePart(file), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoFile_S3(String url, Class cls, File file, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).postInfoFile(url, NetUtil22.filePart(file), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoFile_S4(String url, Class cls, File file, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).postInfoFile(url, NetUtil22.filePart(file), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoFile_S5(String url, Class cls, File file, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).postInfoFile(url, NetUtil22.filePart(file), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoFileHeader(String url, Class cls, Map<String, Object> Header, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postFileHeader(url, Params, Header), cls, relay(callBack));
    }

    @Override
    public void postInfoJson(String url, Class cls, String Json, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoJson(url, NetUtil22.json(Json)), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonToken(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoJsonToken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoJson_S2(String url, Class cls, String Json, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).postInfoJson(url, NetUtil22.json(Json)), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonToken_S2(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S2).postInfoJsonToken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoJson_S3(String url, Class cls, String Json, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).postInfoJson(url, NetUtil22.json(Json)), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonToken_S3(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S3).postInfoJsonToken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoJson_S4(String url, Class cls, String Json, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).postInfoJson(url, NetUtil22.json(Json)), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonToken_S4(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).postInfoJsonToken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoJson_S5(String url, Class cls, String Json, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).postInfoJson(url, NetUtil22.json(Json)), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonToken_S5(String url, Class cls, String Json, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S5).postInfoJsonToken(url, NetUtil22.json(Json), Token), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonMapToken(String url, Class cls, String Json, Map<String, Object> Params, String Token, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoJsonMapToken(url, NetUtil22.json(Json), Params, Token), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonMapToken_S1(String url, Class cls, String Json, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S1).postInfoJsonMapTokenXuserid(url, NetUtil22.json(Json), Params), cls, relay(callBack));
    }

    @Override
    public void postInfoJsonMapToken_S4(String url, Class cls, String Json, Map<String, Object> Params, Contract.ModelCallBack callBack) {
        net.request(net.api(Constant22.BASE_S4).postInfoJsonMapTokenXuserid(url, NetUtil22.json(Json), Params), cls, relay(callBack));
    }

    @Override
    public void postInfoListFile_S2(String url, Class cls, List<File> listfile, Map<String, RequestBody> map, String Token, Contract.ModelCallBack callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : listfile) {
            parts.add(NetUtil22.filePart(file));
        }
        net.request(net.api(Constant22.BASE_S2).postInfoListFile(url, parts, map, Token), cls, relay(callBack));
    }
}
