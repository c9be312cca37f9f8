/*
 * Builds a Qiniu UploadManager from one fixed upload configuration. Callers get the configured
 * manager back and cannot change any of its settings.
 */
package com.github.welvorix.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QNUtil {
    /**
     * 七牛工具类
     */
    // Configuration 用来配置七牛相关的内容
    //如https, TimeOut
    private  UploadManager uploadManager;


    public UploadManager setUploadManager(){

        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 大文件是否采用并发上传
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)  // 断点续传使用V2版本
                .concurrentTaskCount(3)       // 并发上传线程数量
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zone2)        // 设置七牛云对应主机
                .build();
         // Each call creates a new manager and overwrites the field. The field is private and
         // written only here, so callers work with the returned instance.
         uploadManager = new UploadManager(config);
        return uploadManager;
    }

}
