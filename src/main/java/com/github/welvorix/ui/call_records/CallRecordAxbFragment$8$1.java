package com.github.welvorix.ui.call_records;

import com.github.welvorix.utils.TFUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The share step offered after an export finishes. onCancle does nothing.
 */
class CallRecordAxbFragment$8$1 implements TFUtils.CallBack {
    final String filePath;
    final String timestamp;
    final CallRecordAxbFragment$8 callback;

    CallRecordAxbFragment$8$1(final CallRecordAxbFragment$8 callback, final String filePath, final String timestamp) {
        this.callback = callback;
        this.filePath = filePath;
        this.timestamp = timestamp;
    }

    @Override
    public void onOk() {
        // Share the exported Excel file to a WeChat chat
        WXFileObject file = new WXFileObject();
        file.setFilePath(filePath);
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = file;
        // The title repeats the exported file's name, built from the same timestamp as the path in
        // the export callback, so both must change together.
        msg.title = "2131820579数据导出文件夹手动拨号" + timestamp + ".xls";
        msg.description = "这是一个Excel文件";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(this.callback.fragment.getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.sendReq(req);
    }

    @Override
    public void onCancle() {

    }
}
