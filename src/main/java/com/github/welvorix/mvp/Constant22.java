/*
 * Collects the server routes, host roots and a few shared values that other code reads as
 * constants. Every field is implicitly public, static and final. Fields set from constant
 * expressions (the strings, ints and the boolean) are copied into their callers at compile time,
 * so an edit reaches a caller only after it is recompiled. Most routes are relative and need one
 * of the host roots before they form a request URL. Only point and the two storage paths are
 * computed at run time, when the interface is first initialized. That initialization reads an
 * Android Context through ContextUtils, so the context must be ready before any of those three is
 * first read.
 */
package com.github.welvorix.mvp;

import android.graphics.Point;

import com.github.welvorix.utils.ContextUtils;

/**
 * Holds fields only: an interface has no instance state, and any class that implements it or
 * imports it statically can use each name unqualified. A class that implements two interfaces
 * declaring the same field name cannot refer to that name unqualified.
 */
public interface Constant22 {

    /**
     * Holds the same path as BASE_FaceAccessToken but without the leading slash. The two are
     * independent constants, so editing one leaves the other as it was.
     */
    String BASE_GetToken = "oauth/2.0/token";

    String BASE_SocketEndCall="/api/socket/endCall";

    String BASE_UpdatePopUp="/api/app/updatePopUp";

    String BASE_OpeningRemarksAdd="/api/OpeningRemarks/add";
    String BASE_OpeningRemarksList="/api/OpeningRemarks/list";
    String BASE_OpeningRemarksUpdate="/api/OpeningRemarks/update";
    String BASE_OpeningRemarksDelete="/api/OpeningRemarks/delete";
    String BASE_OpeningRemarksSet="/api/OpeningRemarks/enable";

    String BASE_IncomingAddRecord="/api/app/IncomingAddRecord";

    String BASE_UpdateCustomersSchedule="/api/intentionCustomer/updateCustomersSchedule";

    String BASE_CallStatus="/api/socket/callStatus";

    String BASE_Black_Add = "/api/blackList/add";
    String BASE_Black_List = "/api/blackList/list";
    String BASE_Black_Delete = "/api/blackList/delete";
    String BASE_Black_Verify = "/api/blackList/verify";
    /**
     * Despite the 2 in its name, this holds the verify3 route. Match server routes by the string,
     * not the name.
     */
    String BASE_Black_Verify2 = "/api/blackList/verify3";

    String BASE_ModifyRemarks="/api/appPools/modifyRemarks";

    String BASE_Staff = "/api/sum/getByUserDepartmentId";
    String BASE_Company = "/api/customer/findCompanyDepartment";

    String BASE_TopUp = "/api/topUp/pay";
    String BASE_FindPayStatus = "/api/topUp/findPayStatus";
    String BASE_Enabled = "/api/topUp/enabled";

    String BASE_Notice = "/api/app/getNotice";
    String BASE_Vip_Record = "/api/orders/getOrders";
    String BASE_Vip_Type = "/api/orders/getAuthority";
    String BASE_Vip_Experience = "/api/orders/experienceMember";
    String BASE_Return_List = "/api/customer/findCallBack";
    String BASE_Return_Add = "/api/customer/addCallBack";
    String BASE_Return_Delete = "/api/customer/deleteCallBack";
    String BASE_Delete_Number = "/api/customer/deleteByPhoneNumber";
    String BASE_Receive = "/api/customer/recycle";
    /**
     * Same string as BASE_RecycleFile further down. They are separate constants, so changing the
     * route in one does not carry over to the other.
     */
    String BASE_Receive_File = "/api/customer/recycleFile";
    /**
     * Plain ints with no route meaning. GET_LABEL (12), Refresh_Num (11) and dialog_permission
     * (21) are all different values. Like the strings, they are inlined into the code that uses
     * them.
     */
    int GET_LABEL = 12;
    int Refresh_Num = 11;

