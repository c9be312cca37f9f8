/*
 * Declares Retrofit endpoints in which every call takes its target address at call time through
 * @Url, so one interface can reach any path, and every call returns an RxJava Observable that
 * emits the raw ResponseBody for the caller to parse. The methods differ only in HTTP verb and in
 * how arguments are encoded: query maps, form fields, JSON RequestBody, multipart parts, and fixed
 * or per-call headers. Where a credential is sent, it goes in a header literally named token,
 * except in one method that uses Authorization.
 */
package com.github.welvorix.mvp.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime. A relative Url is resolved against the base URL
 * given to the Retrofit builder, and an absolute one replaces it.
 */
public interface ApiService {
    /**
     * Plain GET with no added query or headers, so any query string must already be part of Url.
     */
    @GET
    Observable<ResponseBody> getInfo(@Url String Url);

    /**
     * The fixed Accept header asks for JSON. The Content-Type comes from the media type the caller
     * chose when building the RequestBody.
     */
    @Headers("Accept:application/json")
    @POST
    Observable<ResponseBody> postInfoJson(@Url String Url, @Body RequestBody body);

    /**
     * Form-encoded POST in which each map entry becomes one field. A null key or value in the map
     * makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postInfoHava(@Url String Url, @FieldMap Map<String, Object> map);

    /**
     * Same form POST plus a token header. A null token omits the header rather than sending an
     * empty one.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postInfoHava1(@Url String Url, @FieldMap Map<String, Object> map, @Header("token") String token);

    /**
     * Map entries are encoded and appended as query parameters, after any query already in Url.
     */
    @GET
    Observable<ResponseBody> getInfoHava(@Url String Url, @QueryMap Map<String, Object> map);

    /**
     * Form fields come from bodyMap, while every entry of fileMap is sent as a request header, so
     * fileMap holds header names and values, not files.
     */
    @FormUrlEncoded
    @Headers("Accept:application/json")
    @POST
    Observable<ResponseBody> postFileHeader(@Url String Url, @FieldMap Map<String, Object> bodyMap, @HeaderMap Map<String, Object> fileMap);

    /**
     * Same form POST, but the credential goes in the Authorization header instead of token.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postInfoHava1_Authorization(@Url String Url, @FieldMap Map<String, Object> map, @Header("Authorization") String token);


//Get请求头带token


    @GET
    Observable<ResponseBody> getInfoToken(@Url String Url, @QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * Overload without a query map, for a Url whose query is already complete.
     */
    @GET
    Observable<ResponseBody> getInfoToken(@Url String Url, @Header("token") String token);

    /**
     * Builds the same request as the two-argument getInfoToken.
     */
    @GET
    Observable<ResponseBody> getInfotoken1(@Url String Url, @Header("token") String token);

//post请求无参 Json 请求头带token

    @Headers("Accept:application/json")
    @POST
    Observable<ResponseBody> postInfoJsonToken(@Url String Url, @Body RequestBody body, @Header("token") String token);

    //post请求有参 Json 请求头带token
    @Headers("Accept:application/json")
    @POST
    Observable<ResponseBody> postInfoJsonMapToken(@Url String Url, @Body RequestBody body, @QueryMap Map<String, Object> map, @Header("token") String token);

    //post请求有参 Json 请求头带xuserl 和 token、
    @Headers("Accept:application/json")
    @POST
    Observable<ResponseBody> postInfoJsonMapTokenXuserid(@Url String Url, @Body RequestBody body, @HeaderMap Map<String, Object> headermap);

//post请求，单文件上传form 请求头带token

    @Multipart
    @POST
    Observable<ResponseBody> postInfoFile(@Url String Url, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<ResponseBody> postInfoFile(@Url String Url, @Part MultipartBody.Part file, @Header("token") String token);

    //post请求，单文件上传form 请求头带token
    @Multipart
    @POST
    Observable<ResponseBody> postInfoFileH(@Url String Url, @Part MultipartBody.Part file, @QueryMap Map<String, Object> map, @Header("token") String token);

    //post 请求 参数组合
    @Multipart
    @POST
    Observable<ResponseBody> postInfoFileno(@Url String Url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);


    //post 请求 参数组合
    @Multipart
    @POST
    Observable<ResponseBody> postInfoListFile(@Url String Url, @Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> map, @Header("token") String token);
    //post 请求 参数组合

    @Multipart
    @POST
    Observable<ResponseBody> postInfoFileMap(@Url String Url, @Part MultipartBody.Part file, @PartMap Map<String, Object> map, @Header("token") String token);

    /**
     * Multipart upload with one file part, named parts from part, and per-call headers from
     * headermap, sent along with the fixed Accept header.
     */
    @Headers("Accept:application/json")
    @Multipart
    @POST
    Observable<ResponseBody> postInfoParMapHeaderMap(@Url String Url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> part, @HeaderMap Map<String, Object> headermap);


    /**
     * 删除功能 是基于RESTFul设计，通过Http Method中的DELETE方法来标注HttpRequest的类型
     * 删除操作，HTTP的请求体是没有内容的，因此删除一般需要传递参数，可以使用URL参数的形式
     *
     * @param Url
     * @param map
     * @return
     */
    @DELETE
    Observable<ResponseBody> deleteInfoHava(@Url String Url, @QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * 以Request Body的方式传递请求参数 传递Json
     * 如果有请求体Request body的删除请求，黙认是删除属性中的Key(即：id)的值。
     *
     * @param Url
     * @param json
     * @return
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> deleteInfoJson(@Url String Url, @Body RequestBody json, @Header("token") String token);


    /**
     * PUT方法标注是修改。用来提交对已经存在的资源进行修改的操作。 如：根据ID修改商品信息
     * 为了简化处于修改操作的考虑则大多是在Request Body这种传递Json表达修改后的实体对象。
     *
     * @param Url
     * @param json
     * @param token
     * @return
     */
    @PUT
    Observable<ResponseBody> putInfoHava(@Url String Url, @Body RequestBody json, @Header("token") String token);

    //put
    @PUT
    Observable<ResponseBody> putInfoHavaMap(@Url String Url,@QueryMap Map<String, Object> map, @Header("token") String token);

    /**
     * Despite the get prefix, this sends a POST with a JSON body and the token header.
     */
    @POST
    @Headers("Accept:application/json")
    Observable<ResponseBody> getInfoJsonToken(@Url String Url,@Body RequestBody json, @Header("token") String token);

    @PATCH
    Observable<ResponseBody> patchInfoJsontoken(@Url String Url, @Body RequestBody json, @Header("token") String token);
}
