/*
 * Defines the interfaces of a model–view–presenter request layer: a generic view that receives
 * either an error message or a success value, a model whose methods each take a URL, a Class and a
 * trailing ModelCallBack, a presenter whose start methods take the same arguments without the
 * callback, and the callback itself. Each IPresenter method has an IModel counterpart with
 * identical leading parameters, so a presenter can pass its arguments straight through and supply
 * its own callback. Every model and presenter method returns void, so results travel only through
 * onSuccess or onError. The request methods form families that differ by body form (none, Map,
 * JSON string, File, file list), by whether a token is passed, and by an _S suffix that in most
 * families leaves the parameter list unchanged.
 */
package com.github.welvorix.mvp.contract;

import com.github.welvorix.mvp.base.BaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Interfaces nested in an interface are implicitly public and static, so implementers name them as
 * Contract.IView, Contract.IModel and so on.
 */
public interface Contract {

    /**
     * T is the type of the success payload; extending BaseView means a view must also implement
     * whatever BaseView declares.
     */
    interface IView<T> extends BaseView {
        /**
         * The failure path carries only a message string, so no status code or exception object
         * reaches the view through this method.
         */
        void onError(String msg);

        void onSuccess(T t);
    }

    /**
     * Every method takes ModelCallBack as a raw type, so the compiler does not tie the value
     * passed to onSuccess to cls; a mismatch shows up only at run time as a ClassCastException in
     * a typed callback.
     */
    interface IModel {
        /**
         * The only getInfo-named method that takes a token; the getInfo family below it takes just
         * url and cls.
         */
        void getInfoToken(String url, Class cls, String token, ModelCallBack callBack);

        void getInfo(String url, Class cls, ModelCallBack callBack);

        void getInfo_S2(String url, Class cls, ModelCallBack callBack);

        void getInfo_S3(String url, Class cls, ModelCallBack callBack);

        void getInfo_S4(String url, Class cls, ModelCallBack callBack);

        void getInfo_S5(String url, Class cls, ModelCallBack callBack);