    String BASE_Get_All_Staff = "/api/appOrganization/user/findByUserId";

    /**
     * A complete URL with its own host and port, so it is not joined to a BASE_SERVICE root. It
     * ends at "filename=" with no value, so it names a picture only once a file name is appended.
     */
    String Photo_paths = "http://203.0.113.40:10017/tools/showpic?filename=";


    /**
     * Like BASE_Version, this route has no /api prefix, unlike most routes here.
     */
    String BASE_Record_File = "/files";

    String BASE_Phone_Risk = "/api/customer/updateCustomerPhone";

    /**
     * A v3 route outside the /api tree. Unlike most routes here, it does not start with /api.
     */
    String BASE_Risk_Number = "/v3/risktel/base.php";

    String BASE_RiskNumber_OneDay = "/api/blackList/riskNumber";

    int dialog_permission = 21;


    String BASE_Get_UserIma = "/api/user/getHeadPortrait";
    String BASE_user_ima = "/api/user/uploadPicture";
    String BASE_RecordLabel = "/api/app/recordLabel";
    String BASE_AddLabel = "/api/app/addRecordLabel";
    String BASE_DeleteLabel = "/api/app/deleteRecordLabel";
    String BASE_PunchWork = "/api/app/EmployeeClocking";
    String BASE_UpdateAddress = "/api/app/updateAddress";
    String BASE_UseAddress = "/api/app/useAddress";
    String BASE_RecordAddress = "/api/app/recordAddress";
    String BASE_QueryRecords = "/api/app/queryRecords";
    String BASE_PunchList = "/api/app/recordList";
    String BASE_GetRecordPath = "/api/app/appGetRecordPath";
    String BASE_Hand_Number = "/api/customer/speedDial";
    String BASE_Hand_Number2 = "/api/customer/speedDial2";
    String BASE_Hand_downloadSpeedDial2 = "/api/customer/exportSpeedDialRecords";

    /**
     * A bare key word with no slash, not a route like the fields around it.
     */
    String LOGIN_KEY = "login";


    String BASE_GET_AUTOMATIC = "/api/login/automatic";

    String BASE_GET_TaskId = "/api/user-task/get-task-id";
    String BASE_GET_TaskCenter = "/api/user-task/get-task";

    String BASE_GET_Token = "/api/login/customerLogin";

    String BASE_GetappPools = "/api/appPools/collectData";
    String BASE_PoolsDataList = "/api/appPools/dataList";
    String BASE_GetcollectData = "/api/appPools/history";
    String BASE_PoolsList = "/api/appPools/poolsList";
    String BASE_PoolsCompanyStatus = "/api/appPools/companyStatus";
    String BASE_PoolsFindDetails = "/api/appPools/findDetailsById";
    String BASE_UpdateThreadCallStatus = "/api/appPools/updateCallStatus";





    /**
     * These three webket routes start without a slash, as do BASE_FindRecognitionPhone,
     * BASE_RecognitionImport and BASE_Image64 below. How they join a root depends on how the
     * joining code handles the separator.
     */
    String BASE_AdminSession="webket/customer-service/admin/sessions";
    String BASE_MarkerMessage="webket/customer-service/markerMessages";
    String BASE_HistoryMessage="webket/customer-service/messages";
    /**
     * The public modifier changes nothing here: every interface field is already public, static
     * and final, so this behaves like its neighbours.
     */
    public String UPLOAD_MEDIA = "/api/yqt/media";
    String BASE_Update_Str = "/api/version/getVersionDescribe";
    String BASE_Meal = "/api/setMeal/list";
    String BASE_Zfb = "/api/orders/info";
    String BASE_Zfb_Message = "/api/orders/addOrders";
    String BASE_DJ_TopUp = "/api/topUp/dxtPay";
    String BASE_DJ_FindDXTPayStatus = "/api/topUp/findDXTPayStatus";
    String BASE_DJ_DxtEnabled = "/api/topUp/dxtEnabled";
    String BASE_Update_Pwd = "/api/user/appModifyPassword";
    String BASE_Yesterday_File = "/api/record/findNoUpload";
    String BASE_Version = "/version";
    String BASE_Yesterday_File_Updatge = "/api/record/uploadFile";
    String BASE_getVersion = "/api/version/getVersionLatest";


