/*
 * Each constant maps a string id to a directory label and a value label, with constants listed
 * grouped by directory rather than in id order. getValue joins directory and value with "--", so
 * TYPE4 yields "金融--贷款（个人）". Some value texts repeat under different directories, such as "盲呼",
 * and only the combined string tells them apart.
 */
package com.github.welvorix.bean;

public enum BusitypeEnum {

    TYPE4("4","金融","贷款（个人）"),
    TYPE11("11","金融","股票类"),
    TYPE7("7","金融","证券类"),
    TYPE23("23","金融","信用卡"),
    TYPE16("16","金融","POS机"),
    TYPE9("9","金融","理财产品"),
    TYPE6("6","金融","保险"),
    TYPE24("24","企业服务","人力资源"),
    TYPE25("25","企业服务","资质办理"),
    TYPE26("26","企业服务","招商加盟"),
    TYPE27("27","企业服务","商标注册"),
    TYPE28("28","企业服务","网络推广"),
    TYPE29("29","企业服务","法律咨询"),
    TYPE30("30","企业服务","财税、印花税"),
    TYPE31("31","企业服务","贷款"),
    TYPE2("2","催收","催本人"),
    TYPE32("32","催收","催紧急联系人"),
    TYPE33("33","催收","催三方"),
    TYPE17("17","游戏","通知"),
    TYPE34("34","游戏","人工"),
    TYPE35("35","游戏","AI"),
    TYPE36("36","会员营销（回访）","纯回访，无营销性质"),
    TYPE37("37","会员营销（回访）","浏览过回访营销"),
    TYPE38("38","会员营销（回访）","注册会员营销"),
    TYPE21("21","通知/验证","通知"),
    TYPE1("1","通知/验证","验证"),
    TYPE22("22","通知/验证","问卷调查"),
    TYPE3("3","通知/验证","语音验证码"),
    TYPE5("5","房产","新房"),
    TYPE18("18","房产","二手房"),
    TYPE12("12","食药、保健品","精准+复购"),
    TYPE15("15","食药、保健品","盲呼"),
    TYPE39("39","医美、护肤瘦身、美容美发","精准+复购"),
    TYPE40("40","医美、护肤瘦身、美容美发","盲呼"),
    TYPE41("41","医疗器械","精准+复购"),
    TYPE42("42","医疗器械","盲呼"),
    TYPE43("43","婚恋、交友","精准+复购"),
    TYPE44("44","婚恋、交友","盲呼"),
    TYPE45("45","酒水、烟草","盲呼"),
    TYPE46("46","汽车","新车"),
    TYPE47("47","汽车","二手车"),
    TYPE48("48","装修","家装"),
    TYPE49("49","装修","家居建材"),
    TYPE20("20","装修","电器邀约"),
    TYPE50("50","电商","淘宝商家"),
    TYPE51("51","电商","家政服务"),
    TYPE52("52","教育培训","成人教育"),
    TYPE8("8","教育培训","学生类业务"),
    TYPE53("53","教育培训","其他培训"),
    TYPE19("19","招商会议","本地线打本地"),
    TYPE54("54","招商会议","升级套餐业务"),
    TYPE10("10","招聘类","招聘类"),
    TYPE13("13","旅游类","旅游类"),
    TYPE14("14","网购类","网购类")
    ;

    /**
     * The id is a String, so lookups must compare text, e.g. "4" rather than the number 4.
     */
    private String id;
    private String directory;
    private String value;
    private BusitypeEnum(String id, String directory,String value) {
        this.id = id;
        this.directory=directory;
        this.value = value;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Enum constants exist once per class loader, so calling this changes the id seen by every
     * user of that constant.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Builds the label on every call rather than storing it, so a change through setValue shows up
     * in later results.
     */
    public String getValue(){
        return directory+"--"+this.value;
    }

    /**
     * Replaces only the value half, and the directory prefix added by getValue stays as it was.
     */
    public void setValue(String value){
        this.value=value;
    }
}