        /**
         * Parameters come as a Map with Object values plus a Token; the _S2 to _S5 methods below
         * repeat this exact signature.
         */
        void deleteInfoHava(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void deleteInfoHava_S2(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void deleteInfoHava_S3(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void deleteInfoHava_S4(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void deleteInfoHava_S5(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        /**
         * deleteInfoJson, getInfoJsonToken and patchInfoJsonToken share one shape, a prebuilt JSON
         * string plus a token, and have no suffixed variants.
         */
        void deleteInfoJson(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        void getInfoJsonToken(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        void patchInfoJsonToken(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        /**
         * Params is a single String here, unlike putInfoHavaMap below, so a caller of this family
         * must encode its parameters into text first.
         */
        void putInfoHava(String url, Class cls, String Params, String Token, ModelCallBack callBack);

        void putInfoHava_S2(String url, Class cls, String Params, String Token, ModelCallBack callBack);

        void putInfoHava_S3(String url, Class cls, String Params, String Token, ModelCallBack callBack);

        void putInfoHava_S4(String url, Class cls, String Params, String Token, ModelCallBack callBack);

        void putInfoHava_S5(String url, Class cls, String Params, String Token, ModelCallBack callBack);

        void putInfoHavaMap(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        /**
         * This family takes no token; the postInfoHava1 family below is identical except for a
         * trailing Token argument.
         */
        void postInfoHava(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoHava_S2(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoHava_S3(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoHava_S4(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoHava_S5(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoHava1(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void postInfoHava1_S2(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void postInfoHava1_S3(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void postInfoHava1_S4(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void postInfoHava1_S5(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        /**
         * The presenter counterparts of this family are spelled startgetInofHava, so a text search
         * for getInfoHava does not find them.
         */
        void getInfoHava(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void getInfoHava_S2(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void getInfoHava_S3(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void getInfoHava_S4(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        void getInfoHava_S5(String url, Class cls, Map<String, Object> Params, ModelCallBack callBack);

        /**
         * Same Map parameters as getInfoHava with an added Token, again in five variants of one
         * signature.
         */
        void getInfoHavaToken(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void getInfoHavaToken_S2(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void getInfoHavaToken_S3(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void getInfoHavaToken_S4(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void getInfoHavaToken_S5(String url, Class cls, Map<String, Object> Params, String Token, ModelCallBack callBack);

        /**
         * A single File plus a token; the _S2 to _S5 methods keep this shape.
         */
        void postInfoFile(String url, Class cls, File file, String Token, ModelCallBack callBack);

        /**
         * Breaks the file pattern: it takes no File and no token, only separate header and
         * parameter maps.
         */
        void postInfoFileHeader(String url, Class cls, Map<String, Object> Header, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoFile_S2(String url, Class cls, File file, String Token, ModelCallBack callBack);

        void postInfoFile_S3(String url, Class cls, File file, String Token, ModelCallBack callBack);

        void postInfoFile_S4(String url, Class cls, File file, String Token, ModelCallBack callBack);

        void postInfoFile_S5(String url, Class cls, File file, String Token, ModelCallBack callBack);

        void postInfoJson(String url, Class cls, String Json, ModelCallBack callBack);

        /**
         * Combines a JSON string and a Map with a Token, while postInfoJsonMapToken_S1 and _S4
         * drop the Token, so those two are not suffix-only copies of this method.
         */
        void postInfoJsonMapToken(String url, Class cls, String Json, Map<String, Object> Params, String Token, ModelCallBack callBack);

        void postInfoJsonMapToken_S1(String url, Class cls, String Json, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoJsonToken(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        /**
         * The JSON methods alternate between a tokenless form and a Token form for each suffix
         * from _S2 to _S5.
         */
        void postInfoJson_S2(String url, Class cls, String Json, ModelCallBack callBack);

        void postInfoJsonToken_S2(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        void postInfoJson_S3(String url, Class cls, String Json, ModelCallBack callBack);

        void postInfoJsonToken_S3(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        void postInfoJson_S4(String url, Class cls, String Json, ModelCallBack callBack);

        void postInfoJsonMapToken_S4(String url, Class cls, String Json, Map<String, Object> Params, ModelCallBack callBack);

        void postInfoJsonToken_S4(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        void postInfoJson_S5(String url, Class cls, String Json, ModelCallBack callBack);

        void postInfoJsonToken_S5(String url, Class cls, String Json, String Token, ModelCallBack callBack);

        /**
         * Exists only as _S2 with no unsuffixed form; the caller supplies a list of files and an
         * OkHttp RequestBody map.
         */
        void postInfoListFile_S2(String url, Class cls, List<File> listfile, Map<String, RequestBody> map, String Token, ModelCallBack callBack);
    }

    /**
     * No method here takes a callback or returns a value, so any result can reach the view only
     * through state the implementation keeps itself.
     */
    interface IPresenter {
        /**
         * Each start method corresponds to the IModel method named without the start prefix and
         * takes its arguments minus the callback.
         */
        void startgetInfoToken(String url, Class cls, String token);

        void startgetInfo(String url, Class cls);

        void startgetInfo_S2(String url, Class cls);

        void startgetInfo_S3(String url, Class cls);

        void startgetInfo_S4(String url, Class cls);

        void startgetInfo_S5(String url, Class cls);

        /**
         * Token is passed explicitly per call, as in the model, so the presenter interface holds
         * no token of its own.
         */
        void startdeleteInfoHava(String url, Class cls, Map<String, Object> Params, String Token);


        void startdeleteInfoHava_S2(String url, Class cls, Map<String, Object> Params, String Token);

        void startdeleteInfoHava_S3(String url, Class cls, Map<String, Object> Params, String Token);

        void startdeleteInfoHava_S4(String url, Class cls, Map<String, Object> Params, String Token);

        void startdeleteInfoHava_S5(String url, Class cls, Map<String, Object> Params, String Token);

        void startdeleteInfoJson(String url, Class cls, String Json, String Token);

        void startgetInfoJsonToken(String url, Class cls, String Json, String Token);

        void startpatchInfoJsonToken(String url, Class cls, String Json, String Token);

        void startputInfoHava(String url, Class cls, String Params, String Token);

        void startputInfoHava_S2(String url, Class cls, String Params, String Token);

        void startputInfoHava_S3(String url, Class cls, String Params, String Token);

        void startputInfoHava_S4(String url, Class cls, String Params, String Token);

        void startputInfoHava_S5(String url, Class cls, String Params, String Token);

        void startputInfoHavaMap(String url, Class cls, Map<String, Object> Params, String Token);

        void startpostInfoHava(String url, Class cls, Map<String, Object> Params);

        void startpostInfoHava_S2(String url, Class cls, Map<String, Object> Params);

        void startpostInfoHava_S3(String url, Class cls, Map<String, Object> Params);

        void startpostInfoHava_S4(String url, Class cls, Map<String, Object> Params);

        void startpostInfoHava_S5(String url, Class cls, Map<String, Object> Params);

        void startpostInfoHava1(String url, Class cls, Map<String, Object> Params, String Token);

        void startpostInfoHava1_S2(String url, Class cls, Map<String, Object> Params, String Token);

        void startpostInfoHava1_S3(String url, Class cls, Map<String, Object> Params, String Token);

        void startpostInfoHava1_S4(String url, Class cls, Map<String, Object> Params, String Token);

        void startpostInfoHava1_S5(String url, Class cls, Map<String, Object> Params, String Token);

        /**
         * Matches getInfoHava in IModel despite the different spelling of the name.
         */
        void startgetInofHava(String url, Class cls, Map<String, Object> Params);

        void startgetInofHava_S2(String url, Class cls, Map<String, Object> Params);

        void startgetInofHava_S3(String url, Class cls, Map<String, Object> Params);

        void startgetInofHava_S4(String url, Class cls, Map<String, Object> Params);

        void startgetInofHava_S5(String url, Class cls, Map<String, Object> Params);

        void startgetInfoHavaToken(String url, Class cls, Map<String, Object> Params, String Token);

        void startgetInfoHavaToken_S2(String url, Class cls, Map<String, Object> Params, String Token);

        void startgetInfoHavaToken_S3(String url, Class cls, Map<String, Object> Params, String Token);

        void startgetInfoHavaToken_S4(String url, Class cls, Map<String, Object> Params, String Token);

        void startgetInfoHavaToken_S5(String url, Class cls, Map<String, Object> Params, String Token);

        void startpostInfoFile(String url, Class cls, File file, String token);

        /**
         * Mirrors postInfoFileHeader: header and parameter maps only, with no file or token
         * argument.
         */
        void startpostInfoFileHeader(String url, Class cls, Map<String, Object> Header, Map<String, Object> Params);

        void startpostInfoFile_S2(String url, Class cls, File file, String token);

        void startpostInfoFile_S3(String url, Class cls, File file, String token);

        void startpostInfoFile_S4(String url, Class cls, File file, String token);

        void startpostInfoFile_S5(String url, Class cls, File file, String token);

        void startpostInfoJson(String url, Class cls, String Json);

        void startpostInfoJsonMapToken(String url, Class cls, String Json, Map<String, Object> Params, String Token);
        /**
         * The _S1 and _S4 variants take no Token, matching their model counterparts rather than
         * the Token form above.
         */
        void startpostInfoJsonMapToken_S1(String url, Class cls, String Json, Map<String, Object> Params);
        void startpostInfoJsonMapToken_S4(String url, Class cls, String Json, Map<String, Object> Params);

        void startpostInfoJsonToken(String url, Class cls, String Json, String Token);

        void startpostInfoJson_S2(String url, Class cls, String Json);

        void startpostInfoJsonToken_S2(String url, Class cls, String Json, String Token);

        void startpostInfoJson_S3(String url, Class cls, String Json);

        void startpostInfoJsonToken_S3(String url, Class cls, String Json, String Token);

        void startpostInfoJson_S4(String url, Class cls, String Json);

        void startpostInfoJsonToken_S4(String url, Class cls, String Json, String Token);

        void startpostInfoJson_S5(String url, Class cls, String Json);

        void startpostInfoJsonToken_S5(String url, Class cls, String Json, String Token);

        /**
         * The only presenter method whose signature uses an OkHttp type, so callers of it depend
         * on okhttp3 directly.
         */
        void startpostInfoListFile_S2(String url, Class cls, List<File> listfile, Map<String, RequestBody> map, String Token);
    }

    /**
     * Declares the same two methods with the same parameter types as IView, so a result received
     * here can be handed to a view without conversion.
     */
    interface ModelCallBack<T> {
        void onSuccess(T t);

        /**
         * As in IView, an error carries only a message string.
         */
        void onError(String msg);
    }
}