    String BASE_File = "/api/customer/phonesImport2";
    String BASE_File_Two = "/api/customer/getNormalFileId";
    String BASE_File_search = "/api/customer/findNormal";
    String BASE_Top_Num = "/api/customer/findByNormalFileId";
    String BASE_Phone_Status = "/api/customer/findCallRecord";
    String BASE_Phone_Date = "/api/customer/getCustomerByNormalFileId";
    String BASE_Phone_Update = "/api/customer/updateDetails";
    String BASE_Phone_Status2 = "/api/customer/findCallRecord2";
    String BASE_Phone_Details = "/api/customer/findDetails";
    String BASE_File_delete = "/api/customer/deleteNormalFile";
    String BASE_Tiao = "/api/customer/countByTime";
    String BASE_Date = "/api/customer/count";
    String BASE_AppCustomerCollection = "/api/customer/appCustomerCollection";

    String BASE_One = "/api/login/appLogin";

    /**
     * The axb routes share one tree. BASE_AppTopUp further down also sits under /api/axb, so a
     * change to that prefix touches both places.
     */
    String BASE_ChangeSetMeal = "/api/axb/changeSetMeal";
    String BASE_Bind = "/api/axb/bind";
    String BASE_Unbind = "/api/axb/unbind";
    String BASE_XsAxb = "/api/axb/xsAxbCall";
    //普通绑定
    String BASE_AxbInfo = "/api/axb/info";
    //普通呼叫
    String BASE_AxbCall = "/api/axb/call";


    /**
     * BASE_CallBackPackage and the later BASE_buyMinutes and BASE_buyMinutesHistora sit under
     * /api/telA. The callBack routes beside them sit under other trees.
     */
    String BASE_CallBackPackage = "/api/telA/info";
    String BASE_CallBackPackageList = "/api/callBackSetMeal/list";
    String BASE_CallBackCall = "/api/callBack/call";

    /*
        网线呼出
     */
    String BASE_OutBound_Set="/api/sipVoice/settingsSipAccount";
    String BASE_OutBound_Record="/api/sipVoice/appCallPhone";
    String BASE_Server="/api/sipVoice/server";

    String BASE_UpdateCustomize = "/api/customize/updateCustomize";
    String BASE_ListCustomize = "/api/customize/listCustomize";
    String BASE_AddCustomize = "/api/customize/addCustomize";
    String BASE_DeleteCustomize = "/api/customize/deleteCustomize";

    String BASE_AddCustomerSource = "/api/customize/addCustomerSource";
    String BASE_DeleteCustomerSource = "/api/customize/deleteCustomerSource";
    String BASE_GetCustomerSource = "/api/customize/getCustomerSource";
    String BASE_AppGetCustomerSource = "/api/customize/appGetCustomerSource";

    String BASE_AddCustomerRelease = "/api/customize/addCustomerRelease";
    String BASE_DeleteCustomerRelease = "/api/customize/deleteCustomerRelease";
    String BASE_GetCustomerRelease = "/api/customize/getCustomerRelease";

    String BASE_AddCustomerSchedule = "/api/customize/addCustomerSchedule";
    String BASE_UpdateCustomerSchedule = "/api/customize/updateCustomerSchedule";
    String BASE_DeleteCustomerSchedule = "/api/customize/deleteCustomerSchedule";
    String BASE_GetCustomerSchedule = "/api/customize/getCustomerSchedule";

    /**
     * The WeChat Pay v3 app-order route. It is relative, and BASE_SERVICE6 below holds the WeChat
     * Pay host.
     */
    String BASAE_Wx_Pay = "/v3/pay/transactions/app";
    String BASEDXT = "/api/dxt/query";

