/*
 * Maps the theme name stored under the SPUtils key color to Android resources. Every method reads
 * that key, skips the switch when the value is empty, and switches on the same twelve exact names.
 * The six void methods set the activity theme or a view background, while UIRadioColor and UIColor
 * return a resource id. A name outside the twelve leaves the theme or view unchanged in the void
 * methods and yields the default resource in the two getters. Adding a theme therefore means
 * adding a case to all eight methods.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnovel.phone.R;

/**
 * 颜色主题设置工具类
 */
public class ColorUtil {
    /**
     * 应用全局风格设置
     */
    public void setThemeStyle(Context context){
        // Context.setTheme affects only views inflated after the call, so this has to run before
        // the layout is inflated to take effect.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                // A String switch matches exact, case-sensitive text, so a stored name with extra
                // spaces hits no case and the current theme stays.
                case "默认":
                    context.setTheme(R.style.morenlanse);
                    break;
                case "蓝海松茶":
                    context.setTheme(R.style.lanhaisongcha);
                    break;
                case "杜若色":
                    context.setTheme(R.style.duruose);
                    break;
                case "蔷薇色":
                    context.setTheme(R.style.qiangweise);
                    break;
                case "柑子色":
                    context.setTheme(R.style.ganzise);
                    break;
                case "萱草色":
                    context.setTheme(R.style.xuancaose);
                    break;
                case "提香红":
                    context.setTheme(R.style.tixianghong);
                    break;
                case "藤紫":
                    context.setTheme(R.style.tengzi);
                    break;
                case "若竹":
                    context.setTheme(R.style.ruozhu);
                    break;
                case "蒂芙尼蓝":
                    context.setTheme(R.style.difunilan);
                    break;
                case "克莱因蓝":
                    context.setTheme(R.style.kelaiyinlan);
                    break;
                case "申布伦黄":
                    context.setTheme(R.style.shenbulunhuang);
                    // 申布伦黄 is the last of the twelve names; a new theme also needs a case here and
                    // a matching style resource.
                    break;
            }
        }
    }

    /**
     * 页面背景色设置
     */
    public void UIrl( View relativeLayout, Context context){
        // Uses the same color resources that UIColor returns, but resolves them through
        // context.getResources().getColor, so the view receives a color value rather than a
        // resource id.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    // 默认 uses background5, not a color resource named after the theme.
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.background5));
                    break;
                case "蓝海松茶":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.lanhaisongcha));
                    break;
                case "杜若色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.duruose));
                    break;
                case "蔷薇色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.qiangweise));
                    break;
                case "柑子色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.ganzise));
                    break;
                case "萱草色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.xuancaose));
                    break;
                case "提香红":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.tixianghong));
                    break;
                case "藤紫":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.tengzi));
                    break;
                case "若竹":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.ruozhu));
                    break;
                case "蒂芙尼蓝":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.difunilan));
                    break;
                case "克莱因蓝":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.kelaiyinlan));
                    break;
                case "申布伦黄":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.shenbulunhuang));
                    break;
            }
        }
    }

    /**
     * 首页背景设置
     */
    public void UIHome(View relativeLayout, Context context){
        // Sets drawable backgrounds instead of colors; 默认 uses gradient_blue2, and each other name
        // uses a drawable with the same name as its color resource.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    // setBackgroundResource replaces the whole background, so a later call with
                    // another name overrides this one, while an empty name keeps the previous
                    // background.
                    relativeLayout.setBackgroundResource(R.drawable.gradient_blue2);
                    break;
                case "蓝海松茶":
                    relativeLayout.setBackgroundResource(R.drawable.lanhaisongcha);
                    break;
                case "杜若色":
                    relativeLayout.setBackgroundResource(R.drawable.duruose);
                    break;
                case "蔷薇色":
                    relativeLayout.setBackgroundResource(R.drawable.qiangweise);
                    break;
                case "柑子色":
                    relativeLayout.setBackgroundResource(R.drawable.ganzise);
                    break;
                case "萱草色":
                    relativeLayout.setBackgroundResource(R.drawable.xuancaose);
                    break;
                case "提香红":
                    relativeLayout.setBackgroundResource(R.drawable.tixianghong);
                    break;
                case "藤紫":
                    relativeLayout.setBackgroundResource(R.drawable.tengzi);
                    break;
                case "若竹":
                    relativeLayout.setBackgroundResource(R.drawable.ruozhu);
                    break;
                case "蒂芙尼蓝":
                    relativeLayout.setBackgroundResource(R.drawable.difunilan);
                    break;
                case "克莱因蓝":
                    relativeLayout.setBackgroundResource(R.drawable.kelaiyinlan);
                    break;
                case "申布伦黄":
                    relativeLayout.setBackgroundResource(R.drawable.shenbulunhuang);
                    break;
            }
        }
    }
    /**
     * 背景图片设置（第二套背景资源）
     */
    public void UIThread(View relativeLayout, Context context){
        // Follows the UIHome mapping with the second set of drawables: 默认 uses gradient_blue3, and
        // every other name uses the drawable with a 2 suffix, so 藤紫 gives tengzi2 instead of
        // tengzi.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    relativeLayout.setBackgroundResource(R.drawable.gradient_blue3);
                    break;
                case "蓝海松茶":
                    relativeLayout.setBackgroundResource(R.drawable.lanhaisongcha2);
                    break;
                case "杜若色":
                    relativeLayout.setBackgroundResource(R.drawable.duruose2);
                    break;
                case "蔷薇色":
                    relativeLayout.setBackgroundResource(R.drawable.qiangweise2);
                    break;
                case "柑子色":
                    relativeLayout.setBackgroundResource(R.drawable.ganzise2);
                    break;
                case "萱草色":
                    relativeLayout.setBackgroundResource(R.drawable.xuancaose2);
                    break;
                case "提香红":
                    relativeLayout.setBackgroundResource(R.drawable.tixianghong2);
                    break;
                case "藤紫":
                    relativeLayout.setBackgroundResource(R.drawable.tengzi2);
                    break;
                case "若竹":
                    relativeLayout.setBackgroundResource(R.drawable.ruozhu2);
                    break;
                case "蒂芙尼蓝":
                    relativeLayout.setBackgroundResource(R.drawable.difunilan2);
                    break;
                case "克莱因蓝":
                    relativeLayout.setBackgroundResource(R.drawable.kelaiyinlan2);
                    break;
                case "申布伦黄":
                    relativeLayout.setBackgroundResource(R.drawable.shenbulunhuang2);
                    break;
            }
        }
    }

    /**
     *登录页面图片背景设置
     */
    public void UILoginIma(ImageView login_back_ima , Context context){
        // Sets the ImageView's background, not its image content, so any image source set on the
        // view is drawn on top of this drawable.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    // 默认 maps to shape_moren; the other eleven names use shape_ followed by their
                    // color resource's name, so 蒂芙尼蓝 gives shape_difunilan.
                    login_back_ima.setBackgroundResource(R.drawable.shape_moren);
                    break;
                case "蓝海松茶":
                    login_back_ima.setBackgroundResource(R.drawable.shape_lanhaisongcha);
                    break;
                case "杜若色":
                    login_back_ima.setBackgroundResource(R.drawable.shape_duruose);
                    break;
                case "蔷薇色":
                    login_back_ima.setBackgroundResource(R.drawable.shape_qiangweise);
                    break;
                case "柑子色":
                    login_back_ima.setBackgroundResource(R.drawable.shape_ganzise);
                    break;
                case "萱草色":
                    login_back_ima.setBackgroundResource(R.drawable.shape_xuancaose);
                    break;
                case "提香红":
                    login_back_ima.setBackgroundResource(R.drawable.shape_tixianghong);
                    break;
                case "藤紫":
                    login_back_ima.setBackgroundResource(R.drawable.shape_tengzi);
                    break;
                case "若竹":
                    login_back_ima.setBackgroundResource(R.drawable.shape_ruozhu);
                    break;
                case "蒂芙尼蓝":
                    login_back_ima.setBackgroundResource(R.drawable.shape_difunilan);
                    break;
                case "克莱因蓝":
                    login_back_ima.setBackgroundResource(R.drawable.shape_kelaiyinlan);
                    break;
                case "申布伦黄":
                    login_back_ima.setBackgroundResource(R.drawable.shape_shenbulunhuang);
                    break;
            }
        }
    }

    /**
     * 布局背景颜色设置
     */
    public void UIll(LinearLayout relativeLayout, Context context){
        // Uses the same color mapping as UIrl but only accepts a LinearLayout.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.background5));
                    break;
                case "蓝海松茶":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.lanhaisongcha));
                    break;
                case "杜若色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.duruose));
                    break;
                case "蔷薇色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.qiangweise));
                    break;
                case "柑子色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.ganzise));
                    break;
                case "萱草色":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.xuancaose));
                    break;
                case "提香红":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.tixianghong));
                    break;
                case "藤紫":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.tengzi));
                    break;
                case "若竹":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.ruozhu));
                    break;
                case "蒂芙尼蓝":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.difunilan));
                    break;
                case "克莱因蓝":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.kelaiyinlan));
                    break;
                case "申布伦黄":
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.shenbulunhuang));
                    break;
            }
        }
    }

    /**
     * 获取单选按钮文字颜色资源
     */
    public int UIRadioColor(){
        // Returns a drawable id for radio text colors. The number suffixes do not follow the case
        // order: 萱草色 gives radio_text_color7, 若竹 gives 6 and 提香红 gives 11, so check this table
        // before adding a theme.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    return R.drawable.radio_text_color1;
                case "蓝海松茶":
                    return R.drawable.radio_text_color2;
                case "杜若色":
                    return R.drawable.radio_text_color3;
                case "蔷薇色":
                    return R.drawable.radio_text_color4;
                case "柑子色":
                    return R.drawable.radio_text_color5;
                case "萱草色":
                    return R.drawable.radio_text_color7;
                case "提香红":
                    return R.drawable.radio_text_color11;
                case "藤紫":
                    return R.drawable.radio_text_color8;
                case "若竹":
                    return R.drawable.radio_text_color6;
                case "蒂芙尼蓝":
                    return R.drawable.radio_text_color10;
                case "克莱因蓝":
                    return R.drawable.radio_text_color9;
                case "申布伦黄":
                    return R.drawable.radio_text_color12;
            }
        }
        // An empty or unrecognized name falls through to radio_text_color1, the same value 默认
        // returns.
        return R.drawable.radio_text_color1;
    }
    /**
     * 获取主题颜色资源
     */
    public int UIColor() {
        // Returns the color resource id itself, so a caller still has to resolve it through
        // Resources to get a color value.
        if (!SPUtils.getStringFromSP("color").isEmpty()) {
            switch (SPUtils.getStringFromSP("color")) {
                case "默认":
                    return R.color.background5;
                case "蓝海松茶":
                    return R.color.lanhaisongcha;
                case "杜若色":
                    return R.color.duruose;
                case "蔷薇色":
                    return R.color.qiangweise;
                case "柑子色":
                    return R.color.ganzise;
                case "萱草色":
                    return R.color.xuancaose;
                case "提香红":
                    return R.color.tixianghong;
                case "藤紫":
                    return R.color.tengzi;
                case "若竹":
                    return R.color.ruozhu;
                case "蒂芙尼蓝":
                    return R.color.difunilan;
                case "克莱因蓝":
                    return R.color.kelaiyinlan;
                case "申布伦黄":
                    return R.color.shenbulunhuang;
            }
        }
        // An empty or unknown name gives background5, the same as 默认.
        return R.color.background5;
    }
}
