/*
 * Profile and account counts that thirdAccountLoginAndRegisterAndBind returns in data.
 */
package com.app.jiaoji.bean.user;

public class UserInfoData {
    public String id;
    public String mobile;
    public String nickName;
    public int bonusPoint;
    public String balance;
    public int couponCount;
    public int commentCount;
}