    String BASEBanner = "/api/app/getSlideshow";

    String BASE_TEST_Token = "/api/appTest/server";
    /**
     * Host roots for the relative routes. None ends in a slash, so a route with a leading slash
     * joins by plain concatenation: BASE_S1 + BASE_Notice gives that host followed by
     * /api/app/getNotice. BASE_S1 and BASE_S4 use https; BASE_S2 and BASE_S5 use plain http.
     */
    String BASE_S1 = "https://platform.crm.example";
    String BASE_S2 = "http://api.ip138.com";
    String BASE_S3 = "https://aip.baidubce.com";
    String BASE_S4 = "https://node.crm.example";
    String BASE_S5 = "http://your-app-id.apis-sd.donotcall.com.cn";

    /**
     * Each BASE_SERVICEn names BASE_Sn. Both are constant expressions, so the alias is resolved at
     * compile time. Repointing a root means changing BASE_Sn and rebuilding every class that uses
     * either name. BASE_SERVICE6 has no BASE_S counterpart and holds its host directly.
     */
    String BASE_SERVICE = BASE_S1;
    String BASE_SERVICE2 = BASE_S2;
    String BASE_SERVICE3 = BASE_S3;
    String BASE_SERVICE4 = BASE_S4;
    String BASE_SERVICE5 = BASE_S5;
    String BASE_SERVICE6 = "https://api.mch.weixin.qq.com";

    /**
     * Not a constant: a single mutable android.graphics.Point, created when the interface
     * initializes and starting at (0, 0). Final fixes only the reference, so a write to x or y is
     * seen by every reader. Nothing here guards concurrent access.
     */
    Point point = new Point();

    /**
     * Ends with a slash, so it forms a full route only once a further segment follows it.
     */
    String BASE_Phone_Operator = "/mobile/";

    String BASE_Lead_CompanyUpload = "/api/app/companyUpload";
    String BASE_Lead_CustomerFile_List = "/api/app/customerFile";
    String BASE_Lead_AllDepartment = "/api/app/allDepartment";
    String BASE_companyConfig = "/api/company/companyConfig";
    String BASE_Lead_FindNormal = "/api/app/findNormal";
    String BASE_setCompanyGeographical = "/api/app/setCompanyGeographical";

    String BASE_QNToken = "/api/appOrganization/image/uploadToken";
    String BASE_fetchAgent = "/api/appOrganization/agent/fetchAgent";
    String BASE_appGetDepartmentId = "/api/sum/appGetDepartmentId";
    String BASE_leaderboard = "/api/sum/leaderboard";
    String BASE_StaffDetail = "/api/appOrganization/user/fetchUserById";

    String BASE_CompanyUpdate = "/api/appOrganization/company/update";
    String BASE_FetchCompanyById = "/api/appOrganization/company/fetchCompanyById";
    String BASE_CompanyList = "/api/appOrganization/company/list";

    String BASE_CompanyAdd = "/api/appOrganization/company/add";
    String BASE_StaffList = "/api/appOrganization/user/list";
    String BASE_StaffAdd = "/api/appOrganization/user/add";
    String BASE_StaffUpdate = "/api/appOrganization/user/update";
    String BASE_BatchUpdate = "/api/appOrganization/user/batchUpdate";
    String BASE_DepartmentAdd = "/api/appOrganization/department/add";
    String BASE_DepartmentId = "/api/appOrganization/department/list";
    String BASE_DepartmentUpdate = " /api/appOrganization/department/update";
    String BASE_DepartmentDetail = "/api/appOrganization/department/fetchDepartmentById";
    String BASE_CardType = "/api/appOrganization/cards";

    /*
     * 呼叫记录 质检
     * */
    String BASE_FindRecords = "/api/customer/findRecord";
    /**
     * Repeats BASE_Receive_File's route under a second name.
     */
    String BASE_RecycleFile = "/api/customer/recycleFile";

