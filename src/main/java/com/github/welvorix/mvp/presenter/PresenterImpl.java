/*
 * Relays each request from a view to a model and carries each outcome back to the view. Every
 * public method passes its arguments unchanged to a matching model method, together with a new
 * anonymous Contract.ModelCallBack. That callback forwards onSuccess or onError to getView(), but
 * only while getView() returns non-null. The model field is the only state here and is set by
 * initModel, so initModel must have run before any start method is called; otherwise the call
 * throws NullPointerException. All methods share one view, whose onSuccess(Object) and
 * onError(String) receive results from every kind of request alike.
 */
package com.github.welvorix.mvp.presenter;

import com.github.welvorix.mvp.base.BasePresenter22;
import com.github.welvorix.mvp.contract.Contract;
import com.github.welvorix.mvp.model.Model22;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Adds no logic beyond forwarding. Every override builds the same two-branch callback, so any
 * change to how results reach the view must be repeated in each method body.
 */
public class PresenterImpl extends BasePresenter22 {
    /**
     * Holds the object that does the work behind every start method. It is typed as the
     * Contract.IModel interface, so only the Model22 choice in initModel ties this class to one
     * implementation. The field is public and non-final, so outside code can replace it, and later
     * start calls then go to the replacement.
     */
    public Contract.IModel model;


    /**
     * Creates a new Model22 on each call and drops any earlier model. Callbacks already handed to
     * an earlier model stay bound to this presenter, so they still consult this presenter's
     * getView().
     */
    @Override
    protected void initModel() {
        model = new Model22();
    }

