/*
 * Shares an exported spreadsheet to a WeChat chat once the user confirms the share dialog. The
 * export callback creates this listener with the written file's path and its timestamp text. onOk
 * wraps that file in a media message and sends it to the WeChat API as a chat share, while
 * cancelling does nothing.
 */
package com.github.welvorix.ui.customer;

import com.github.welvorix.utils.TFUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class Customer_List_Axb_Fragment$10$1 implements TFUtils.CallBack {
    final Customer_List_Axb_Fragment$10 parent;
    /**
     * Timestamp text from the export, reused so the shared title carries the same time as the file
     * written to disk.
     */
    final String format;
    final String fileName;

    Customer_List_Axb_Fragment$10$1(final Customer_List_Axb_Fragment$10 parent, final String fileName,
                                    final String format) {
        this.parent = parent;
        this.format = format;
        this.fileName = fileName;
    }

    @Override
    public void onOk() {
        WXFileObject fileObject = new WXFileObject();
        //这里是本地文件路径
        fileObject.setFilePath(fileName);
        //用WXMediaMessage对象包装初始化   mediaObject
        WXMediaMessage msg = new WXMediaMessage();
        //设置msg的 mediaObject
        msg.mediaObject = fileObject;
        //文件名字
        msg.title = "2131820579数据导出文件夹手动拨号" + format + ".xls";
        //文件数据描述
        msg.description = "这是一个Excel文件";
        //初始化一个 SendMessageToWX.Req 待发送到微信终端的数据对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //唯一标志
        req.transaction = String.valueOf(System.currentTimeMillis());
        //设置req 的message对象
        req.message = msg;
        //分享到微信会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用wxapi中的sendReq方法，把req对象发送给微信客户端
        IWXAPI api = WXAPIFactory.createWXAPI(parent.fragment.getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.sendReq(req);
    }

    @Override
    public void onCancle() {

    }
}