    String BASE_FaceuploadFace = "/api/sipVoice/uploadFace";
    String BASE_FaceAuthentication = "/api/sipVoice/auth";
    String BASE_FaceAuthenticationResult = "/api/sipVoice/result";
    String BASE_VerifyToken = "/2.0/brain/solution/faceprint/verifyToken/generate";
    /**
     * BASE_VerifyToken and this field have the shape of Baidu AI Cloud routes, the service whose
     * host is BASE_S3.
     */
    String BASE_FaceAccessToken = "/oauth/2.0/token";
    /**
     * 自定义导出
     * */
    String BASE_Workbook="/api/app/customWorkbook";
    String BASE_ShortMessageAdd="/api/shortMessage/add";
    String BASE_ShortMessage="/api/shortMessage/list";
    String BASE_ShortMessageDelete="/api/shortMessage/delete";
    String BASE_ShortMessageUpdate="/api/shortMessage/update";

    String BASE_LineChart_Increase="/api/intentionCustomer/lineChart";
    String BASE_CRM_Customer_List="/api/intentionCustomer/list";
    String BASE_CRM_Customer_Details="/api/intentionCustomer/findDetails";
    String BASE_CRM_Customer_Call_History="/api/intentionCustomer/findCallRecord";
    String BASE_CRM_Customer_Diary_Add="/api/intentionCustomer/addJournal";
    String BASE_CRM_Customer_Add="/api/intentionCustomer/addIntentionCustomer";
    String BASE_CRM_Customer_Delete="/api/intentionCustomer/deleteIntentionCustomer";
    String BASE_CRM_Customer_Update="/api/intentionCustomer/updateIntentionCustomer";
    String BASE_CRM_Customer_Schedule_Update="/api/intentionCustomer/updateSchedule";
    String BASE_CRM_Customer_Public="/api/intentionCustomer/publicData";
    String BASE_CRM_Customer_getPublicData="/api/intentionCustomer/getPublicData";

    String BASE_FunnelChart="/api/intentionCustomer/funnelChart";
    String BASE_CustomerPieChart="/api/intentionCustomer/intentionCustomerPieChart";

    String BASE_CallRecording_Path="/api/app/callRecording";


    String BASE_Operator = "/api/app/operator";

    /**
     * 注册登录
     */
    String BASELogin = "/user/accountLogin";
    /**
     * Token refresh has its own /api/login route, separate from BASELogin, which sits under /user
     * instead.
     */
    String BASE_Refresh_Token = "/api/login/refreshToken2";
    String BASE_QrLogin = "/api/login/appQrLogin";

    String BASE_CrmCall= "/api/intentionCustomer/crmCall";

    String BASE_FindRecognitionPhone = "api/customer/findRecognitionPhone";
    String BASE_AddRecognitionPhone = "/api/customer/addRecognitionPhone";
    String BASE_RecognitionImport = "api/customer/recognitionImport";




    /**
     * The general text-recognition route of the Baidu AI Cloud OCR API. BASE_Image64_2 is a
     * separate route on the /api tree with its own server handling.
     */
    String BASE_Image64 = "rest/2.0/ocr/v1/general_basic";

    String BASE_Image64_2 = "/api/app/imagesOCR";

    String BASE_IP = "/api/warning/lastLoginIp";

    String BASE_User_Type = "/api/warning/getLastLoginIp";
    String BASE_Computer_Vip = "/api/warning/paidFeature";
    String BASE_Computer_Dail_List = "/api/record/computerSpeed";
    String BASE_User_Time = "/api/warning/findInvalidate";
    String BASE_User_Time2 = "/api/warning/findInvalidate2";
    String BASE_Computer_IP = "/api/socket/getAddress";
    String BASE_GetIp = "/api/login/getIp";
    String BASE_Request = "/api/record/addRequest";

    
    String BASE_buyMinutesHistora="/api/telA/expenseDetail";
    String BASE_SipBing="/api/sip/bind";
    String BASE_SipRecord="/api/sip/record";


