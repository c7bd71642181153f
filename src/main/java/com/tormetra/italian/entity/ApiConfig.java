/*
 * Holds the server base URL and the relative endpoint paths. baseUrl comes from the api.baseUrl
 * system property when that is set, otherwise from the built-in default.
 */
package com.tormetra.italian.entity;

public class ApiConfig {
    public final static  String baseUrl = System.getProperty("api.baseUrl", "https://203.0.113.10/m/");
    public final static String register = "api/doRegister"; // 注册
    public final static String login = "api/dologin"; // 登录
    public final static String queryConfigByKey = "api/queryConfigByKey"; // 查询参数
    public final static String queryVipPriceByKey = "api/queryVipPriceByKey"; // 查询会员价格配置
    public final static String modifyPw = "api/updatePsw"; // 密码修改
    public final static String modifyVip = "api/updateVip"; // 会员充值
    public final static String delAccount = "api/delAccount"; // 注销账户
}