    /**
     * Passes url and clazz straight to model.getInfo. Nothing here reads clazz, so whatever it is
     * used for happens in the model. The method returns nothing; its outcome comes only through
     * the callback, whenever the model calls it.
     */
    @Override
    public void startgetInfo(String url, Class clazz) {
        // The anonymous callback captures this presenter, not a fixed view. It therefore looks up
        // the view at the moment the model reports back, not when the request was started.
        model.getInfo(url,clazz,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Because of this null check, a result that arrives while getView() returns null
                // is dropped. Nothing retries or queues it, so the view never learns of it.
                if(getView() != null){
                    getView().onSuccess(object);
                }
            }

            // Errors reach the view only as the message string the model supplies; this layer
            // passes on no exception object or status code.
            @Override
            public void onError(String msg) {
                // Uses the same guard as the success branch: with no view, the error is discarded
                // without any trace.
                if(getView() != null){
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Adds an authorization string, passed as the third argument after url and clazz. This class
     * neither checks nor alters it, so a null or empty value reaches the model as is.
     */
    @Override
    public void startgetInfoToken(String url, Class clazz, String authorization) {
        // The argument order follows the signature exactly: url, clazz, authorization, then the
        // callback.
        model.getInfoToken(url, clazz, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The result is handed on as the plain Object the model produced. The view has to
                // cast or inspect it, because nothing here narrows its type.
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                // Any string the model reports, including null, is passed on as it is.
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The public name is spelled startgetInofHava but it calls model.getInfoHava, so a search for
     * one spelling will not find the other. The same Parems Map object reaches the model; nothing
     * here copies or checks it, so an empty or null map is forwarded as given.
     */
    @Override
    public void startgetInofHava(String url, Class clazz, Map<String, Object> Parems) {
        // The callback is created anew for each call, so several requests can be in flight at
        // once. Each request reports independently and in whatever order the model calls back.
        model.getInfoHava(url, clazz, Parems, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                // The view receives this message through the same onError it uses for every other
                // request, so it cannot tell from the call alone which request failed.
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Takes two String inputs in a row, json and then authorization, and forwards them in that
     * order. Swapping them at a call site still compiles, so the order must be checked by eye.
     */
    @Override
    public void startgetInfoJsonToken(String url, Class clazz, String json, String authorization) {
        // json goes to getInfoJsonToken as the third argument and authorization as the fourth,
        // matching the parameter list.
        model.getInfoJsonToken(url, clazz, json, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Combines the Parems map with an authorization string. The map comes before the token, and
     * both are forwarded unchanged to getInfoHavaToken.
     */
    @Override
    public void startgetInfoHavaToken(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.getInfoHavaToken(url, clazz, Parems, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The view is looked up again here, not cached from the request, so a view that
                // was set after the request began still receives the result.
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Sends only url, clazz and the Parems map to postInfoHava. No authorization value is
     * involved, unlike startpostInfoHava1 just below.
     */
    @Override
    public void startpostInfoHava(String url, Class clazz, Map<String, Object> Parems) {
        model.postInfoHava(url, clazz, Parems, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Same inputs as startpostInfoHava plus a trailing authorization string. Both are forwarded to
     * model.postInfoHava1 in the order they are received.
     */
    @Override
    public void startpostInfoHava1(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.postInfoHava1(url, clazz, Parems, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Takes two Map<String, Object> parameters, file first and Parems second, and keeps that order
     * in the call. Since both have the same type, exchanging them at a call site compiles without
     * warning.
     */
    @Override
    public void startpostInfoFileHeader(String url, Class clazz, Map<String, Object> file, Map<String, Object> Parems) {

        // Unlike most methods here, the call sits after a blank line. Its behaviour is the same
        // forwarding pattern as everywhere else.
        model.postInfoFileHeader(url, clazz, file, Parems, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Despite sharing its stem with the map-based methods, this one takes a json String plus an
     * authorization string and hands both to putInfoHava.
     */
    @Override
    public void startputInfoHava(String url, Class clazz, String json, String authorization) {
        model.putInfoHava(url, clazz, json, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });

    }

    /**
     * The map counterpart of startputInfoHava: the body goes as a Parems map, followed by the
     * authorization string.
     */
    @Override
    public void startputInfoHavaMap(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.putInfoHavaMap(url, clazz, Parems, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Forwards a Parems map and an authorization string to deleteInfoHava. A view that needs to
     * tell this outcome apart from others must track which request it started.
     */
    @Override
    public void startdeleteInfoHava(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.deleteInfoHava(url, clazz, Parems, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The json-string form of the delete call: json goes third and authorization fourth to
     * deleteInfoJson.
     */
    @Override
    public void startdeleteInfoJson(String url, Class clazz, String json, String authorization) {
        model.deleteInfoJson(url, clazz, json, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Carries only a json string and no authorization; the value goes to postInfoJson exactly as
     * given.
     */
    @Override
    public void startpostInfoJson(String url, Class clazz, String json) {
        model.postInfoJson(url, clazz, json, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The authorized form of startpostInfoJson, with the token appended after the json string.
     */
    @Override
    public void startpostInfoJsonToken(String url, Class clazz, String json, String authorization) {
        model.postInfoJsonToken(url, clazz, json, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Uses the same inputs as startpostInfoJsonToken but calls model.patchInfoJsonToken; only the
     * model method chosen differs.
     */
    @Override
    public void startpatchInfoJsonToken(String url, Class clazz, String json, String authorization) {
        model.patchInfoJsonToken(url, clazz, json, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Takes five inputs. Between json and authorization sits a head map, and all three are
     * forwarded in that exact order to postInfoJsonMapToken.
     */
    @Override
    public void startpostInfoJsonMapToken(String url, Class clazz, String json, Map<String, Object> head, String authorization) {
        model.postInfoJsonMapToken(url, clazz, json, head, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Passes a File object and a separate fileName string. The file is not opened, checked for
     * existence or read here, so any such failure can surface only through the model's onError.
     */
    @Override
    public void startpostInfoFile(String url, Class clazz, File file, String fileName) {
        model.postInfoFile(url, clazz, file, fileName, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Starts a parallel family of methods whose names end in _S2. Each one calls the model method
     * with the same suffix and relays its result through the same view callbacks.
     */
    @Override
    public void startgetInfo_S2(String url, Class clazz) {
        model.getInfo_S2(url,clazz,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The view methods called are the same for every family, so the view cannot tell
                // an _S2 result from an unsuffixed one by the method invoked.
                if(getView() != null){
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if(getView() != null){
                    getView().onError(msg);
                }
            }
        });
    }


    /**
     * As with the unsuffixed version, the public name reads startgetInofHava_S2 while the model
     * method is getInfoHava_S2.
     */
    @Override
    public void startgetInofHava_S2(String url, Class clazz, Map<String, Object> Parems) {
        model.getInfoHava_S2(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    /**
     * Forwards the Parems map, then authorization, to getInfoHavaToken_S2.
     */
    @Override
    public void startgetInfoHavaToken_S2(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.getInfoHavaToken_S2(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    /**
     * No authorization argument here; only the map travels with url and clazz.
     */
    @Override
    public void startpostInfoHava_S2(String url, Class clazz, Map<String, Object> Parems) {
        model.postInfoHava_S2(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The only method that takes a List of files, a map of okhttp3 RequestBody parts named
     * filename, and a Key string. All three plus url and clazz are passed to postInfoListFile_S2
     * in signature order, and an empty list or map is forwarded as is.
     */
    @Override
    public void startpostInfoListFile_S2(String url, Class clazz, List<File> fileList, Map<String, RequestBody> filename, String Key) {
        model.postInfoListFile_S2(url, clazz, fileList, filename, Key, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Same shape as startpostInfoHava1: the Parems map, then a trailing authorization string.
     */
    @Override
    public void startpostInfoHava1_S2(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.postInfoHava1_S2(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Takes a json String, not a map, and forwards it with authorization to putInfoHava_S2.
     */
    @Override
    public void startputInfoHava_S2(String url, Class clazz, String json, String authorization) {
        model.putInfoHava_S2(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });

    }

    /**
     * Forwards a map-based delete with authorization to deleteInfoHava_S2.
     */
    @Override
    public void startdeleteInfoHava_S2(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.deleteInfoHava_S2(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The json body goes to postInfoJson_S2 unchanged, with no token.
     */
    @Override
    public void startpostInfoJson_S2(String url, Class clazz, String json) {
        model.postInfoJson_S2(url,clazz,json,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Adds the authorization string after json, matching postInfoJsonToken_S2's argument order.
     */
    @Override
    public void startpostInfoJsonToken_S2(String url, Class clazz, String json, String authorization) {
        model.postInfoJsonToken_S2(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The File and fileName pair is passed on untouched; a null file reaches the model as null.
     */
    @Override
    public void startpostInfoFile_S2(String url, Class clazz, File file, String fileName) {
        model.postInfoFile_S2(url,clazz,file,fileName,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Opens the _S3 family, which mirrors the _S2 set method for method and calls the model
     * methods ending in _S3.
     */
    @Override
    public void startgetInfo_S3(String url, Class clazz) {
        model.getInfo_S3(url,clazz,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if(getView() != null){
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if(getView() != null){
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startgetInofHava_S3(String url, Class clazz, Map<String, Object> Parems) {
        // Again the public spelling Inof differs from the model's getInfoHava_S3.
        model.getInfoHava_S3(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    /**
     * Passes map then token, as in the other getInfoHavaToken variants.
     */
    @Override
    public void startgetInfoHavaToken_S3(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.getInfoHavaToken_S3(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    /**
     * Sends only the map with url and clazz to postInfoHava_S3.
     */
    @Override
    public void startpostInfoHava_S3(String url, Class clazz, Map<String, Object> Parems) {
        model.postInfoHava_S3(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    /**
     * Passes the map followed by authorization to postInfoHava1_S3.
     */
    @Override
    public void startpostInfoHava1_S3(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.postInfoHava1_S3(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Takes a json String here, not a map, just like the unsuffixed and _S2 versions.
     */
    @Override
    public void startputInfoHava_S3(String url, Class clazz, String json, String authorization) {
        model.putInfoHava_S3(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });

    }

    /**
     * Forwards a map-based delete with authorization to deleteInfoHava_S3.
     */
    @Override
    public void startdeleteInfoHava_S3(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        model.deleteInfoHava_S3(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Passes the json body alone to postInfoJson_S3.
     */
    @Override
    public void startpostInfoJson_S3(String url, Class clazz, String json) {
        model.postInfoJson_S3(url,clazz,json,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * json comes before authorization; both are String, so order at call sites matters.
     */
    @Override
    public void startpostInfoJsonToken_S3(String url, Class clazz, String json, String authorization) {
        model.postInfoJsonToken_S3(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Forwards a single file and its name to postInfoFile_S3 without touching either.
     */
    @Override
    public void startpostInfoFile_S3(String url, Class clazz, File file, String fileName) {
        model.postInfoFile_S3(url,clazz,file,fileName,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Opens the _S4 family. Besides the common set, it has startpostInfoJsonMapToken_S4, which
     * differs from the unsuffixed method of that name.
     */
    @Override
    public void startgetInfo_S4(String url, Class clazz) {
        model.getInfo_S4(url,clazz,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if(getView() != null){
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if(getView() != null){
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startgetInofHava_S4(String url, Class clazz, Map<String, Object> Parems) {
        // Calls getInfoHava_S4 even though the public name is spelled startgetInofHava_S4.
        model.getInfoHava_S4(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startgetInfoHavaToken_S4(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        // Forwards map then authorization to getInfoHavaToken_S4.
        model.getInfoHavaToken_S4(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startpostInfoHava_S4(String url, Class clazz, Map<String, Object> Parems) {
        // Sends only the map to postInfoHava_S4.
        model.postInfoHava_S4(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startpostInfoHava1_S4(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        // Appends authorization after the map in the call to postInfoHava1_S4.
        model.postInfoHava1_S4(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startputInfoHava_S4(String url, Class clazz, String json, String authorization) {
        // Forwards the json string and authorization to putInfoHava_S4.
        model.putInfoHava_S4(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });

    }

    @Override
    public void startdeleteInfoHava_S4(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        // Forwards a map-based delete with authorization to deleteInfoHava_S4.
        model.deleteInfoHava_S4(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    @Override
    public void startpostInfoJson_S4(String url, Class clazz, String json) {
        // Passes the json body alone to postInfoJson_S4.
        model.postInfoJson_S4(url,clazz,json,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    @Override
    public void startpostInfoJsonToken_S4(String url, Class clazz, String json, String authorization) {
        // json is followed by authorization, as in every JsonToken variant.
        model.postInfoJsonToken_S4(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Unlike startpostInfoJsonMapToken, this takes no separate authorization string. It forwards
     * json and a Maphead map, so any token must already be inside that map when it is passed.
     */
    @Override
    public void startpostInfoJsonMapToken_S4(String url, Class clazz, String json, Map<String, Object> Maphead) {
        model.postInfoJsonMapToken_S4(url, clazz, json, Maphead, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * The only method here with an _S1 suffix. Its parameter named authorization is a Map, not a
     * String, and it is passed as the fourth argument to postInfoJsonMapToken_S1.
     */
    @Override
    public void startpostInfoJsonMapToken_S1(String url, Class clazz, String json, Map<String, Object> authorization) {
        model.postInfoJsonMapToken_S1(url, clazz, json, authorization, new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Same delivery path as every other callback: the result goes to the view's one
                // onSuccess, if there is a view.
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Forwards the File and fileName to postInfoFile_S4 unchanged.
     */
    @Override
    public void startpostInfoFile_S4(String url, Class clazz, File file, String fileName) {
        model.postInfoFile_S4(url,clazz,file,fileName,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Opens the _S5 family, the last of the mirrored sets, whose methods call model methods ending
     * in _S5.
     */
    @Override
    public void startgetInfo_S5(String url, Class clazz) {
        model.getInfo_S5(url,clazz,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if(getView() != null){
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if(getView() != null){
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startgetInofHava_S5(String url, Class clazz, Map<String, Object> Parems) {
        // The model method is getInfoHava_S5, spelled differently from this public name.
        model.getInfoHava_S5(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startgetInfoHavaToken_S5(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        // Forwards map then authorization to getInfoHavaToken_S5.
        model.getInfoHavaToken_S5(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startpostInfoHava_S5(String url, Class clazz, Map<String, Object> Parems) {
        // Sends only the map to postInfoHava_S5.
        model.postInfoHava_S5(url,clazz,Parems,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startpostInfoHava1_S5(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        // Appends authorization after the map in the call to postInfoHava1_S5.
        model.postInfoHava1_S5(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }


    @Override
    public void startputInfoHava_S5(String url, Class clazz, String json, String authorization) {
        // Takes a json String and authorization, forwarded to putInfoHava_S5.
        model.putInfoHava_S5(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });

    }

    @Override
    public void startdeleteInfoHava_S5(String url, Class clazz, Map<String, Object> Parems, String authorization) {
        // Forwards a map-based delete with authorization to deleteInfoHava_S5.
        model.deleteInfoHava_S5(url,clazz,Parems,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    @Override
    public void startpostInfoJson_S5(String url, Class clazz, String json) {
        // Passes the json body alone to postInfoJson_S5.
        model.postInfoJson_S5(url,clazz,json,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    @Override
    public void startpostInfoJsonToken_S5(String url, Class clazz, String json, String authorization) {
        // json comes before authorization, matching postInfoJsonToken_S5.
        model.postInfoJsonToken_S5(url,clazz,json,authorization,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }

    /**
     * Forwards a File and fileName to postInfoFile_S5 unchanged; any error comes back only through
     * onError.
     */
    @Override
    public void startpostInfoFile_S5(String url, Class clazz, File file, String fileName) {
        model.postInfoFile_S5(url,clazz,file,fileName,new Contract.ModelCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (getView() != null) {
                    getView().onSuccess(object);
                }
            }

            @Override
            public void onError(String msg) {
                // As in every method, a failure with no view present is dropped rather than kept
                // for later.
                if (getView() != null) {
                    getView().onError(msg);
                }
            }
        });
    }
}