    String BASE_UpdateName = "/api/user/updateName";


    String BASE_ExpenseDetail="/api/inventory/expenseDetail";
    String BASE_FindService="/api/afterSale/findAfterSaleByApp";

    String BASE_AppCompanyCallData = "/api/sum/appCompanyCallData";
    /**
     * A compile-time constant, so javac treats if (debug) blocks in callers as conditional
     * compilation. Setting it to false takes effect in a class only after that class is rebuilt.
     */
    boolean debug = true;
    /**
     * Evaluated once, on interface initialization. That is triggered by the first read of
     * video_path, photo_path or point, not by reads of the inlined constants. It uses the external
     * files directory and falls back to internal storage when getExternalFilesDir(null) returns
     * null, as Android does when shared storage is unavailable. The directory is fetched twice, so
     * the null check and the used value come from separate calls. If ContextUtils.getContext()
     * yields null here, the NullPointerException fails initialization, and later reads throw
     * NoClassDefFoundError.
     */
    String video_path = ContextUtils.getContext().getExternalFilesDir(null) != null ? ContextUtils.getContext().getExternalFilesDir(null).getAbsolutePath() : ContextUtils.getContext().getFilesDir().getAbsolutePath();
    /**
     * Built from the same expression as video_path, so both name the same directory. Photos and
     * videos share one folder unless one expression is changed.
     */
    String photo_path = ContextUtils.getContext().getExternalFilesDir(null) != null ? ContextUtils.getContext().getExternalFilesDir(null).getAbsolutePath() : ContextUtils.getContext().getFilesDir().getAbsolutePath();

    String BASE_GtRisk="/api/app/gtBlackList";
    String BASE_ZxRisk="/api/app/zxRisk";
    String BASE_PhonesInput="/api/customer/phonesInput";

    String BASE_SeatInfo="/api/app/seatInfo";
    String BASE_PostLocationInfo="/api/address/info";

    /**
     * Top-up for the axb service sits in the axb tree, while minute purchases use the telA tree
     * shared with BASE_CallBackPackage.
     */
    String BASE_AppTopUp="/api/axb/appTopUp";
    String BASE_buyMinutes="/api/telA/buyMinutes";

    String AppAnomalyLogin="/api/app/appAnomalyLogin";

    String BASE_SnailPhoneInfo="/api/app/SnailPhoneInfo";
    String BASE_SjtxFiltration="/api/app/sjtxFiltration";
    String BASE_RepairCallRecords="/api/app/repairCallRecords";
    String BASE_DetectErrRecord="/api/app/appDetectErrRecord";
    String BASE_ServerFiltration="/api/app/serverFiltration";
    String BASE_SocketDisconnect="/api/socket/disconnect";
    String BASE_AppExportCondition="/api/app/appExportCondition";
    String BASE_GetCondition="/api/app/getCondition";
    /**
     * Sits under /api/customer like the speedDial export route, not under /api/app like the routes
     * around it.
     */
    String BASE_Phone_ExportAutomaticRecords="/api/customer/exportAutomaticRecords";

    String BASE_CustomImportFile="/api/app/appCustomImportFile";
    String BASE_AppFindFiles="/api/app/findFiles";
    String BASE_GetArchivalInformation="/api/app/getArchivalInformation";
    String BASE_GetHoliday="/api/app/getHoliday";
    String BASE_MakeInfo="/api/app/getMarkInfo";
    String BASE_Number_Message="/api/app/upload";

    /**
     * The last route here. A new field added to this interface becomes visible to every
     * implementer and static importer. A name one of them already declares would hide or clash
     * with it.
     */
    String BASE_findOperationManual = "/api/notice/findOperationManual";
}
