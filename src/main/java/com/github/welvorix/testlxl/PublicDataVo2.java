package com.github.welvorix.testlxl;

import java.util.List;

/**
 * Same fields as PublicDataVo, plus actualAddress, called and logo. It likewise has no accessors.
 */
public class PublicDataVo2 {
    private String id;
//用户id
    private String uid;
//公司名称
    private String companyName;
//业务状态（开通或注销）
    private String businessState;
//注册资金
    private String regitCapital;
//地址
    private String address;
//行业
    private String industry;
//法人
    private String juridicalPerson;
//信用代码
    private String creditNumber;
//企业状态
    private String companyStatus;
//品牌名称
    private String shopName;
//经营范围
    private String businessScope;
//数据来源
    private String source;
//公司描述
    private String description;
//注册时间
    private String regitDate;
//公司网址
    private String website;
//    员工规模
    private String staffNumbe;
//    电话数组
    private List<Contact> contacts;
//    数据类型
    private String dataType;
//    数据来自
    private String comeFrom;
//    企业id
    private String companyId;
    private String companyPublicDataId;
//    实际地址
    private String actualAddress;
    /**
     * A Boolean, so null (not set) differs from false.
     */
    private Boolean called;
//    logo
    private String logo;
}
